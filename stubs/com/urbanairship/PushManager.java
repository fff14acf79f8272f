/*
 * Stand-in for the push service's push manager (Urban Airship). Enabling push gives out a push id
 * (APID); a delivered message is posted as the notification that the app's factory builds.
 */
package com.urbanairship;

import android.app.NotificationManager;
import android.content.Context;

import com.valvidor.lib.sync.notification.NotificationFactory;

import java.util.UUID;

public class PushManager {

    private final Context context;
    private NotificationFactory factory;
    private String apid;
    private int nextId = 1;

    PushManager(Context context) {
        this.context = context;
    }

    /**
     * Enables or disables push; an enabled device has a push id.
     */
    public void a(boolean enabled) {
        apid = enabled ? (apid == null ? UUID.randomUUID().toString() : apid) : null;
    }

    public void a(NotificationFactory factory) {
        this.factory = factory;
    }

    /**
     * The push id, or null while push is off.
     */
    public String t() {
        return apid;
    }

    /**
     * A push message reaches the device.
     */
    public void deliver(String message) {
        if (apid != null && factory != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(nextId++, factory.createNotification(message));
        }
    }
}
