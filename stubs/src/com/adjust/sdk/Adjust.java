/*
 * Stand-in for Adjust's Adjust entry point: the served SDK refuses the app's placeholder app token, so it never
 * starts and drops every event. Events tracked after initSdk are kept in memory (their tokens) and logged when
 * the config asks for VERBOSE; nothing is sent anywhere.
 */
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final List<String> trackedEvents = new ArrayList<>();
    private static AdjustConfig config;

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        if (config == null) return;
        trackedEvents.add(event.eventToken);
        if (config.logLevel == LogLevel.VERBOSE) Log.v("Adjust", "event " + event.eventToken);
    }

    /** The tokens of the events tracked so far, in order. */
    public static synchronized List<String> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
