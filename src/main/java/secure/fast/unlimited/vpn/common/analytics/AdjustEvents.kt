/*
 * Maps each tracked app action to an Adjust event object built from a token string; the
 * sendEvent(AdjustEvents) overload passes that stored object to Adjust.trackEvent.
 */
package secure.fast.unlimited.vpn.common.analytics

import com.adjust.sdk.AdjustEvent

/**
 * Each constant creates its AdjustEvent once, when the enum is initialised, so every send for that
 * constant reuses the same object.
 */
enum class AdjustEvents(val event: AdjustEvent) {
    TRACKING_RR1(AdjustEvent("8h0dus")),
    TRACKING_RR2(AdjustEvent("k1w2x2")),
    TRACKING_RR3(AdjustEvent("zfsbpp")),
    TRACKING_RR4(AdjustEvent("9xryxy")),

    RATE_US_SHOW(AdjustEvent("ookniy")),

    THEME_DARK(AdjustEvent("lukm6b")),
    THEME_LIGHT(AdjustEvent("olo20d")),

    START_TRIAL(AdjustEvent("muzpgc")),
    START_SUBSCR(AdjustEvent("n16h4y")),

    ONBOARDING_STEP2(AdjustEvent("hbfe5p")),
    ONBOARDING_PAYWALL(AdjustEvent("xgfxi2")),
    ONBOARDING_CLICK(AdjustEvent("r70pfe")),
    
    CONNECTION_VPN(AdjustEvent("1jpw6b")),

    SELECT_SERVER(AdjustEvent("pfm9r8")),

    SCREEN_MAIN(AdjustEvent("gbuv1n")),

    APP_OPENED(AdjustEvent("ddj5a0")),

    AD_VAST(AdjustEvent("5qbe0b")),
    AD_INTERSTITIAL(AdjustEvent("1cqm4c")),
    AD_APPOPENADS(AdjustEvent("1inpxh"));

}
