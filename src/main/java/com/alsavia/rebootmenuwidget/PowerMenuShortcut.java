/*
 * Activity behind the launcher shortcut. It vibrates, loads shared state with variables(this),
 * then opens either the full menu or the power menu depending on full1, as the widget receivers
 * do.
 */
package com.alsavia.rebootmenuwidget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

public class PowerMenuShortcut extends Variables {
    //checks if haptic feedback is enabled.
    public static boolean isHapticFeedbackEnabled(Context context){
        // The setting defaults to 0, so a device without it counts as having haptics off.
        int value = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
        return (value != 0);
    }

    //start up
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Vibby.vibrate(this);

        //tells variables java page whats up
        variables(this);

        // Both targets start in a new task that clears any activities already there.
        if (full1) {
            Intent p = new Intent(getApplicationContext(), FullMenu.class);
            p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(p);
        } else {
            Intent p = new Intent(getApplicationContext(), PowerMenu.class);
            p.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(p);
        }
    }
}
