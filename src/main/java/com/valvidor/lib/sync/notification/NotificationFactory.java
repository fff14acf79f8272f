/*
 * Subclasses supply the two PendingIntents, and createNotification builds a notification that
 * clears itself on tap. It uses the app's launcher icon as the small icon and the app's label as
 * the title. On Android O and later it first registers the channel the builder needs.
 */
package com.valvidor.lib.sync.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Builds the notification of a push message; the app says what tapping it opens.
 */
public abstract class NotificationFactory {

    /**
     * A single channel id used for every push; creating a channel with an id that already exists
     * does not add a second channel, so it can be created on each call.
     */
    private static final String CHANNEL_ID = "push";

    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    protected abstract PendingIntent getLaunchIntent(Context context);

    protected abstract PendingIntent getMessageIntent(Context context, String message);

    /**
     * A message opens its message intent; a push without text opens the launch intent.
     */
    public Notification createNotification(String message) {
        Notification.Builder builder;
        // From Android O on, a notification needs a channel that exists, so the channel is created
        // before the builder that names it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The message is the body text, and it also picks the tap target: null opens the launch
        // intent, and any other text, even an empty string, opens the message intent.
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(message == null ? getLaunchIntent(context) : getMessageIntent(context, message))
                .build();
    }
}
