/*
 * ImageCallback for one widget row that sets the bitmap on the row's button image and then sends
 * the views object for appWidgetId to the AppWidgetManager.
 */
package com.valvidor.lib.dolib.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.valvidor.lib.dolib.R;

/**
 * Puts a loaded channel image into its widget row and pushes the widget again.
 */
class RowImageUpdater implements ImageCallback {

    final AbsDoWidgetLarge widget;
    final RemoteViews recipeView;
    final AppWidgetManager manager;
    final int appWidgetId;
    final RemoteViews views;

    RowImageUpdater(AbsDoWidgetLarge widget, RemoteViews recipeView, AppWidgetManager manager, int appWidgetId, RemoteViews views) {
        this.widget = widget;
        this.recipeView = recipeView;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
        this.views = views;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        recipeView.setImageViewBitmap(R.id.widget_do_large_recipe_btn, bitmap);
        // RemoteViews changes reach the screen only when they are sent to the manager, so this
        // update must come after the bitmap is set.
        manager.updateAppWidget(appWidgetId, views);
    }
}
