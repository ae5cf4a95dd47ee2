/*
 * Runs the widget configuration screen: it shows a check box for each reboot menu option, restores
 * their state from shared preferences or writes first-run defaults, and stores the user's choices
 * when saving. The option fields are filled by construct() from the check boxes, and save writes
 * them through the inherited editor before it pushes the widget layout. The ROM choice boxes
 * (sense, samsung, neither) exclude each other, and they lock or unlock the dependent options by
 * striking through their text and making them unclickable. The activity reports RESULT_OK only
 * from the widget setup path after saving. Pausing or destroying the screen sets a cancelled
 * result and finishes the activity.
 */
package com.alsavia.rebootmenuwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

public class Configure extends Variables implements View.OnClickListener {

    /**
     * This group of booleans holds a snapshot of the check boxes, taken by construct(). They are
     * valid only right after that call, so each handler calls construct() before it reads them.
     */
    boolean conchecked;
    boolean senchecked;
    boolean neichecked;
    boolean scrchecked;
    boolean sofchecked;
    boolean recchecked;
    boolean boochecked;
    boolean dowchecked;
    boolean samchecked;
    boolean dark;
    boolean light;
    boolean darkwid;
    boolean lightwid;
    boolean dischecked;
    boolean screenychecked;
    boolean combch;
    boolean separch;
    /**
     * Id of the widget being configured, read from the launching intent. It stays
     * INVALID_APPWIDGET_ID when the intent carries no extras.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    /**
     * Builds a broadcast with a fixed action and request code 0. With FLAG_UPDATE_CURRENT,
     * repeated calls reuse one PendingIntent rather than creating new ones.
     */
    public static PendingIntent apm(final Context context) {
        final Intent intent = new Intent();
        intent.setAction("android.appwidget.action.U");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends the views to every widget instance of Provider, not just mAppWidgetId. It does nothing
     * when no AppWidgetManager is available.
     */
    public static void pushWidgetUpdate(final Context context, final RemoteViews remoteViews) {
        final ComponentName myWidget = new ComponentName(context, Provider.class);
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager != null) {
            manager.updateAppWidget(myWidget, remoteViews);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A cancelled result is set before anything else, so leaving the screen early tells the
        // host not to add the widget.
        setResult(RESULT_CANCELED);
        super.onCreate(savedInstanceState);
        variables(this);
        // The theme is set before setContentView so that the chosen layout is inflated with the
        // matching style.
        if (theme1) {
            setTheme(R.style.AppBaseTheme);
            setContentView(R.layout.configure);
        } else {
            setTheme(R.style.AppBaseThemeLight);
            setContentView(R.layout.configurelight);
        }
        if (!theme1) {
            final RelativeLayout r = (RelativeLayout) this.findViewById(R.id.relative);
            r.setBackgroundResource(R.drawable.lightbg);
        } else {
            final RelativeLayout r = (RelativeLayout) this.findViewById(R.id.relative);
            final Button button = (Button) this.findViewById(R.id.done);
            button.setTextColor(this.getResources().getColor(R.color.white));
            button.setBackgroundResource(R.drawable.dark);
            r.setBackgroundResource(R.drawable.darkbg);
        }
        variables(this);
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // The inherited views and flags used from here on are expected to be set up by the
        // variables(this) calls above.
        this.versiontext.setText("v" + version);
        getsettings();
        // From Jelly Bean on, the stored padding is loaded and applied to the preview, and the
        // size grid starts hidden until size() shows it. Older devices skip all of this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.padding();
            final GridLayout size = (GridLayout) findViewById(R.id.size);
            size.setVisibility(View.GONE);
            this.rpre.setPadding(pw, ph, pw, ph);
            // With the light widget theme, the preview gets the light rounded background and a
            // dimmed power icon at alpha 95 of 255.
            if (!theme2) {
                this.imgbg
                        .setBackgroundResource(R.drawable.roundedlight);
                this.imgvw.setImageResource(R.drawable.ic_lock_power);
                this.imgvw.setImageAlpha(95);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the configuration with a cancelled result that still carries the
        // widget id, then closes the activity.
        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        final Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_CANCELED, resultValue);
        finish();
    }

    /**
     * On first run this writes a full set of defaults and commits them. On later runs it only sets
     * the check boxes from the inherited flags, so unchecked defaults stay unchecked.
     */
    public void getsettings() {
        if (firstrun1) {
            this.cbconfirm.setChecked(true);
            this.cbscreenoff.setChecked(true);
            // The strike-through marks an option as forced on: the box is checked and cannot be
            // clicked.
            this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            this.cbdowny.setClickable(false);
            this.cbdowny.setChecked(true);
            this.edit.putBoolean(this.firstrunbool, false);
            this.edit.putBoolean(this.fullmenubool, true);
            this.edit.putBoolean(this.neitherbool, true);
            this.edit.putBoolean(this.sensebool, false);
            this.edit.putBoolean(this.samsungbool, false);
            this.edit.putBoolean(this.screenoffbool, true);
            this.edit.putBoolean(this.softbool, false);
            this.edit.putBoolean(this.recobool, false);
            this.edit.putBoolean(this.bootybool, false);
            this.edit.putBoolean(this.downybool, true);
            this.edit.putBoolean(this.confirmbool, true);
            this.edit.putBoolean(this.themebool,
                    true);
            this.edit.putBoolean(this.themewidbool, true);
            this.edit.putBoolean(this.disablebool, false);

            this.edit.commit();
        } else {
            if (theme1) {
                this.cbdark.setChecked(true);
            } else {
                this.cblight.setChecked(true);
            }
            if (theme2) {
                this.cbdarkwid.setChecked(true);
            } else {
                this.cblightwid.setChecked(true);
            }
            if (full1) {
                combined.setChecked(true);
            } else {
                separate.setChecked(true);
            }

            // The first time this runs after disablenotset is seen, the icon box is cleared and
            // disablenotsetbool is committed as false. From then on disable1 decides the box.
            if (disablenotset) {
                this.cbdisableicon.setChecked(false);
                edit.putBoolean(disablenotsetbool, false);
                this.edit.commit();
            } else if (disable1) {
                this.cbdisableicon.setChecked(true);
            }
            if (sense1) {
                this.cbsense.setChecked(true);
                this.cbreco.setChecked(true);
                // Sense ROM forces the recovery, bootloader and download options on and locks all
                // three.
                this.cbreco.setPaintFlags(this.cbdowny.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                this.cbreco.setClickable(false);
                this.cbbooty.setChecked(true);
                this.cbbooty.setPaintFlags(this.cbdowny.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                this.cbbooty.setClickable(false);
                this.cbdowny.setChecked(true);
                this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);
                this.cbdowny.setClickable(false);
            }
            // Without Samsung the download box can no longer be clicked. The neither branch and
            // the fallback below also check it and strike it through.
            if (samsung1) {
                this.cbsamsung.setChecked(true);
            } else {
                this.cbdowny.setClickable(false);
            }
            if (neither1) {
                this.cbneither.setChecked(true);
                this.cbdowny.setChecked(true);
                this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                this.cbdowny.setClickable(false);

            }
            // When no ROM type is stored, the screen falls back to neither, as on a fresh install.
            if (!neither1 && !samsung1 && !sense1) {
                this.cbneither.setChecked(true);
                this.cbdowny.setChecked(true);

                this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                this.cbdowny.setClickable(false);
            }
            if (screenoff1) {
                this.cbscreenoff.setChecked(true);
            }
            if (soft1) {
                this.cbsofty.setChecked(true);
            }
            if (reco1) {
                this.cbreco.setChecked(true);
            }
            if (booty1) {
                this.cbbooty.setChecked(true);
            }
            if (downy1) {
                this.cbdowny.setChecked(true);
            }
            // The screeny box shows the inverse of the stored flag: it is checked when screeny1 is
            // false. save writes it back inverted in the same way.
            if (!screeny1) {
                this.cbscreeny.setChecked(true);
            }
            if (confirm1) {
                this.cbconfirm.setChecked(true);
            }

        }
    }

    /**
     * construct() runs after Android has toggled the clicked box, so senchecked is the new state.
     * Unchecking Sense unlocks recovery and bootloader but keeps download forced on.
     */
    public void sense(View view) {
        construct();
        if (senchecked) {
            this.cbsamsung.setChecked(false);
            this.cbneither.setChecked(false);
            this.cbreco.setChecked(true);
            this.cbreco.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            this.cbreco.setClickable(false);
            this.cbbooty.setChecked(true);
            this.cbbooty.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            this.cbbooty.setClickable(false);
            this.cbdowny.setChecked(true);
            this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            this.cbdowny.setClickable(false);
        } else {
            this.cbreco.setChecked(false);
            // A paint flag value of 0 clears every paint flag, which removes the strike-through.
            this.cbreco.setPaintFlags(0);
            this.cbreco.setClickable(true);
            this.cbbooty.setChecked(false);
            this.cbbooty.setPaintFlags(0);
            this.cbbooty.setClickable(true);
            this.cbdowny.setChecked(true);
            this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
            this.cbdowny.setClickable(false);

        }
    }

    /**
     * Checking Samsung clears the other ROM types and unlocks download, recovery and bootloader,
     * leaving all three unchecked. Unchecking it forces download on and locks it again.
     */
    public void samsung(View view) {
        construct();
        if (samchecked) {
            this.cbsense.setChecked(false);
            this.cbneither.setChecked(false);
            this.cbdowny.setPaintFlags(0);
            this.cbdowny.setChecked(false);
            this.cbdowny.setClickable(true);
            this.cbreco.setChecked(false);
            this.cbreco.setPaintFlags(0);
            this.cbreco.setClickable(true);
            this.cbbooty.setChecked(false);
            this.cbbooty.setPaintFlags(0);
            this.cbbooty.setClickable(true);
        } else {
            this.cbdowny.setChecked(true);
            this.cbdowny.setClickable(false);
            this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                    | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Acts only when the click comes from the neither box. Either way download ends up checked and
     * locked, and checking neither also clears the other ROM types.
     */
    public void neither(View view) {
        construct();
        switch (view.getId()) {
            case R.id.neither:
                if (neichecked) {
                    this.cbsense.setChecked(false);
                    this.cbsamsung.setChecked(false);
                    this.cbdowny.setChecked(true);
                    this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    this.cbdowny.setClickable(false);
                    this.cbreco.setChecked(false);
                    this.cbreco.setPaintFlags(0);
                    this.cbreco.setClickable(true);
                    this.cbbooty.setChecked(false);
                    this.cbbooty.setPaintFlags(0);
                    this.cbbooty.setClickable(true);
                } else {
                    this.cbdowny.setChecked(true);
                    this.cbdowny.setPaintFlags(this.cbdowny.getPaintFlags()
                            | Paint.STRIKE_THRU_TEXT_FLAG);
                    this.cbdowny.setClickable(false);
                }
                break;
        }
    }

    public void about(View view) {
        Donate.tmlhodge(this);
    }

    /**
     * Snapshots the boxes, writes each option, commits, saves the padding on Jelly Bean and later,
     * then sets up the widget in the theme that was just saved.
     */
    public void save(View view) {
        Vibby.vibrate(this);
        construct();
        if (conchecked) {
            this.edit.putBoolean(this.confirmbool, true);
        } else {
            this.edit.putBoolean(this.confirmbool, false);
        }
        // The light block below always writes themebool again, so the stored theme depends only on
        // the light box. For example, dark unchecked and light unchecked leaves true; light
        // checked leaves false.
        if (dark) {
            edit.putBoolean(this.themebool, true);
        } else {
            edit.putBoolean(this.themebool, false);
        }
        if (light) {
            edit.putBoolean(this.themebool, false);
        } else {
            edit.putBoolean(this.themebool, true);
        }
        // Likewise the widget theme depends only on lightwid, because the second block overwrites
        // the first.
        if (darkwid) {
            edit.putBoolean(this.themewidbool, true);
        } else {
            edit.putBoolean(this.themewidbool, false);
        }
        if (lightwid) {
            edit.putBoolean(this.themewidbool, false);
        } else {
            edit.putBoolean(this.themewidbool, true);
        }
        if (senchecked) {
            this.edit.putBoolean(this.sensebool, true);
        } else {
            this.edit.putBoolean(this.sensebool, false);
        }
        if (samchecked) {
            this.edit.putBoolean(this.samsungbool, true);
        } else {
            this.edit.putBoolean(this.samsungbool, false);
        }
        if (neichecked) {
            this.edit.putBoolean(this.neitherbool, true);
        } else {
            this.edit.putBoolean(this.neitherbool, false);
        }
        if (scrchecked) {
            this.edit.putBoolean(this.screenoffbool, true);
        } else {
            this.edit.putBoolean(this.screenoffbool, false);
        }
        if (sofchecked) {
            this.edit.putBoolean(this.softbool, true);
        } else {
            this.edit.putBoolean(this.softbool, false);
        }
        if (recchecked) {
            this.edit.putBoolean(this.recobool, true);
        } else {
            this.edit.putBoolean(this.recobool, false);
        }
        if (boochecked) {
            this.edit.putBoolean(this.bootybool, true);
        } else {
            this.edit.putBoolean(this.bootybool, false);
        }
        if (dowchecked) {
            this.edit.putBoolean(this.downybool, true);
        } else {
            this.edit.putBoolean(this.downybool, false);
        }
        if (dischecked) {
            this.edit.putBoolean(this.disablebool, true);
        } else {
            this.edit.putBoolean(this.disablebool, false);
        }
        // Stored inverted, to match how getsettings checks the screeny box.
        if (screenychecked) {
            this.edit.putBoolean(this.screenybool, false);
        } else {
            this.edit.putBoolean(this.screenybool, true);
        }
        // If neither layout box is checked, fullmenubool is left as it is, either pending in the
        // editor or already stored.
        if (combch) {
            edit.putBoolean(this.fullmenubool, true);
        } if (separch) {
            edit.putBoolean(this.fullmenubool, false);
        }

        this.edit.commit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.savepadding();
        }
        this.edit.commit();
        IconDisabler.ok(this);
        // Reads the theme back after the commit, so the widget is built with the value just saved,
        // defaulting to dark.
        if (this.settings.getBoolean(this.themewidbool, true))
            setupwidgetnow(this);
        else
            setupwidgetnowlight(this);

    }

    /**
     * This handler and the theme handlers below only queue a value in the editor and clear the
     * opposite box. Nothing is stored until a commit, such as the one in save.
     */
    public void comb(View view) {
        switch (view.getId()) {
            case R.id.combined:
                edit.putBoolean(this.fullmenubool, true);
                separate.setChecked(false);
                break;
        }
    }

    public void separ(View view) {
        switch (view.getId()) {
            case R.id.separate:
                edit.putBoolean(this.fullmenubool, false);
                combined.setChecked(false);
                break;
        }
    }

    public void holo(View view) {
        switch (view.getId()) {
            case R.id.holo:
                edit.putBoolean(this.themebool, true);
                cblight.setChecked(false);
                break;
        }
    }

    public void hololight(View view) {
        switch (view.getId()) {
            case R.id.hololight:
                edit.putBoolean(this.themebool, false);
                cbdark.setChecked(false);
                break;
        }
    }

    public void holowidget(View view) {
        switch (view.getId()) {
            case R.id.holobuh:
                edit.putBoolean(this.themewidbool, true);
                cblightwid.setChecked(false);
                break;
        }
    }

    public void hololightwidget(View view) {
        switch (view.getId()) {
            case R.id.hololightbuh:
                edit.putBoolean(this.themewidbool, false);
                cbdarkwid.setChecked(false);
                break;
        }
    }

    /**
     * Queues false for the disable flag on every click, whatever the box shows. save overwrites it
     * later from the box state.
     */
    public void disableicon(View view) {
        switch (view.getId()) {
            case R.id.disableicon:
                edit.putBoolean(this.disablebool, false);
                break;
        }
    }

    /**
     * Gives the new widget id an empty dark layout, reports RESULT_OK with that id, then pushes
     * the full layout with its click intent to all widgets. changeimagegrey then applies the strip
     * and padding before the activity finishes.
     */
    private void setupwidgetnow(Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget);
        if (appWidgetManager != null)
            appWidgetManager.updateAppWidget(mAppWidgetId, views);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        onUpdate(context, appWidgetManager);
        ChangeWidgetBottom.changeimagegrey(this);
        finish();
    }

    /**
     * Same as setupwidgetnow but with the light layout. changeimagegrey picks the strip from the
     * stored theme.
     */
    private void setupwidgetnowlight(Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_light);
        if (appWidgetManager != null)
            appWidgetManager.updateAppWidget(mAppWidgetId, views);

        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        onUpdatelight(context, appWidgetManager);
        ChangeWidgetBottom.changeimagegrey(this);
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The manager argument is not used. The views go out through pushWidgetUpdate to every
     * Provider widget.
     */
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        remoteViews.setOnClickPendingIntent(R.id.widget_button, apm(context));
        pushWidgetUpdate(context, remoteViews);
    }

    public void onUpdatelight(final Context context, final AppWidgetManager appWidgetManager) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_light);
        remoteViews.setOnClickPendingIntent(R.id.widget_button, apm(context));
        pushWidgetUpdate(context, remoteViews);
    }

    /**
     * Must run before any handler reads the snapshot fields, since none of them update on their
     * own.
     */
    public void construct() {
        conchecked = this.cbconfirm.isChecked();
        senchecked = this.cbsense.isChecked();
        neichecked = this.cbneither.isChecked();
        scrchecked = this.cbscreenoff.isChecked();
        sofchecked = this.cbsofty.isChecked();
        recchecked = this.cbreco.isChecked();
        boochecked = this.cbbooty.isChecked();
        dowchecked = this.cbdowny.isChecked();
        samchecked = this.cbsamsung.isChecked();
        screenychecked = this.cbscreeny.isChecked();
        dark = this.cbdark.isChecked();
        light = this.cblight.isChecked();
        darkwid = this.cbdarkwid.isChecked();
        lightwid = this.cblightwid.isChecked();
        dischecked = this.cbdisableicon.isChecked();
        combch = this.combined.isChecked();
        separch = this.separate.isChecked();
    }

    public void padding() {
        PaddingClass.getpadding(this);
    }

    public void savepadding() {
        PaddingClass.savepadding(this);
    }

    /**
     * size() and hide() swap the visibility of the padding grid and the two buttons, so exactly
     * one of the enable and hide buttons is shown.
     */
    public void size(View view) {
        GridLayout size = (GridLayout) findViewById(R.id.size);
        size.setVisibility(View.VISIBLE);
        Button enable = (Button) this.findViewById(R.id.sizeenable);
        enable.setVisibility(View.GONE);
        Button hide = (Button) this.findViewById(R.id.hide);
        hide.setVisibility(View.VISIBLE);
    }
    public void hide(View view) {
        GridLayout size = (GridLayout) findViewById(R.id.size);
        size.setVisibility(View.GONE);
        Button enable = (Button) this.findViewById(R.id.sizeenable);
        enable.setVisibility(View.VISIBLE);
        Button hide = (Button) this.findViewById(R.id.hide);
        hide.setVisibility(View.GONE);
    }

    /**
     * Updates the preview padding, then pushes the widget again so the home screen matches.
     */
    public void updatepreview(View view) {
        Vibby.vibrate(this);
        PaddingClass.previewupdate(this);
        ChangeWidgetBottom.changeimagegrey(this);
    }
    public void updatedefaults(View view) {
        Vibby.vibrate(this);
        PaddingClass.previewdefaults(this);
        ChangeWidgetBottom.changeimagegrey(this);
    }
}
