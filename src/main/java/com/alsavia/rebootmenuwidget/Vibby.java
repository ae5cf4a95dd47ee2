/*
 * Static vibration helpers that pulse for 10 ms or 100 ms, and only when the system
 * haptic-feedback setting is nonzero; an unset value counts as off.
 */
package com.alsavia.rebootmenuwidget;

import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;

public class Vibby {
	public static boolean isHapticFeedbackEnabled(Context context) {
		return 0 != Settings.System.getInt(context.getContentResolver(),
				Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
	}

	public static void vibrate(Context context) {
		if (isHapticFeedbackEnabled(context)) {
			Vibrator v = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(10);
		}
	}
	/**
	 * Same check as vibrate(), with a pulse ten times longer.
	 */
	public static void vibratelong(Context context) {
		if (isHapticFeedbackEnabled(context)) {
			Vibrator v = (Vibrator) context
					.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(100);
		}
	}
}
