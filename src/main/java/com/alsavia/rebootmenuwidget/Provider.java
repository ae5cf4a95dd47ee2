/*
 * Draws the full-size widget. onUpdate picks the dark or light layout from "widgettheme", pads the
 * container from the stored "width" and "height", and wires the button to a broadcast that
 * Receiver handles. pushWidgetUpdate applies the result to every instance of this provider by
 * component name, not by the widget IDs it is given.
 */
package com.alsavia.rebootmenuwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

//checks user size preference and theme preference, then loads the proper layout
public class Provider extends AppWidgetProvider {

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call. The
     * action string must match the one Receiver checks.
     */
    public static PendingIntent apm(Context context) {
        Intent intent = new Intent();
        intent.setAction("android.appwidget.action.U");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Updates the widget when something changes, or when a user does an action
    public static void pushWidgetUpdate(Context context, RemoteViews remoteViews) {
        ComponentName myWidget = new ComponentName(context, Provider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Instruct the widget manager to update the widget
        if (manager != null) {
            manager.updateAppWidget(myWidget, remoteViews);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_MULTI_PROCESS);

        boolean theme = settings.getBoolean("widgettheme", true);
        // With nothing stored, width 6 and height 0 give padding of 6, 0, 6, 4 (left, top, right,
        // bottom).
        int pw = settings.getInt("width", 6);
        int ph = settings.getInt("height", 0);

        RemoteViews updateViews;
        if (theme) {
            updateViews = new RemoteViews(context.getPackageName(), R.layout.widget);
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                 // setViewPadding exists only from API 16, so older devices keep the layout's own
                 // padding. Values are in pixels, and the bottom always gets 4 more than the top.
                 updateViews.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
             }

            updateViews.setOnClickPendingIntent(R.id.widget_button, apm(context));
            pushWidgetUpdate(context, updateViews);
        } else {
            updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_light);
             if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                 updateViews.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
             }

            updateViews.setOnClickPendingIntent(R.id.widget_button, apm(context));
            pushWidgetUpdate(context, updateViews);
        }
    }
}
