/*
 * Gives the notification factory PendingIntents that open NoteActivity in a new task, one for app
 * launch and one for a message.
 */
package com.valvidor.donote.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.valvidor.donote.NoteActivity;
import com.valvidor.lib.sync.notification.NotificationFactory;

public class NotePendingIntentFactory extends NotificationFactory {

    public NotePendingIntentFactory(Context context) {
        super(context);
    }

    @Override
    protected PendingIntent getLaunchIntent(Context context) {
        // A new task is needed because the activity is started from a notification, not from an
        // activity context.
        Intent i = new Intent(context, NoteActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with FLAG_UPDATE_CURRENT means repeated calls get the same PendingIntent,
        // updated with the newest intent's extras.
        return
            PendingIntent
                .getActivity(
                    context,
                    1,
                    i,
                    PendingIntent.FLAG_UPDATE_CURRENT
                );
    }

    @Override
    protected PendingIntent getMessageIntent(Context context, String s) {
        // The message s is not put into the intent, so a message opens NoteActivity just as a
        // launch does, through the same PendingIntent.
        Intent i = new Intent(context, NoteActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return
            PendingIntent
                .getActivity(
                    context,
                    1,
                    i,
                    PendingIntent.FLAG_UPDATE_CURRENT
                );
    }

}
