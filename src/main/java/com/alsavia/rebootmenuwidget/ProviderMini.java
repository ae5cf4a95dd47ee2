/*
 * Draws the minimal widget. onUpdate picks the dark or light layout from "widgettheme", the same
 * layouts Provider uses, and makes the whole linearLayout a click target that broadcasts the "M"
 * action handled by ReceiverMini. No padding is applied. pushWidgetUpdate updates every instance
 * of this provider by component name, ignoring appWidgetIds.
 */
package com.alsavia.rebootmenuwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

//checks theme preference, then loads the proper layout
public class ProviderMini extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);

        boolean theme = settings.getBoolean("widgettheme", true);

        RemoteViews updateViews;
        if (theme) {
            updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);

            // A click anywhere in linearLayout, not just on widget_button, sends the broadcast.
            updateViews.setOnClickPendingIntent(R.id.linearLayout, apmmini(context));
            pushWidgetUpdate(context, updateViews);
        } else {
            updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_light);

            updateViews.setOnClickPendingIntent(R.id.linearLayout, apmmini(context));
            pushWidgetUpdate(context, updateViews);
        }
    }

    /**
     * Built like Provider.apm but with action M. The two widgets' clicks therefore stay distinct
     * PendingIntents and reach different receivers, even though both use request code 0.
     */
    public static PendingIntent apmmini(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.appwidget.action.M");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }


    // Updates the widget when something changes, or when a user does an action
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context, ProviderMini.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Instruct the widget manager to update the widget
        if (manager != null) {
            manager.updateAppWidget(myWidget, remoteViews);
        }
    }
}
