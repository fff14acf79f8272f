/*
 * Handles the do button: it sends the typed note through SyncManager with the session token, tells
 * the large note widget by broadcast to show progress, records analytics events and closes the
 * activity.
 */
package com.valvidor.donote;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valvidor.donote.widget.NoteWidgetLarge;
import com.valvidor.lib.analytics.Analytics;
import com.valvidor.lib.analytics.EventSource;
import com.valvidor.lib.dolib.widget.AbsDoWidgetLarge;
import com.valvidor.lib.session.Session;
import com.valvidor.lib.sync.SyncManager;

class WidgetDoClickListener implements View.OnClickListener {

    final WidgetActivity activity;

    WidgetDoClickListener(WidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final EditText noteInput = (EditText) activity.findViewById(R.id.widget_note);
        // Missing or empty input does nothing, so the dialog stays open.
        if (noteInput != null && !TextUtils.isEmpty(noteInput.getText())) {
            Context context = activity;
            final String authToken = Session.getInstance(context).getToken();
            SyncManager.getInstance(context)
                    .sendNote(activity.personalRecipeId, authToken, noteInput.getText().toString(), "BUTTON_WIDGET");

            // The broadcast targets NoteWidgetLarge explicitly and carries the widget id and
            // recipe id, so the receiver knows which widget instance to update.
            final Intent updateIntent = new Intent(context, NoteWidgetLarge.class);
            updateIntent.setAction(AbsDoWidgetLarge.ACTION_WIDGET_SHOW_PROGRESS);
            updateIntent.putExtra("EXTRA_APP_WIDGET_ID", activity.widgetId);
            updateIntent.putExtra("EXTRA_WIDGET_PERSONAL_RECIPE_ID", activity.personalRecipeId);
            context.sendBroadcast(updateIntent);

            Analytics.getInstance(context).track("active_user");
            Analytics.getInstance(context).trackEvent("do_pressed", EventSource.WIDGET, activity.personalRecipeId, authToken);
            // Finishing comes last, so the note, the broadcast and the events are all issued
            // before the exit animation starts.
            activity.finish();
        }
    }
}
