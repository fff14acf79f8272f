/*
 * Lazily created singleton whose track methods each write one info line through Logger.
 */
package com.valvidor.lib.analytics;

import android.content.Context;

import com.valvidor.lib.log.Logger;

import java.util.Collections;
import java.util.Map;

/**
 * Records events. There is no analytics server, so each event is written to the log.
 */
public final class Analytics {

    private static Analytics instance;

    public static synchronized Analytics getInstance(Context context) {
        // Synchronized, so threads racing on first use still share one instance.
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void track(String name) {
        // The empty map is logged as "{}".
        track(name, Collections.<String, String>emptyMap());
    }

    public void track(String name, Map<String, String> properties) {
        Logger.info("event " + name + " " + properties);
    }

    public void trackEvent(String name, EventSource source, String id, String value) {
        // Null arguments are written as "null".
        Logger.info("event " + name + " source=" + source + " id=" + id + " value=" + value);
    }
}
