/*
 * The provider form gathers every id getAppWidgetIds holds for that provider and passes them on to
 * the per-id update path.
 */
package com.alsavia.rebootmenuwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The home screen's part that Robolectric lacks: an update sent to a provider reaches its widgets,
 * and one sent to no widget (the invalid id) is passed over, as on a phone.
 */
@Implements(AppWidgetManager.class)
public class WidgetHost extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        updateAppWidget(getAppWidgetIds(provider), views);
    }

    @Implementation
    @Override
    protected void updateAppWidget(int appWidgetId, RemoteViews views) {
        // Only INVALID_APPWIDGET_ID is skipped; every other id reaches the parent shadow
        // unchanged.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) super.updateAppWidget(appWidgetId, views);
    }
}
