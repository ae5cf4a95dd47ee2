/*
 * Checks the screenshot timer. A delay button closes the timer at once, and the screenshot command
 * reaches su only when the delay ends. A notification that opens the gallery follows. Close takes
 * no screenshot at all.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import java.util.Collections;
import org.junit.Test;

/** Job 10: the delayed screenshot. */
public class SSTest extends AppTest {

    @Test
    public void timerButtonTakesTheScreenshotAfterItsDelayThenNotifies() throws Exception {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SS timer = open(SS.class).get();
        tap(timer, "5 s");
        assertTrue(timer.isFinishing());
        // Worked on the clock for 5 s: at 4950 ms nothing has run, at 5000 ms the command is
        // logged, and 50 ms later the notification is posted.
        later(4950);
        assertEquals(Collections.emptyList(), su());
        assertEquals(0, shadowOf(notifications).size());
        later(50);
        // The \1 back-reference makes the screencap path start with the very folder mkdir created.
        assertTrue(su().toString(), su().get(0).matches(
                "mkdir -p (/.+/Pictures/Screenshots) && screencap -p \\1/Screenshot_\\d{8}-\\d{6}\\.png"));
        later(50);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Screenshot taken", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent gallery = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
    }

    @Test
    public void closeTakesNoScreenshot() throws Exception {
        SS timer = open(SS.class).get();
        tap(timer, "Close");
        later(20000);
        assertTrue(timer.isFinishing());
        assertEquals(Collections.emptyList(), su());
    }
}
