/*
 * Rebuilds the whole widget view with a coloured bottom strip and pushes it to the home screen.
 * Each method reads the "settings" preferences for the widget theme and the width and height
 * padding, picks the dark or light layout from the theme, sets the strip image and padding,
 * reattaches the button's click intent and hands the views to Provider.pushWidgetUpdate. Because
 * each call builds a fresh RemoteViews, every property the widget needs is set again on each call.
 */
package com.alsavia.rebootmenuwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

public class ChangeWidgetBottom extends Variables
{

    /**
     * Shows the blue strip on both themes. A stored "widgettheme" of true, or no stored value,
     * selects the dark layout.
     */
    public static void changeimageblue(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("settings", MODE_MULTI_PROCESS);
        boolean theme2 = settings.getBoolean("widgettheme", true);
        int pw = settings.getInt("width", 6);
        int ph = settings.getInt("height", 0);

        if (theme2)
        {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            remoteViews.setImageViewResource(R.id.widgetbottom, R.drawable.roundedblue);
            // Padding is applied only from Jelly Bean on. The bottom gets four pixels more than
            // the top, so the defaults of width 6 and height 0 give left 6, top 0, right 6 and
            // bottom 4.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                remoteViews.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
            }
            // The click intent must be set again here, because pushing this new view set replaces
            // the widget's whole view, including any earlier click handler.
            remoteViews.setOnClickPendingIntent(R.id.widget_button, Provider.apm(context));
            Provider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
        }
        else
        {
            final RemoteViews remoteViewslight = new RemoteViews(context.getPackageName(), R.layout.widget_light);
            remoteViewslight.setImageViewResource(R.id.widgetbottom, R.drawable.roundedblue);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                remoteViewslight.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
            }
            remoteViewslight.setOnClickPendingIntent(R.id.widget_button, Provider.apm(context));
            Provider.pushWidgetUpdate(context.getApplicationContext(), remoteViewslight);
        }
    }

    /**
     * Same flow as changeimageblue, but the strip depends on the theme: the dark layout gets the
     * light grey drawable and the light layout gets the lighter grey one.
     */
    public static void changeimagegrey(Context context)
    {
        SharedPreferences settings = context.getSharedPreferences("settings", MODE_MULTI_PROCESS);
        boolean theme2 = settings.getBoolean("widgettheme", true);
        int pw = settings.getInt("width", 6);
        int ph = settings.getInt("height", 0);

        if (theme2)
        {
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            remoteViews.setImageViewResource(R.id.widgetbottom, R.drawable.roundedlightgrey);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                remoteViews.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
            }
            remoteViews.setOnClickPendingIntent(R.id.widget_button, Provider.apm(context));
            Provider.pushWidgetUpdate(context.getApplicationContext(), remoteViews);
        }
        else
        {
            final RemoteViews remoteViewslight = new RemoteViews(context.getPackageName(), R.layout.widget_light);
            remoteViewslight.setImageViewResource(R.id.widgetbottom, R.drawable.roundedlightlightgrey);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                remoteViewslight.setViewPadding(R.id.widget_container, pw, ph, pw, ph + 4);
            }
            remoteViewslight.setOnClickPendingIntent(R.id.widget_button, Provider.apm(context));
            Provider.pushWidgetUpdate(context.getApplicationContext(), remoteViewslight);
        }
    }
}
