/*
 * Shows a dialog-style screen of delayed-screenshot buttons with 1, 5, 10 and 15 second delays.
 * Each button queues two tasks on a Handler: at the delay it vibrates and runs
 * Shell.screenshotcommand(), and 50 ms later it posts a notification. Then it vibrates at once and
 * finishes the activity. The queued tasks still run after finish() because they sit on the
 * thread's message queue, not in the activity's lifecycle, and any exception inside them is
 * swallowed.
 */
package com.alsavia.rebootmenuwidget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

public class SS extends Variables implements View.OnClickListener {
	/**
	 * A missing setting reads as 0, which counts as disabled.
	 */
	public static boolean isHapticFeedbackEnabled(Context context) {
		return 0 != Settings.System.getInt(context.getContentResolver(),
				Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the theme check because it loads theme1 from the "settings" preferences,
		// where a missing key gives true and so the dark dialog.
		Variables.variables(this);

		if (theme1) {
			// The theme is set before setContentView so the inflated layout picks it up.
			this.setTheme(R.style.AppBaseThemeDialog);
			this.setContentView(R.layout.screenshot);
		} else {
			this.setTheme(R.style.AppBaseThemeDialogLight);
			this.setContentView(R.layout.screenshotlight);
		}
	}

	public void one(View v) {
		// Example for this button: vibrate and finish now, vibrate and capture at 1000 ms, notify
		// at 1050 ms, so the notification always follows the capture command.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					vibs();
					Shell.screenshotcommand();
				} catch (Exception e) {
				}
			}
		}, 1000L);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					notificy();
				} catch (Exception e) {
				}
			}
		}, 1050L);
		// finish() removes the dialog from screen long before the delayed capture runs.
		vibs();
		finish();
	}

	/**
	 * Same scheme as one(), with delays of 5000 and 5050 ms.
	 */
	public void five(View v) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					vibs();
					Shell.screenshotcommand();
				} catch (Exception e) {
				}
			}
		}, 5000L);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					notificy();
				} catch (Exception e) {
				}
			}
		}, 5050L);
		vibs();
		finish();
	}

	/**
	 * Same scheme with delays of 10000 and 10050 ms.
	 */
	public void ten(View v) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					vibs();
					Shell.screenshotcommand();
				} catch (Exception e) {
				}
			}
		}, 10000L);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					notificy();
				} catch (Exception e) {
				}
			}
		}, 10050L);
		vibs();
		finish();
	}

	/**
	 * Same scheme with delays of 15000 and 15050 ms.
	 */
	public void fifteen(View v) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					vibs();
					Shell.screenshotcommand();
				} catch (Exception e) {
				}
			}
		}, 15000L);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					notificy();
				} catch (Exception e) {
				}
			}
		}, 15050L);
		vibs();
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	public void close(View v) {
		vibs();
		finish();
	}

	public void vibs() {
		if (isHapticFeedbackEnabled(SS.this)) {
			Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(10);
		}
	}

	/**
	 * Uses the deprecated Notification constructor and setLatestEventInfo; tapping opens a view of
	 * the external image collection.
	 */
	@SuppressWarnings("deprecation")
	public void notificy() {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(
				android.R.drawable.ic_menu_camera, "Screenshot taken",
				System.currentTimeMillis());
		CharSequence contentTitle = "Screenshot taken";
		CharSequence contentText = "Click to open gallery";

		// tapping the notification opens the gallery
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, 1);
		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);
		// The fixed ID 0 makes each new screenshot notification replace the previous one.
		nm.notify(0, notification);

	}
}
