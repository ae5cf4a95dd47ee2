/*
 * Checks the root prompt shown when a menu opens. OK sends id through su and stores "1.0" false,
 * which keeps the prompt away afterwards. Cancel sends nothing and keeps the prompt for the next
 * opening.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 11: the root prompt, once per app version. */
public class VersionTest extends AppTest {

    @Test
    public void okAsksSuForRootAndStopsThePromptForThisVersion() throws Exception {
        open(PowerMenu.class);
        assertEquals(app.getString(R.string.popuptext1) + app.getString(R.string.popuptext)
                + app.getString(R.string.popuptext2), latestMessage());
        // Fails if a full stop or comma is followed by a non-space, so the three joined strings
        // must carry their own spacing.
        assertFalse(latestMessage(), latestMessage().matches(".*[.,]\\S.*"));
        answer(OK);
        assertEquals("[id]", su().toString());
        assertFalse(settings().getBoolean("1.0", true));

        // reset forgets the last dialog, so a null afterwards proves FullMenu showed none.
        ShadowAlertDialog.reset();
        open(FullMenu.class);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelLeavesThePromptForNextTime() throws Exception {
        open(FullMenu.class);
        answer(CANCEL);
        assertEquals(Collections.emptyList(), su());
        assertTrue(settings().getBoolean("1.0", true));
        open(FullMenu.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
