/*
 * Converts between the two padding pickers and the padding values stored in preferences, then
 * applies them to the preview. savepadding turns picker positions into padding, getpadding turns
 * stored padding back into positions, and previewupdate chains the two before padding rpre. All
 * four methods share Configure's static pickers, editor and padding fields, so each one calls
 * Variables.variables before it touches those fields.
 */
package com.alsavia.rebootmenuwidget;

//sets the widget padding
public class PaddingClass extends Configure {

    public static void savepadding(Variables variables) {
        Variables.variables(variables);

        // Each height step takes 4 off 40, so stored height = 40 - 4 × position. Position 3 stores
        // 28 and position 10 stores 0.
        int heightv = height.getValue();
        int widthv = width.getValue();

        if(heightv == 0){
            edit.putInt(wheight, 40);
        }
        if(heightv == 1){
            edit.putInt(wheight, 36);
        }
        if(heightv == 2){
            edit.putInt(wheight, 32);
        }
        if(heightv == 3){
            edit.putInt(wheight, 28);
        }
        if(heightv == 4){
            edit.putInt(wheight, 24);
        }
        if(heightv == 5) {
            edit.putInt(wheight, 20);
        }
        if(heightv == 6) {
            edit.putInt(wheight, 16);
        }
        if(heightv == 7) {
            edit.putInt(wheight, 12);
        }
        if(heightv == 8) {
            edit.putInt(wheight, 8);
        }
        if(heightv == 9) {
            edit.putInt(wheight, 4);
        }
        if(heightv == 10) {
            edit.putInt(wheight, 0);
        }

        // Width uses the same steps starting from 42, so position 9 stores 6 and position 10
        // stores 2. A position outside 0 to 10 matches no branch and leaves that key as it was.
        if(widthv == 0){
            edit.putInt(wwidth, 42);
        }
        if(widthv == 1){
            edit.putInt(wwidth, 38);
        }
        if(widthv == 2){
            edit.putInt(wwidth, 34);
        }
        if(widthv == 3){
            edit.putInt(wwidth, 30);
        }
        if(widthv == 4){
            edit.putInt(wwidth, 26);
        }
        if(widthv == 5){
            edit.putInt(wwidth, 22);
        }
        if(widthv == 6){
            edit.putInt(wwidth, 18);
        }
        if(widthv == 7){
            edit.putInt(wwidth, 14);
        }
        if(widthv == 8){
            edit.putInt(wwidth, 10);
        }
        if(widthv == 9){
            edit.putInt(wwidth, 6);
        }
        if(widthv == 10){
            edit.putInt(wwidth, 2);
        }

        // One commit covers both keys. Because commit writes synchronously, anything that reads
        // the file afterward sees both new values.
        edit.commit();
    }

    public static void getpadding(Variables variables) {
        Variables.variables(variables);

        //padding values for both height and width
        height.setMaxValue(10);
        height.setMinValue(0);
        // A stored height that is not one of the eleven steps, such as 30, matches no branch and
        // leaves the picker on its previous position.
        if(ph == 40){
            height.setValue(0);
        }
        if(ph == 36){
            height.setValue(1);
        }
        if(ph == 32){
            height.setValue(2);
        }
        if(ph == 28){
            height.setValue(3);
        }
        if(ph == 24){
            height.setValue(4);
        }
        if(ph == 20){
            height.setValue(5);
        }
        if(ph == 16){
            height.setValue(6);
        }
        if(ph == 12){
            height.setValue(7);
        }
        if(ph == 8){
            height.setValue(8);
        }
        if(ph == 4){
            height.setValue(9);
        }
        if(ph == 0){
            height.setValue(10);
        }

        width.setMaxValue(10);
        width.setMinValue(0);
        // These width values mirror savepadding, so a saved position reads back as the same
        // position; for example, pw 6 returns to position 9.
        if(pw == 42){
            width.setValue(0);
        }
        if(pw == 38){
            width.setValue(1);
        }
        if(pw == 34){
            width.setValue(2);
        }
        if(pw == 30){
            width.setValue(3);
        }
        if(pw == 26){
            width.setValue(4);
        }
        if(pw == 22){
            width.setValue(5);
        }
        if(pw == 18){
            width.setValue(6);
        }
        if(pw == 14){
            width.setValue(7);
        }
        if(pw == 10){
            width.setValue(8);
        }
        if(pw == 6){
            width.setValue(9);
        }
        if(pw == 2){
            width.setValue(10);
        }
    }

    public static void previewupdate(Variables variables) {
        Variables.variables(variables);

        savepadding(variables);
        getpadding(variables);

        // The same pw pads the left and right sides, and ph pads the top and bottom.
        rpre.setPadding(pw,ph,pw,ph);
    }

    public static void previewdefaults(Variables variables) {
        Variables.variables(variables);

        // Positions 10 and 9 are saved as height 0 and width 6, the same values Provider falls
        // back to when those keys are missing.
        height.setValue(10);
        width.setValue(9);

        previewupdate(variables);
    }
}
