/*
 * Robolectric tests of the ad wiring, checked through the ad SDK's log lines and the analytics
 * events reported. One test checks consent, loading and resume for a non-pro user, then checks
 * that a pro user's new open only pauses and sets consent, with no init or loads. The other test
 * calls the interstitial and rewarded listeners held by AdsManagerImpl directly, then checks the
 * events reported and the extra sessions recorded by the test backend.
 */
package secure.fast.unlimited.vpn

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import secure.fast.unlimited.vpn.common.ads.AdsManagerImpl

class AdsTest : AppTest() {
    private val prefs get() = activity.prefs
    private fun exists(text: String) = compose.onAllNodesWithTextExists(text)
    /**
     * Only log entries whose tag starts with the SDK prefix count, so app logs that mention the
     * same text cannot match.
     */
    private fun ironSourceSaid(text: String) = ShadowLog.getLogs().any { it.tag.startsWith("LevelPlaySDK") && text in it.msg }

    /** The listener that the ads manager built and handed to IronSource. */
    private inline fun <reified T> listener(field: String): T =
        AdsManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.get(AppHost.app.adsManagerImpl) as T

    @Test
    fun consentIsCheckedOnCreateIronSourceFollowsTheActivityAndIsSetUpForNonProUsersOnly() {
        AppHost.passSplash(compose)
        // Waits for the rewarded load first; the assertions below check lines logged by then.
        AppHost.waitFor(compose) { ironSourceSaid("loadRewardedVideo()") }
        assertTrue(ironSourceSaid("setConsent - consent = true"))
        assertTrue(ironSourceSaid("loadInterstitial()"))
        assertTrue(ironSourceSaid("onResume()"))
        runBlocking { prefs.updateProVersionStatus(true) }
        // Clearing the log leaves only what the reopened activity logs for the checks below.
        ShadowLog.clear()
        reopen()
        // No log line marks the end of a pro user's setup, so the test waits 1.5 s of real time
        // for any late init or load to show.
        val end = System.currentTimeMillis() + 1500
        AppHost.waitFor(compose) { System.currentTimeMillis() > end }
        assertTrue(ironSourceSaid("onPause()"))
        assertTrue(ironSourceSaid("setConsent - consent = true"))
        assertFalse(ironSourceSaid("init("))
        assertFalse(ironSourceSaid("loadInterstitial()"))
        assertFalse(ironSourceSaid("loadRewardedVideo()"))
    }

    @Test
    fun aShownInterstitialAndAGrantedRewardCallBackThroughTheListeners() {
        AppHost.passSplash(compose)
        reopen()
        // Zero sessions makes the next start hit the limit, which brings up the limit screen.
        AppHost.backend!!.limitSessions = 0
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Connection limit reached") }
        val before = AppMetrica.getReportedEvents().size
        // Calling the listener directly takes the place of the SDK showing an ad. The resulting
        // event must carry connection_turn_on.
        listener<LevelPlayInterstitialListener>("levelPlayInterstitialListener").onAdShowSucceeded(AdInfo())
        AppHost.waitFor(compose) { eventsSince(before).contains("ad.impression.interstitial" to "{\"connection_turn_on\":\"1\"}") }

        AppHost.tap(compose, "Get 5 connections more")
        AppHost.waitFor(compose) { exists("Connected") }
        val uuid = runBlocking { prefs.uuid.first() }
        // Tapping the offer adds 5 sessions on the backend. The reward below must raise the total
        // to 10.
        AppHost.waitFor(compose) { AppHost.backend!!.device(uuid)!!.addedSessions == 5 }
        val beforeReward = AppMetrica.getReportedEvents().size
        listener<LevelPlayRewardedVideoListener>("levelPlayRewardedVideoListener")
            .onAdRewarded(Placement(0, "DefaultRewardedVideo", true, "Reward", 5, null), AdInfo())
        AppHost.waitFor(compose) { AppHost.backend!!.device(uuid)!!.addedSessions == 10 }
        assertTrue(eventsSince(beforeReward).contains("ad.impression.vast" to "{\"connection_limit_reached\":\"1\"}"))
    }
}
