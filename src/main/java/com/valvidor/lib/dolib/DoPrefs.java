/*
 * Wraps the shared Prefs helper with fixed store names and keys, so callers read and write show
 * counters, a recipe index, added flags and per-widget layout values without handling key strings.
 * Each getter passes its own default (0 or false), which is returned for an entry that was never
 * written. Global values live in one store and per-widget values in a second, so clearing the
 * global store does not touch widget settings.
 */
package com.valvidor.lib.dolib;

import android.content.Context;

import com.valvidor.lib.Prefs;

public class DoPrefs {

    private static final String PREFS_NAME = "com.valvidor.lib.dolib.PREFS";
    /**
     * Separate store for values keyed by app widget id; clearPrefs below does not pass this store
     * name.
     */
    private static final String PREFS_APP_WIDGET = "com.valvidor.dobutton.PREFS_APP_WIDGET";

    private static final String KEY_WIDGET_SHOW_COUNT = "com.valvidor.lib.dolib.banner.WIDGET_SHOW_COUNT";
    private static final String KEY_HOVERING_SHOW_COUNT = "com.valvidor.lib.dolib.banner.HOVERING_SHOW_COUNT";
    private static final String KEY_RECIPE_INDEX = "com.valvidor.lib.dolib.banner.RECIPE_INDEX";
    private static final String KEY_WIDGET_ADDED = "com.valvidor.lib.dolib.WIDGET_ADDED";
    private static final String KEY_HOVERING_ADDED = "com.valvidor.lib.dolib.HOVERING_ADDED";

    public static void setWidgetShowCount(Context context, int count) {
        Prefs.put(context, PREFS_NAME, KEY_WIDGET_SHOW_COUNT, count);
    }

    public static int getWidgetShowCount(Context context) {
        return Prefs.get(context, PREFS_NAME, KEY_WIDGET_SHOW_COUNT, 0);
    }

    public static void setHoveringShowCount(Context context, int count) {
        Prefs.put(context, PREFS_NAME, KEY_HOVERING_SHOW_COUNT, count);
    }

    public static int getHoveringShowCount(Context context) {
        return Prefs.get(context, PREFS_NAME, KEY_HOVERING_SHOW_COUNT, 0);
    }

    public static void setRecipeIndex(Context context, int index) {
        Prefs.put(context, PREFS_NAME, KEY_RECIPE_INDEX, index);
    }

    public static int getRecipeIndex(Context context) {
        return Prefs.get(context, PREFS_NAME, KEY_RECIPE_INDEX, 0);
    }

    public static void setWidgetAdded(Context context, boolean added) {
        Prefs.put(context, PREFS_NAME, KEY_WIDGET_ADDED, added);
    }

    public static boolean isWidgetAdded(Context context) {
        return Prefs.get(context, PREFS_NAME, KEY_WIDGET_ADDED, false);
    }

    public static boolean isHoveringAdded(Context context) {
        return Prefs.get(context, PREFS_NAME, KEY_HOVERING_ADDED, false);
    }

    /**
     * The widget id is appended to the key, so widget 42 stores its index under
     * com.valvidor.lib.dolib.WIDGET_LARGE_FIRST_INDEX-42 and each widget keeps its own entry.
     */
    public static void setWidgetLargeFirstIndex(Context context, int widgetId, int index) {
        Prefs.put(context, PREFS_APP_WIDGET, "com.valvidor.lib.dolib.WIDGET_LARGE_FIRST_INDEX-" + widgetId, index);
    }

    public static int getWidgetLargeFirstIndex(Context context, int widgetId) {
        // Must build exactly the same key string as the setter above, or it will read a different
        // entry; a widget with nothing saved gets 0.
        return Prefs.get(context, PREFS_APP_WIDGET, "com.valvidor.lib.dolib.WIDGET_LARGE_FIRST_INDEX-" + widgetId, 0);
    }

    public static void setWidgetLargeRows(Context context, int widgetId, int rows) {
        Prefs.put(context, PREFS_APP_WIDGET, "com.valvidor.lib.dolib.WIDGET_LARGE_ROWS-" + widgetId, rows);
    }

    /**
     * Only PREFS_NAME is passed, so the per-widget entries in PREFS_APP_WIDGET are left as they
     * are.
     */
    public static void clearPrefs(Context context) {
        Prefs.clear(context, PREFS_NAME, null);
    }
}
