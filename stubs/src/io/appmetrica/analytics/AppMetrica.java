/*
 * Stand-in for AppMetrica's AppMetrica entry point: the served SDK refuses the app's placeholder API key at
 * activation. Events are kept in memory (name and JSON attributes) and logged; nothing is sent anywhere.
 */
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AppMetrica {
    private static final List<String[]> reportedEvents = new ArrayList<>();
    private static AppMetricaConfig activeConfig;

    private AppMetrica() {
    }

    public static synchronized void activate(Context context, AppMetricaConfig config) {
        activeConfig = config;
    }

    public static void reportEvent(String eventName) {
        reportEvent(eventName, (String) null);
    }

    public static synchronized void reportEvent(String eventName, String jsonValue) {
        reportedEvents.add(new String[]{eventName, jsonValue});
        Log.i("AppMetrica", eventName + (jsonValue == null ? "" : " " + jsonValue));
    }

    /** The events reported so far, each as {name, JSON attributes or null}. */
    public static synchronized List<String[]> getReportedEvents() {
        return new ArrayList<>(reportedEvents);
    }

    public static synchronized boolean isActivated() {
        return activeConfig != null;
    }
}
