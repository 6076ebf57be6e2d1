/*
 * Holds the event names that the sendEvent overloads pass to AppMetrica, either alone or with a
 * nested JSON parameter string.
 */
package secure.fast.unlimited.vpn.common.analytics

/**
 * Each constant's eventName is the exact string AppMetrica receives, so renaming a value changes
 * the reported event name.
 */
enum class AppMetricaEvents(val eventName: String) {

    RATE_US("rateus.show"),
    RATE_US_CONFIRM("rateus_system.show"),
    TRACKING_CONFIRMED("tracking.confirmed"),
    TRACKING_RR1("tracking.rr1"),
    TRACKING_RR2("tracking.rr2"),
    TRACKING_RR3("tracking.rr3"),
    TRACKING_RR4("tracking.rr4"),
    THEME_DARK("theme_dark"),
    THEME_LIGHT("theme_light"),
    SUBSCRIPTION("subscription"),

    SCREEN("screen"),
    SCREEN_MAIN("screen_main"),
    WINDOW("window"),

    TRACKING_CONNECTION("tracking.connection"),
    TRACKING_CONNECTED("tracking.connected"),

    /**
     * Each ad format has a second name, formed by adding .notready, that is kept separate from its
     * impression name.
     */
    AD_IMPRESS_INTERSTITIAL("ad.impression.interstitial"),
    AD_IMPRESS_INTERSTITIAL_NOT_READY("ad.impression.interstitial.notready"),
    AD_IMPRESS_VAST("ad.impression.vast"),
    AD_IMPRESS_VAST_NOT_READY("ad.impression.vast.notready")
}
