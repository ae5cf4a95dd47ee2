/*
 * Base for every app test: runs each test under Robolectric and empties the su log before it. It
 * offers helpers that read and preset the stored settings, start activities, move the main
 * looper's clock, find and tap views through real touch events, answer the latest dialog and host
 * a placed widget. su() reads the file named by the SU_LOG environment variable as the list of
 * commands sent to su, so its result only holds while clearSuLog runs first.
 */
package com.alsavia.rebootmenuwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the tests share: the app, its settings, the su stand-in's log, taps and the clock. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;

    /**
     * Opening SU_LOG for writing and closing it truncates it, so each test sees only its own
     * commands. PowerActionTest also calls this between actions.
     */
    @Before
    public void clearSuLog() throws Exception {
        app = RuntimeEnvironment.getApplication();
        new FileWriter(System.getenv("SU_LOG")).close();
    }

    SharedPreferences settings() {
        return app.getSharedPreferences("settings", 0);
    }

    /** Settings as a user left them after the first run, changed by key/value pairs. */
    void store(Object... pairs) {
        // Starts from the state after a first run: firstrun and the "1.0" prompt flag false,
        // neither the only ticked device type, and every hide flag false. The pairs are put
        // afterwards, so they override these.
        SharedPreferences.Editor edit = settings().edit().putBoolean("firstrun", false)
                .putBoolean("sense", false).putBoolean("samsung", false).putBoolean("neither", true)
                .putBoolean("screenoff", false).putBoolean("soft", false).putBoolean("reco", false)
                .putBoolean("booty", false).putBoolean("downy", false).putBoolean("1.0", false);
        for (int i = 0; i < pairs.length; i += 2) {
            // Pairs alternate key then value. An Integer is stored as an int and anything else is
            // cast to Boolean, so an odd count or a value of another type throws.
            if (pairs[i + 1] instanceof Integer) edit.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            else edit.putBoolean((String) pairs[i], (Boolean) pairs[i + 1]);
        }
        // commit writes at once, so an activity opened right after reads the new values.
        edit.commit();
    }

    List<String> su() throws Exception {
        return Files.readAllLines(Paths.get(System.getenv("SU_LOG")));
    }

    String nextScreen() {
        // Each call takes the next started intent off the application's queue, so repeated calls
        // see successive launches. It returns null once none is left.
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup();
    }

    /**
     * Runs the main-looper tasks due within ms of simulated time and moves the clock on; later(0)
     * runs only what is already due.
     */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the view that shows this text, as a finger does. */
    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        touch(view);
    }

    /** A finger down and up on the middle of the view's visible part, sent through its window, after scrolling it into view. */
    static void touch(View view) {
        // Scroll parents bring the whole view on screen, and later(0) lets that scroll and the
        // layout settle before the visible rect is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        later(0);
        Rect shown = new Rect();
        // Fails for a view that is hidden, clipped away entirely, or laid out shorter than its
        // minimum height.
        if (!view.isShown() || !view.getGlobalVisibleRect(shown) || view.getHeight() < view.getMinimumHeight()) {
            throw new AssertionError(view + " is not on screen whole");
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events go to the root view at the middle of the visible part, so overlapping
            // views and touch listeners pick the target as they would on a device.
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        later(0);
    }

    static View find(View view, String text) {
        // Depth-first search in child order. The first TextView, buttons and check boxes included,
        // whose text equals the string exactly is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    static void tap(int id, Activity screen) {
        tap(id, screen.getWindow().getDecorView());
    }

    static void tap(int id, View root) {
        touch(root.findViewById(id));
    }

    static void answer(int button) {
        touch(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    static String latestMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A widget placed on the home screen, as the launcher places it. */
    int place(Class<? extends android.appwidget.AppWidgetProvider> provider) {
        return shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, R.layout.widget);
    }

    /** The widget as the home screen shows it, on a plain activity standing for the home screen, in 240 x 240 px. */
    View widget(int id) {
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
        // A view that already has a parent is returned as it is, so repeated calls never attach it
        // to a second host.
        if (widget.getParent() == null) {
            open(Activity.class).get().setContentView(widget, new ViewGroup.LayoutParams(240, 240));
            later(0);
        }
        return widget;
    }

    static int image(View widget, int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static final int OK = AlertDialog.BUTTON_POSITIVE;
    static final int CANCEL = AlertDialog.BUTTON_NEGATIVE;
}
