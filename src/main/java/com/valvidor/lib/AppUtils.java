/*
 * Small stateless helpers over the Android context: colour parsing, display size, app label and
 * the layout-width test.
 */
package com.valvidor.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.WindowManager;

public final class AppUtils {

    /**
     * Parses a brand colour such as "#E53935" or "E53935".
     */
    public static int parseColor(String color, Context context) {
        // Adds the missing hash, so "E53935" becomes "#E53935"; Color.parseColor throws
        // IllegalArgumentException for a value it can't parse.
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Tablets, 600dp and wider, use the wide layout.
     */
    public static boolean isWideLayout(Context context) {
        // smallestScreenWidthDp is the shorter side in dp, so rotating the device doesn't change
        // the result.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
