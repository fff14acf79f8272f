/*
 * Stand-in for the push service (Urban Airship), under the names the app calls: take-off with the
 * options, and the push manager that m() returns.
 */
package com.urbanairship;

import android.app.Application;

public class ai {

    private static ai instance;

    private final PushManager pushManager;
    final a_2 options;

    private ai(Application application, a_2 options) {
        this.options = options;
        this.pushManager = new PushManager(application);
    }

    public static void a(Application application, a_2 options) {
        instance = new ai(application, options);
    }

    public static ai a() {
        return instance;
    }

    public PushManager m() {
        return pushManager;
    }
}
