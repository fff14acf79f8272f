/*
 * Stand-in for the update check of the crash and update service (HockeyApp), under the name the
 * app calls. It records what it was asked; there is no update server.
 */
package net.hockeyapp.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ai {

    public static final List<String> checks = new ArrayList<>();

    public static void a(Activity activity, String appId) {
        checks.add(activity.getClass().getName() + " " + appId);
    }
}
