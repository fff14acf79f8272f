/*
 * Stand-in for the crash reports of the crash and update service (HockeyApp), under the name the
 * app calls. It records what it was asked; there is no crash server.
 */
package net.hockeyapp.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    public static final List<String> registrations = new ArrayList<>();

    public static void a(Activity activity, String appId) {
        registrations.add(activity.getClass().getName() + " " + appId);
    }
}
