/*
 * Shows the root prompt once per app version: it reloads state with variables() and, when root1 is
 * true, shows alertDialog. OK runs Shell.sucommand() and stores false under the version name, so
 * the prompt stays hidden until versionName changes. The caller must already have created
 * alertDialog, since variables() never sets it.
 */
package com.alsavia.rebootmenuwidget;

import android.content.DialogInterface;

public class Version {
	public static void checkversion(final Variables activity) {
		Variables.variables(activity);
		if (activity.root1) {
			activity.alertDialog.setTitle(activity.getString(R.string.rootpopuptitle));
			activity.alertDialog.setMessage(activity.getString(R.string.popuptext1) + activity.getString(R.string.popuptext) + activity.getString(R.string.popuptext2));
			activity.alertDialog.setButton(activity.getString(R.string.okay), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Shell.sucommand();
					Variables.edit.putBoolean(activity.version, false);
					Variables.edit.commit();

				}
			});
			// Cancel stores nothing, so the prompt returns on the next check.
			activity.alertDialog.setButton2(activity.getString(R.string.canx), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			activity.alertDialog.show();
		}

	}
}
