/*
 * Checks which activity each entry point opens and which rows each menu shows. The launcher
 * shortcut forwards to the full or the power menu by fullmenu. The reboot and full menus show
 * reboot rows by device type and then apply the per-row hide settings. OK runs the ticked row
 * through su or opens the next screen. rebootItems also asserts that each divider shows exactly
 * when its row does.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Jobs 4 to 7: the launcher icon, the power, reboot and combined menus. */
public class MenuTest extends AppTest {
    /**
     * Same order as the dividers array in rebootItems, which pairs them by index.
     */
    static final int[] REBOOTS = {R.id.softreboot, R.id.recovery, R.id.bootloader, R.id.download};

    /** Which of soft reboot, recovery, bootloader and download show, with their dividers alike. */
    static String rebootItems(Activity menu) {
        StringBuilder shown = new StringBuilder();
        int[] dividers = {R.id.dividersoft, R.id.dividerrecovery, R.id.dividerbootloader, R.id.dividerdownload};
        for (int i = 0; i < REBOOTS.length; i++) {
            // A divider left visible under a hidden row, or hidden under a shown one, fails here.
            assertEquals(visible(menu, REBOOTS[i]), visible(menu, dividers[i]));
            shown.append(visible(menu, REBOOTS[i]) ? "1" : "0");
        }
        return shown.toString();
    }

    @Test
    public void launcherIconOpensTheMenuTheSettingsChoose() {
        // With nothing stored the shortcut opens the full menu. Once fullmenu is false it opens
        // the power menu.
        open(PowerMenuShortcut.class);
        assertEquals(".FullMenu", nextScreen());
        store("fullmenu", false);
        open(PowerMenuShortcut.class);
        assertEquals(".PowerMenu", nextScreen());
    }

    @Test
    public void powerMenuFirstRunStoresDefaultsAndTurnsTheWidgetBlueWhileOpen() {
        int widget = place(Provider.class);
        ActivityController<PowerMenu> controller = open(PowerMenu.class);
        PowerMenu menu = controller.get();

        assertFalse(settings().getBoolean("firstrun", true));
        assertTrue(settings().getBoolean("neither", false));
        assertTrue(settings().getBoolean("downy", false));
        assertFalse(settings().getBoolean("iconenabled", true));
        assertFalse(visible(menu, R.id.screenoff));
        assertTrue(visible(menu, R.id.screenshot));
        // While the power menu is in front the widget's bottom image is roundedblue; pausing the
        // menu sets it back to roundedlightgrey.
        assertEquals(R.drawable.roundedblue, image(widget(widget), R.id.widgetbottom));
        controller.pause();
        assertEquals(R.drawable.roundedlightgrey, image(widget(widget), R.id.widgetbottom));
    }

    @Test
    public void powerMenuOkRunsTheTickedItem() throws Exception {
        // store() leaves screenoff false, so Screen off shows, and screenshot false hides abovess.
        store("screenshot", false);
        PowerMenu menu = open(PowerMenu.class).get();
        assertTrue(visible(menu, R.id.screenoff));
        assertFalse(visible(menu, R.id.abovess));

        tap(menu, "Screen off");
        tap(menu, "OK");
        // Screen off runs straight away with no question. 26 is KeyEvent.KEYCODE_POWER as Shell
        // sends it.
        assertEquals("[input keyevent 26]", su().toString());
        tap(menu, "Reboot menu");
        tap(menu, "OK");
        assertEquals(".RebootMenu", nextScreen());
        tap(menu, "Settings");
        assertEquals(".Configure", nextScreen());
        tap(menu, "Close");
        assertTrue(menu.isFinishing());
    }

    @Test
    public void powerMenuScreenshotOpensTheTimer() {
        store();
        PowerMenu menu = open(PowerMenu.class).get();
        tap(menu, "Screenshot");
        tap(menu, "OK");
        assertEquals(".SS", nextScreen());
    }

    @Test
    public void rebootMenuShowsItemsByDeviceAndTheHideSettingsWinLast() {
        // Worked cases: no type ticked and neither alone both give 1110, hiding download. sense
        // gives soft reboot only, samsung all four, and the four hide flags then clear every row.
        store("neither", false);
        assertEquals("1110", rebootItems(open(RebootMenu.class).get()));
        store("neither", true);
        assertEquals("1110", rebootItems(open(RebootMenu.class).get()));
        store("neither", false, "sense", true);
        assertEquals("1000", rebootItems(open(RebootMenu.class).get()));
        // Opening under sense is expected to leave samsung stored false.
        assertFalse(settings().getBoolean("samsung", true));
        store("neither", false, "samsung", true);
        assertEquals("1111", rebootItems(open(RebootMenu.class).get()));
        store("neither", false, "samsung", true, "soft", true, "reco", true, "booty", true, "downy", true);
        assertEquals("0000", rebootItems(open(RebootMenu.class).get()));
    }

    @Test
    public void fullMenuStoresTheDefaultsOnFirstRunAndShowsItemsByTheSameRules() {
        FullMenu first = open(FullMenu.class).get();
        assertFalse(settings().getBoolean("firstrun", true));
        assertTrue(settings().getBoolean("neither", false) && settings().getBoolean("screenoff", false));
        assertEquals("1110", rebootItems(first));
        assertFalse(visible(first, R.id.screenoff));

        // sense and samsung both ticked with neither false is expected to show 1110, like neither.
        // Opening is expected to store neither false, and screenoff true with screenshot false
        // hides both rows.
        store("neither", false, "sense", true, "samsung", true, "downy", true, "screenoff", true, "screenshot", false);
        FullMenu menu = open(FullMenu.class).get();
        assertEquals("1110", rebootItems(menu));
        assertFalse(visible(menu, R.id.screenoff));
        assertFalse(visible(menu, R.id.screenshot));
        assertFalse(settings().getBoolean("neither", true));

        // store() puts neither back to true, so sense and neither are both ticked; the result 1000
        // shows sense taking precedence.
        store("sense", true);
        assertEquals("1000", rebootItems(open(FullMenu.class).get()));
    }

    @Test
    public void rebootMenuOkRunsTheTickedItemAndCloseAndBackReturnToThePowerMenu() throws Exception {
        store("confirm", false, "neither", false, "samsung", true);
        RebootMenu menu = open(RebootMenu.class).get();
        tap(menu, "Download");
        tap(menu, "OK");
        // With confirm false no question is asked, and later(200) lets the delayed command reach
        // su.
        later(200);
        assertEquals("[reboot download]", su().toString());

        tap(menu, "Close");
        assertEquals(".PowerMenu", nextScreen());
        // Back behaves as Close does: it starts the power menu again and also finishes.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        assertEquals(".PowerMenu", nextScreen());
    }

    @Test
    public void fullMenuOkRunsEveryTickedKind() throws Exception {
        store("confirm", false, "screenoff", false, "neither", false, "samsung", true);
        FullMenu menu = open(FullMenu.class).get();
        tap(menu, "Screen off");
        tap(menu, "OK");
        tap(menu, "Download");
        tap(menu, "OK");
        later(200);
        // The log holds both commands in tap order, so one full menu can run several actions in
        // turn.
        assertEquals("[input keyevent 26, reboot download]", su().toString());
        tap(menu, "Screenshot");
        tap(menu, "OK");
        assertEquals(".SS", nextScreen());
        tap(menu, "Close");
        assertTrue(menu.isFinishing());
    }
}
