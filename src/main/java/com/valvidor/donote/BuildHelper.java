/*
 * Answers build-type questions by parsing a fixed name into BuildType, then decides on that answer
 * whether to register HockeyApp update checks and crash reporting.
 */
package com.valvidor.donote;

import android.app.Activity;
import android.content.Context;

import java.util.Calendar;

import com.valvidor.lib.AppPrefs;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.UpdateManager;

public class BuildHelper {

    public static boolean isDebugBuild() {
        // The name upper-cases to RELEASE, so valueOf yields RELEASE; this and the development
        // check return false, and only isReleaseBuild returns true.
        return BuildType.DEBUG.equals(BuildType.valueOf("release".toUpperCase()));
    }

    public static boolean isDevelopmentBuild() {
        return BuildType.DEVELOPMENT.equals(BuildType.valueOf("release".toUpperCase()));
    }

    public static boolean isReleaseBuild() {
        return BuildType.RELEASE.equals(BuildType.valueOf("release".toUpperCase()));
    }

    public static boolean isWithinFirstWeek(Context context) {
        final int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        final int firstDay = AppPrefs.getLastUpdateCheckDay(context);
        final int diff = currentDay - firstDay;
        // Days of the year are compared directly: a last check on day 10 and today being day 15
        // give 5, so true; across a new year the difference is negative, so false.
        return diff >= 0 && diff < 7;
    }

    public static void checkForUpdates(Activity activity) {
        // Registers only when the recorded check day is not within the past week, then stores
        // today so the following week is skipped.
        if (BuildHelper.isDevelopmentBuild() && !BuildHelper.isWithinFirstWeek(activity)) {
            UpdateManager.register(activity, "YOUR_HOCKEYAPP_APP_ID");
            AppPrefs.setLastUpdateCheckDay(activity, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        }
    }

    public static void registerCrashReporting(Activity activity) {
        if (BuildHelper.isDevelopmentBuild() || BuildHelper.isReleaseBuild()) {
            CrashManager.register(activity, "YOUR_HOCKEYAPP_APP_ID");
        }
    }
}
