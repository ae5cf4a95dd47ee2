/*
 * Runs each power action from a menu and follows it on the simulated clock. An optional "Are you
 * sure?" dialog comes first, then a spinner with the action's text, and the su command 200 ms
 * after OK. After 15 s the root warning for that kind of action appears. The warning's buttons
 * either close the menu or start the system's uninstall screen.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 8 and 9: the power actions, asked or not, their root commands and the root warning. */
public class PowerActionTest extends AppTest {

    /**
     * Fails unless the latest dialog is still showing, then returns its spintext label.
     */
    static String spinner() {
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        return ((TextView) spinner.findViewById(R.id.spintext)).getText().toString();
    }

    @Test
    public void confirmedShutdownAsksThenSpinsThenRunsThenWarnsAndQuitCloses() throws Exception {
        store("fullmenu", false);
        PowerMenu menu = open(PowerMenu.class).get();
        tap(menu, "Shut down");
        tap(menu, "OK");
        assertEquals("Are you sure?", latestMessage());
        // Cancel drops the action: even after 15 s nothing has reached su.
        answer(CANCEL);
        later(15000);
        assertEquals(Collections.emptyList(), su());

        tap(menu, "OK");
        answer(OK);
        assertEquals("Shutting down…", spinner());
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The spinner is up before the command runs; su stays empty until 200 ms pass.
        assertEquals(Collections.emptyList(), su());
        later(200);
        assertEquals("[reboot -p]", su().toString());
        // 200 + 14800 = 15000 ms after OK the spinner is gone and the warning shows. The warning's
        // Cancel finishes the menu.
        later(14800);
        assertEquals(app.getString(R.string.warningtext), latestMessage());
        assertFalse(spinner.isShowing());
        answer(CANCEL);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void everyActionSendsItsCommandAskedOrNotAndWarnsByItsKind() throws Exception {
        String[][] actions = {
                {"Reboot", "Rebooting…", "reboot", "warningtext"},
                {"Soft reboot", "Soft rebooting…", "setprop ctl.restart zygote", "warningtexthtc"},
                {"Recovery", "Rebooting to recovery…", "reboot recovery", "warningtexthtc"},
                {"Bootloader", "Rebooting to bootloader…", "reboot bootloader", "warningtexthtc"},
                {"Download", "Rebooting to download mode…", "reboot download", "warningtexthtc"},
                {"Shut down", "Shutting down…", "reboot -p", "warningtext"}};
        // Each action runs once asked and once not, on a fresh FullMenu per pass. The log is
        // cleared per action, so only that action's command is compared.
        for (boolean confirm : new boolean[] {true, false}) {
            store("neither", false, "samsung", true, "confirm", confirm);
            FullMenu menu = open(FullMenu.class).get();
            for (String[] action : actions) {
                clearSuLog();
                tap(menu, action[0]);
                tap(menu, "OK");
                if (confirm) answer(OK);
                assertEquals(action[1], spinner());
                later(200);
                assertEquals(action[0], "[" + action[2] + "]", su().toString());
                later(15000);
                // The expected warning string is looked up by its resource name from the table.
                int warning = app.getResources().getIdentifier(action[3], "string", app.getPackageName());
                assertEquals(action[0], app.getString(warning), latestMessage());
            }
        }
    }

    @Test
    public void warningsUninstallAsksTheSystemToDeleteTheApp() {
        store("confirm", false);
        RebootMenu menu = open(RebootMenu.class).get();
        tap(menu, "Soft reboot");
        tap(menu, "OK");
        // 15200 ms covers the 200 ms delay and the 15 s wait, so the warning is up before OK is
        // pressed.
        later(15200);
        answer(OK);
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.alsavia.rebootmenuwidget", delete.getDataString());
    }
}
