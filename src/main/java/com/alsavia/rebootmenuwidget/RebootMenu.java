/*
 * Second-level menu reached from PowerMenu, offering reboot, soft reboot, recovery, bootloader and
 * download. onCreate loads shared state and applies the theme and layout. On first run it only
 * hides download; otherwise it calls createmenu to show the options for the stored device type and
 * hide the ones switched off. ok sends each checked option to a ConfirmOrNot method chosen by
 * confirm1, and close or back reopens PowerMenu.
 */
package com.alsavia.rebootmenuwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

//grabs user selected reboot menu items
public class RebootMenu extends Variables implements View.OnClickListener {
    //startup
    public static void start(Context context) {
        // The intent is started from a plain Context, so NEW_TASK is required. CLEAR_TASK clears
        // any activities already in the target task.
        Intent p = new Intent(context.getApplicationContext(), RebootMenu.class);
        p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(p);
    }

    //creates layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //tells variables java page whats up
        variables(this);

        //loads layout for the menu
        if (!theme1) {
            setTheme(R.style.AppBaseThemeDialogLight);
            setContentView(R.layout.rebootmenulight);
        } else {
            setTheme(R.style.AppBaseThemeDialog);
            setContentView(R.layout.rebootmenu);
        }

        // This second call runs after the layout exists, before view fields such as download and
        // recovery are used.
        variables(this);

        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog2 = new AlertDialog.Builder(this).create();

        // On first run createmenu is skipped entirely. Only download and its divider are hidden,
        // and every other option keeps the visibility set by the layout.
        if (firstrun1){
            download.setVisibility(View.GONE);
            dividerdownload.setVisibility(View.GONE);
        }else {
            createmenu();
        }
    }

    public void createmenu(){
        //sets up layout for users phone

        if (sense1){
            // A Sense device hides every boot-target option, so this block leaves only reboot and
            // soft reboot.
            recovery.setVisibility(View.GONE);
            bootloader.setVisibility(View.GONE);
            dividerrecovery.setVisibility(View.GONE);
            dividerbootloader.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            dividerdownload.setVisibility(View.GONE);

            // Each put is committed on its own, and together they clear the other two device-type
            // keys.
            edit.putBoolean("samsung", false);
            edit.commit();
            edit.putBoolean("neither", false);
            edit.commit();
        }

        if (samsung1){
            // These locals shadow the inherited view fields, and each view is looked up again
            // before it is made visible.
            RadioButton recovery = (RadioButton)findViewById(R.id.recovery);
            recovery.setVisibility(View.VISIBLE);
            RadioButton bootloader = (RadioButton)findViewById(R.id.bootloader);
            bootloader.setVisibility(View.VISIBLE);
            RadioButton download = (RadioButton)findViewById(R.id.download);
            download.setVisibility(View.VISIBLE);
            View dividerrecovery = findViewById(R.id.dividerrecovery);
            dividerrecovery.setVisibility(View.VISIBLE);
            View dividerbootloader = findViewById(R.id.dividerbootloader);
            dividerbootloader.setVisibility(View.VISIBLE);
            View dividerdownload = findViewById(R.id.dividerdownload);
            dividerdownload.setVisibility(View.VISIBLE);

            edit.putBoolean("sense", false);
            edit.putBoolean("neither", false);
            edit.commit();
        }else{
            // Download is hidden whenever samsung1 is false, and the neither branch below hides it
            // again.
            download.setVisibility(View.GONE);
            dividerdownload.setVisibility(View.GONE);
        }

        if (neither1){
            edit.putBoolean("sense", false);
            edit.putBoolean("samsung", false);
            edit.commit();

            download.setVisibility(View.GONE);
            dividerdownload.setVisibility(View.GONE);
        }

        // The per-option flags are checked after the device-type branches. Each flag that is true
        // hides its option and that option's divider.
        if (soft1){
            softreboot.setVisibility(View.GONE);
            dividersoft.setVisibility(View.GONE);
        }

        if (reco1){
            recovery.setVisibility(View.GONE);
            dividerrecovery.setVisibility(View.GONE);
        }

        if (booty1){
            bootloader.setVisibility(View.GONE);
            dividerbootloader.setVisibility(View.GONE);
        }

        if (downy1){
            download.setVisibility(View.GONE);
            dividerdownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    //closes menu
    public void close(View v) {
        Vibby.vibrate(this);
        // Closing returns to PowerMenu rather than just finishing this activity.
        PowerMenu.start(this);
    }

    //if back button is hit instead of close
    @Override
    public void onBackPressed() {
        // super finishes this activity first, then PowerMenu starts in a cleared task.
        super.onBackPressed();

        PowerMenu.start(this);
    }

    //configure menu
    public void preferences(View v) {
        preferencesstart(this);
    }

    public void preferencesstart(Context context) {
        Intent p = new Intent(context.getApplicationContext(), Configure.class);
        p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(p);
    }

    //gathers whats been selected and calls methods
    public void ok(View view) {

        Vibby.vibrate(this);

        // Options are tested one by one in this order. If nothing is checked, only the vibration
        // happens.
        if (reboot.isChecked()) {
            reboot();
        }

        if (softreboot.isChecked()) {
            softreboot();
        }

        if (recovery.isChecked()) {
            recovery();
        }

        if (download.isChecked()) {
            download();
        }

        if (bootloader.isChecked()) {
            bootloader();
        }
    }

    //reboot selected
    public void reboot() {
        // confirm1 picks the confirming or the immediate ConfirmOrNot method. Recovery,
        // bootloader, download and soft reboot below follow the same split.
        if (confirm1) {
            ConfirmOrNot.rebootconfirm(this);
        } else {
            ConfirmOrNot.rebootnoconfirm(this);
        }
    }

    //recovery selected
    public void recovery() {
        if (confirm1) {
            ConfirmOrNot.recoveryconfirm(this);
        } else {
            ConfirmOrNot.recoverynoconfirm(this);
        }
    }

    //bootloader/fastboot selected
    public void bootloader() {
        if (confirm1) {
            ConfirmOrNot.bootloaderconfirm(this);
        } else {
            ConfirmOrNot.bootloadernoconfirm(this);
        }
    }

    //download selected
    public void download() {
        if (confirm1) {
            ConfirmOrNot.downloadconfirm(this);
        } else {
            ConfirmOrNot.downloadnoconfirm(this);
        }
    }

    //softreboot selected
    public void softreboot() {
        if (confirm1) {
            ConfirmOrNot.softconfirm(this);
        } else {
            ConfirmOrNot.softnoconfirm(this);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
