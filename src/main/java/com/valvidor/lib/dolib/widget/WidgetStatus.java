/*
 * Passed to AbsDoWidgetLarge.updateWidget; WidgetRefreshRunnable passes NONE.
 */
package com.valvidor.lib.dolib.widget;

/**
 * What a widget row shows: its image, a spinner while a note is sent, or the check mark.
 */
public enum WidgetStatus {
    NONE, LOADING, SUCCESS
}
