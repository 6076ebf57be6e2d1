/*
 * Top-level sendEvent overloads send Adjust constants to Adjust.trackEvent and AppMetrica
 * constants to AppMetrica.reportEvent, building any parameters as a nested JSON string through
 * templates.
 */
package secure.fast.unlimited.vpn.common.analytics

import com.adjust.sdk.Adjust
import io.appmetrica.analytics.AppMetrica

fun sendEvent(adjustEvent: AdjustEvents) {
    Adjust.trackEvent(adjustEvent.event)
}

fun sendEvent(event: AppMetricaEvents) {
    AppMetrica.reportEvent(event.eventName)
}

/**
 * Parameters nest one object level per key, ending in value, which defaults to "1"; for example,
 * (SCREEN, "main") sends {"main":"1"}.
 */
fun sendEvent(event: AppMetricaEvents, param1:String, value: String = "1") {
    AppMetrica.reportEvent(event.eventName, "{\"$param1\":\"$value\"}")
}

fun sendEvent(event: AppMetricaEvents, param1:String, param2:String, value: String = "1") {
    AppMetrica.reportEvent(event.eventName, "{\"$param1\":{\"$param2\":\"$value\"}}")
}

/**
 * Three keys give three levels, so (WINDOW, "a", "b", "c", "x") sends {"a":{"b":{"c":"x"}}}.
 */
fun sendEvent(event: AppMetricaEvents, param1:String, param2:String, param3:String, value: String = "1") {
    AppMetrica.reportEvent(event.eventName, "{\"$param1\":{\"$param2\":{\"$param3\":\"$value\"}}}")
}
