/*
 * Handles clicks from the minimal widget the same way Receiver handles the full one, but only for
 * the "M" action set by ProviderMini.apmmini. After an optional 10 ms vibration it opens FullMenu
 * or PowerMenu from the same "fullmenu" key. Both widgets therefore open the same menu for a given
 * stored value.
 */
package com.alsavia.rebootmenuwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.provider.Settings;

//receiver for minimal version of widget button
public class ReceiverMini extends BroadcastReceiver {
    private static int clickCount = 0;

    //checks if haptic feedback is enabled.
    public static boolean isHapticFeedbackEnabled(Context context){
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
        return (value != 0);
    }

    //once receiver is used. this starts the next phase
    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the literal side lets a null action fall through without an exception.
        if ("android.appwidget.action.M".equals(intent.getAction())) {
            if(isHapticFeedbackEnabled(context)) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                // This gives a 10 ms tick, and it is skipped when the haptic setting is 0 or
                // missing.
                v.vibrate(10);
            }

            SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);
            boolean full = settings.getBoolean("fullmenu", true);

            if (full) {
                //opens the full menu
                Intent p = new Intent(context.getApplicationContext(), FullMenu.class);
                // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TASK
                // starts the menu in a cleared task, and with no stored "fullmenu" value the full
                // menu wins.
                p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(p);
            } else {
                //opens the power menu
                Intent p = new Intent(context.getApplicationContext(), PowerMenu.class);
                p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(p);
            }
        }
    }
}
