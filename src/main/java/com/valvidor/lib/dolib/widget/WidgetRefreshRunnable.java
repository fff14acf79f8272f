/*
 * Captures everything updateWidget needs, so the redraw can run later from a queue; it then
 * redraws the widget with status NONE for the same recipe.
 */
package com.valvidor.lib.dolib.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Bundle;

/**
 * Redraws a widget with its normal rows after the check mark has shown.
 */
class WidgetRefreshRunnable implements Runnable {

    final AbsDoWidgetLarge widget;
    final Context context;
    final AppWidgetManager manager;
    final int appWidgetId;
    final Bundle options;
    final String recipeId;

    WidgetRefreshRunnable(AbsDoWidgetLarge widget, Context context, AppWidgetManager manager, int appWidgetId, Bundle options, String recipeId) {
        this.widget = widget;
        this.context = context;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
        this.options = options;
        this.recipeId = recipeId;
    }

    @Override
    public void run() {
        // NONE brings the row back to its image in place of the check mark.
        widget.updateWidget(context, manager, appWidgetId, options, WidgetStatus.NONE, recipeId);
    }
}
