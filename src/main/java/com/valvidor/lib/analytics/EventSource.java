/*
 * Enum of three origins, which trackEvent writes into its log line by name.
 */
package com.valvidor.lib.analytics;

/**
 * Where a tracked action came from.
 */
public enum EventSource {
    NONE, SHARE_INTENT, WIDGET
}
