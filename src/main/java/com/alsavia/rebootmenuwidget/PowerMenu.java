/*
 * Shows the first-level power menu as a dialog-themed activity with screen off, screenshot, reboot
 * menu and shutdown options. onCreate loads shared state through variables(this), picks the light
 * or dark layout, writes defaults on first run and hides options that the stored flags rule out.
 * ok then dispatches each checked option. The widget button image turns blue while the menu is
 * created and goes grey again on pause or destroy.
 */
package com.alsavia.rebootmenuwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

//grabs user selected menu items
public class PowerMenu extends Variables implements View.OnClickListener {
    //startup
    public static void start(Context context) {
        // The intent is built from the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        // CLEAR_TASK clears any activities already in that task before the menu starts.
        Intent p = new Intent(context.getApplicationContext(), PowerMenu.class);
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

        // theme1 is read only after variables(this). setTheme has to come before setContentView
        // for the theme to apply to the inflated views.
        if (!theme1) {
            setTheme(R.style.AppBaseThemeDialogLight);
            setContentView(R.layout.powermenulight);
        } else {
            setTheme(R.style.AppBaseThemeDialog);
            setContentView(R.layout.powermenu);
        }

        //sets up default values for first run
        if (firstrun1) {
            // All defaults are written in one commit, and firstrunbool is stored as false here.
            edit.putBoolean(firstrunbool, false);
            edit.putBoolean(neitherbool, true);
            edit.putBoolean(sensebool, false);
            edit.putBoolean(samsungbool, false);
            edit.putBoolean(screenoffbool, true);
            edit.putBoolean(softbool, false);
            edit.putBoolean(recobool, false);
            edit.putBoolean(bootybool, false);
            edit.putBoolean(downybool, true);
            edit.putBoolean(confirmbool, true);
            edit.putBoolean(themebool, true);
            edit.putBoolean(themewidbool, true);
            edit.putBoolean(disablebool, false);
            edit.commit();
        }

        // The dialogs are kept in inherited fields, and each one is bound to this activity
        // instance.
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog2 = new AlertDialog.Builder(this).create();

        //hides screen off option if not available

        RadioButton screenoff = (RadioButton)findViewById(R.id.screenoff);
        View divideraboveso = findViewById(R.id.aboveso);

        // The local screenoff found above is used only for hiding; ok() reads the inherited
        // screenoff field instead.
        if (screenoff1) {
            screenoff.setVisibility(View.GONE);
            divideraboveso.setVisibility(View.GONE);
        }

        // This second call runs once the layout is inflated, before the screenshot and abovess
        // views are used.
        variables(this);

        if (!screeny1) {
            screenshot.setVisibility(View.GONE);
            abovess.setVisibility(View.GONE);
        }

        //checks version
        Version.checkversion(this);

        //sets widget button to blue
        ChangeWidgetBottom.changeimageblue(this);
    }

    //sets widget button back to grey
    @Override
    public void onPause() {
        super.onPause();
        // Greying the button here returns it to grey as soon as the menu leaves the foreground,
        // not only when the activity is destroyed.
        ChangeWidgetBottom.changeimagegrey(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChangeWidgetBottom.changeimagegrey(this);
        finish();
    }

    //closes menu
    public void close(View v) {
        Vibby.vibrate(this);
        finish();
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

    //when ok button is pushed it determines whats pushed and sends to next page
    public void ok(View view) {
        Vibby.vibrate(this);

        // Each option is tested on its own, in this order. If nothing is checked, only the
        // vibration happens.
        if (screenoff.isChecked()) {
            screenoff();
        }

        if (screenshot.isChecked()) {
            screenshot();
        }

        if (rebootmenu.isChecked()) {
            rebootmenu();
        }

        if (shutdown.isChecked()) {
            shutdown();
        }
    }

    //opens reboot menu
    public void rebootmenu() {
        RebootMenu.start(this);
    }

    //turns screen off
    public void screenoff() {
        Shell.screenoffcommand();
    }

    //starts screenshot
    private void screenshot() {
        Intent i = new Intent(this, SS.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    //shutsdown with or without confirmation
    public void shutdown() {
        // confirm1 chooses between the confirmed and the unconfirmed shutdown path in
        // ConfirmOrNot.
        if (confirm1) {
            ConfirmOrNot.shutdownconfirm(this);
        } else {
            ConfirmOrNot.shutdownnoconfirm(this);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
