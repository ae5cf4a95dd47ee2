/*
 * Shows a short thank-you toast, then opens a donation web page through an ACTION_VIEW intent
 * started from the given activity.
 */
package com.alsavia.rebootmenuwidget;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class Donate {
	
	public static void tmlhodge(final Variables variables){
		Toast.makeText(variables, "THANK YOU!", Toast.LENGTH_SHORT).show();
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example/widget"));
		variables.startActivity(browserIntent);
}
}
