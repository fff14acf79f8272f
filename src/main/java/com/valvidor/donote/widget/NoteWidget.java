/*
 * Sets every updated widget instance to one layout whose button opens WidgetActivity. Because the
 * request code is always 0 and FLAG_UPDATE_CURRENT is used, all instances share the same
 * PendingIntent. A single updateAppWidget call applies the views to the whole id array.
 */
package com.valvidor.donote.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valvidor.donote.R;
import com.valvidor.donote.WidgetActivity;

public class NoteWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_do_note);

        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, WidgetActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.do_note_widget_button, pendingIntent);

        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetIds, views);
    }

}
