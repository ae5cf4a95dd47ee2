/*
 * Drives the settings screen. Each test stores a starting state, opens Configure and taps boxes
 * and buttons as a user would. It then checks the ticks shown, the stored preferences, the
 * launcher icon's enabled state, the placed widget and the activity's result. ticks() turns a row
 * of boxes into a string of 1s and 0s so one assertion covers a group. locked() checks the three
 * marks the screen gives a mode box it forces on.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 to 14: the settings screen, the widget's size and About. */
public class ConfigureTest extends AppTest {

    static boolean ticked(Activity screen, int id) {
        return ((CompoundButton) screen.findViewById(id)).isChecked();
    }

    /** Ticked, struck through and not clickable. */
    static boolean locked(Activity screen, int id) {
        CompoundButton box = screen.findViewById(id);
        return box.isChecked() && !box.isClickable() && (box.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    static String ticks(Activity screen, int... ids) {
        StringBuilder ticks = new StringBuilder();
        for (int id : ids) ticks.append(ticked(screen, id) ? "1" : "0");
        return ticks.toString();
    }

    @Test
    public void showsTheStoredSettingsAsTicks() {
        // theme false is expected to tick hololight, and widgettheme, absent from the store, shows
        // as holobuh. fullmenu false ticks separate, and sense with neither false locks recovery,
        // bootloader and download.
        store("theme", false, "fullmenu", false, "sense", true, "neither", false, "screenshot", false,
                "soft", true, "confirm", true);
        Configure screen = open(Configure.class).get();

        assertEquals("v1.0", ((android.widget.TextView) screen.findViewById(R.id.versiontext)).getText().toString());
        assertEquals("0110", ticks(screen, R.id.holo, R.id.hololight, R.id.holobuh, R.id.hololightbuh));
        assertEquals("01", ticks(screen, R.id.combined, R.id.separate));
        assertEquals("100", ticks(screen, R.id.sense, R.id.samsung, R.id.neither));
        assertTrue(locked(screen, R.id.reco) && locked(screen, R.id.booty) && locked(screen, R.id.downy));
        // Read left to right: screenoff false clears cbscreenoff, a stored screenshot false shows
        // as a ticked screeny, and soft and confirm come from the store. disableicon stays clear
        // with no iconenabled stored, and samsung is clear.
        assertEquals("011100", ticks(screen, R.id.cbscreenoff, R.id.screeny, R.id.soft, R.id.confirm, R.id.disableicon, R.id.samsung));
        // Only opening the screen has run, yet initiatedisable is expected to be stored false.
        assertFalse(settings().getBoolean("initiatedisable", true));
    }

    @Test
    public void firstRunStoresTheDefaults() {
        Configure screen = open(Configure.class).get();
        assertFalse(settings().getBoolean("firstrun", true));
        // With nothing stored, opening the screen writes the defaults itself, fullmenu and neither
        // true among them. Under neither, the download box shows locked.
        assertTrue(settings().getBoolean("fullmenu", false) && settings().getBoolean("neither", false));
        assertTrue(ticked(screen, R.id.confirm) && ticked(screen, R.id.cbscreenoff) && !screen.findViewById(R.id.downy).isClickable());
    }

    @Test
    public void deviceTypesLockAndUnlockTheModeBoxes() {
        store();
        Configure screen = open(Configure.class).get();
        assertTrue(locked(screen, R.id.downy) && screen.findViewById(R.id.reco).isClickable());

        // Device types act as a radio group: ticking one clears the other two. sense forces all
        // three boot-mode boxes on and locks them.
        tap(R.id.sense, screen);
        assertEquals("100", ticks(screen, R.id.sense, R.id.samsung, R.id.neither));
        assertTrue(locked(screen, R.id.reco) && locked(screen, R.id.booty) && locked(screen, R.id.downy));

        // samsung clears all three mode boxes and leaves them free to tick.
        tap(R.id.samsung, screen);
        assertEquals("010", ticks(screen, R.id.sense, R.id.samsung, R.id.neither));
        assertEquals("000", ticks(screen, R.id.reco, R.id.booty, R.id.downy));
        assertTrue(screen.findViewById(R.id.downy).isClickable() && screen.findViewById(R.id.reco).isClickable());

        // neither locks only download again; recovery and bootloader stay free.
        tap(R.id.neither, screen);
        assertEquals("001", ticks(screen, R.id.sense, R.id.samsung, R.id.neither));
        assertTrue(locked(screen, R.id.downy) && screen.findViewById(R.id.booty).isClickable());
    }

    @Test
    public void saveStoresTheBoxesHidesTheIconSetsUpTheWidgetAndReturnsItsId() {
        store();
        int widget = place(Provider.class);
        // The configure intent carries the placed widget's id, which Save must return in its
        // result intent alongside RESULT_OK.
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget);
        Configure screen = Robolectric.buildActivity(Configure.class, configure).setup().get();

        // Each theme box clears its partner: hololight clears holo, hololightbuh clears holobuh,
        // and separate clears combined, giving 010101.
        tap(R.id.hololight, screen);
        tap(R.id.hololightbuh, screen);
        tap(R.id.separate, screen);
        assertEquals("010101", ticks(screen, R.id.holo, R.id.hololight, R.id.holobuh, R.id.hololightbuh, R.id.combined, R.id.separate));
        tap(R.id.screeny, screen);
        tap(R.id.confirm, screen);
        tap(R.id.disableicon, screen);
        tap(screen, "Save");

        // Each tap flips what Save stores. The light themes store theme and widgettheme false,
        // separate stores fullmenu false, and the ticked screeny and confirm boxes store false.
        assertFalse(settings().getBoolean("theme", true));
        assertFalse(settings().getBoolean("widgettheme", true));
        assertFalse(settings().getBoolean("fullmenu", true));
        assertFalse(settings().getBoolean("screenshot", true));
        assertFalse(settings().getBoolean("confirm", true));
        // A ticked disableicon stores iconenabled true and disables the PowerMenuShortcut
        // component, which removes the launcher icon.
        assertTrue(settings().getBoolean("iconenabled", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PowerMenuShortcut.class)));
        // Save also redraws the already placed widget with the light button background.
        assertEquals(R.drawable.roundedlight, shadowOf(widget(widget).findViewById(R.id.widget_button).getBackground()).getCreatedFromResId());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(widget, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void saveWithNoThemeTickedMeansDarkAndTheIconShowsAgain() {
        store("theme", false, "widgettheme", false, "iconenabled", true);
        Configure screen = open(Configure.class).get();
        ((CompoundButton) screen.findViewById(R.id.hololight)).setChecked(false);
        ((CompoundButton) screen.findViewById(R.id.hololightbuh)).setChecked(false);
        // Both light boxes were cleared in code, so no theme box is ticked, and Save falls back to
        // dark by storing theme and widgettheme true.
        tap(screen, "Save");

        assertTrue(settings().getBoolean("theme", false) && settings().getBoolean("widgettheme", false));
        assertTrue(settings().getBoolean("screenshot", false));
        // disableicon is clear at Save, so the shortcut component is enabled again even though
        // iconenabled was stored true.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, PowerMenuShortcut.class)));
    }

    @Test
    public void sizePickersShowHideAndUpdateTheStoredPaddingPreviewAndWidget() {
        // Stored height 40 and width 2 are expected as picker values 0 and 10. Picker 3 stores 28
        // and 30, and Defaults sets pickers 10 and 9 and stores 0 and 6. All of these fit height =
        // 40 − 4 × picker and width = 42 − 4 × picker.
        store("height", 40, "width", 2);
        int widget = place(Provider.class);
        Configure screen = open(Configure.class).get();
        NumberPicker height = screen.findViewById(R.id.height);
        NumberPicker width = screen.findViewById(R.id.width);
        assertEquals(0, height.getValue());
        assertEquals(10, width.getValue());
        assertFalse(visible(screen, R.id.size));

        // The pickers stay hidden until Widget size opens their panel, which also swaps the
        // opening button for Hide size.
        tap(screen, "Widget size");
        assertTrue(visible(screen, R.id.size) && visible(screen, R.id.hide) && !visible(screen, R.id.sizeenable));

        height.setValue(3);
        width.setValue(3);
        tap(screen, "Update");
        assertEquals(28, settings().getInt("height", -1));
        assertEquals(30, settings().getInt("width", -1));
        View preview = screen.findViewById(R.id.previewholder);
        assertEquals("30 28 30 28", preview.getPaddingLeft() + " " + preview.getPaddingTop() + " "
                + preview.getPaddingRight() + " " + preview.getPaddingBottom());
        // Update gives the placed widget's container the preview's padding except the bottom,
        // which is 4 px more: top 28 gives bottom 32.
        WidgetTest.assertPadding(widget(widget), 30, 28, 30, 32);

        tap(screen, "Defaults");
        assertEquals(10, height.getValue());
        assertEquals(9, width.getValue());
        assertEquals(0, settings().getInt("height", -1));
        assertEquals(6, settings().getInt("width", -1));
        // After Defaults the widget is back to the default padding: sides 6, top 0, bottom 0 + 4.
        WidgetTest.assertPadding(widget(widget), 6, 0, 6, 4);

        tap(screen, "Hide size");
        assertTrue(!visible(screen, R.id.size) && !visible(screen, R.id.hide) && visible(screen, R.id.sizeenable));
    }

    @Test
    public void aboutThanksAndOpensTheDonationPage() {
        store();
        Configure screen = open(Configure.class).get();
        tap(screen, "About");
        assertEquals("THANK YOU!", ShadowToast.getTextOfLatestToast());
        // About both shows the toast and starts a view intent for the donation page.
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://donate.example/widget", browser.getDataString());
    }
}
