/*
 * Places the full and mini widget providers on a host activity and checks their padding,
 * background images and what a tap opens. It then calls the widgets' receivers directly with their
 * two custom actions. assertPadding compares all four paddings of widget_container as one string,
 * so a failure shows the whole set.
 */
package com.alsavia.rebootmenuwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import org.junit.Test;

/** Jobs 1 to 3: the full and mini widgets, and what their taps open. */
public class WidgetTest extends AppTest {

    static void assertPadding(View widget, int left, int top, int right, int bottom) {
        View container = widget.findViewById(R.id.widget_container);
        assertEquals(left + " " + top + " " + right + " " + bottom, container.getPaddingLeft() + " "
                + container.getPaddingTop() + " " + container.getPaddingRight() + " " + container.getPaddingBottom());
    }

    @Test
    public void fullWidgetDrawsDarkByDefaultAndItsTapOpensTheFullMenu() {
        View widget = widget(place(Provider.class));

        // Defaults with nothing stored: sides 6, top 0 and bottom 4, on the dark background.
        assertPadding(widget, 6, 0, 6, 4);
        assertEquals(R.drawable.dark, shadowOf(widget.findViewById(R.id.widget_button).getBackground()).getCreatedFromResId());
        tap(R.id.widget_button, widget);
        assertEquals(".FullMenu", nextScreen());
    }

    @Test
    public void fullWidgetTakesTheStoredLightThemeAndSize() {
        store("widgettheme", false, "width", 30, "height", 28);
        View widget = widget(place(Provider.class));

        // Stored width 30 becomes both side paddings, height 28 the top, and the bottom is 28 + 4
        // = 32.
        assertPadding(widget, 30, 28, 30, 32);
        assertEquals(R.drawable.roundedlight, shadowOf(widget.findViewById(R.id.widget_button).getBackground()).getCreatedFromResId());
    }

    @Test
    public void miniWidgetTapOpensThePowerMenuWhenMenusAreSeparate() {
        store("fullmenu", false, "widgettheme", false);
        View widget = widget(place(ProviderMini.class));

        assertEquals(R.drawable.roundedlightlightgrey, image(widget, R.id.widgetbottom));
        // With fullmenu false the mini widget's tap opens the power menu instead of the full one.
        tap(R.id.linearLayout, widget);
        assertEquals(".PowerMenu", nextScreen());
    }

    @Test
    public void receiversIgnoreOtherActionsAndBuzzOnlyWithHapticFeedbackOn() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        // Each receiver answers only its own action: Receiver takes action.U and ReceiverMini
        // takes action.M, so the swapped pair starts nothing.
        new Receiver().onReceive(app, new Intent("android.appwidget.action.M"));
        new ReceiverMini().onReceive(app, new Intent("android.appwidget.action.U"));
        assertNull(shadowOf(app).getNextStartedActivity());

        new Receiver().onReceive(app, new Intent("android.appwidget.action.U"));
        assertEquals(".FullMenu", nextScreen());
        // Nothing was stored, so each accepted action opens the full menu. There is no buzz while
        // haptic feedback is off.
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // With the system's haptic setting at 1, the receiver vibrates for 10 ms.
        Settings.System.putInt(app.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        new ReceiverMini().onReceive(app, new Intent("android.appwidget.action.M"));
        assertEquals(".FullMenu", nextScreen());
        assertEquals(10, shadowOf(vibrator).getMilliseconds());
    }
}
