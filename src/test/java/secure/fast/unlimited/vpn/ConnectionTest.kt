/*
 * Exercises connecting from the main screen. Each test calls ready() to pass the splash and wait
 * for the saved profile, then taps start and checks the VPN state service, the activity's
 * connection state, the backend's per-device counters, reported analytics events, dialogs and
 * toasts. answerConsent plays the system consent screen, and closeDialog dismisses a limit dialog
 * without taking its reward. The limit tests steer the answer by setting the backend's allowed
 * sessions, bytes and seconds before each tap.
 */
package secure.fast.unlimited.vpn

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import io.appmetrica.analytics.AppMetrica
import java.security.KeyStore
import java.util.Collections
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.logic.TrustedCertificateManager
import org.strongswan.android.logic.VpnStateService
import secure.fast.unlimited.vpn.presentation.states.ConnectionState

class ConnectionTest : AppTest() {
    private fun exists(text: String) = compose.onAllNodesWithTextExists(text)
    /**
     * This is a getter, so each read sees the current activity's value.
     */
    private val state get() = activity.connectionStateObserver.connectionState.value
    /**
     * The id is read at call time; the backend looks devices up by it.
     */
    private val uuid get() = runBlocking { activity.prefs.uuid.first() }

    /** Main screen up, servers synced and the selected server's profile saved. */
    private fun ready() {
        AppHost.passSplash(compose)
        waitForProfile()
    }

    private fun connect() {
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Connected") }
    }

    private fun closeDialog() {
        val anyText = hasText("", substring = true)
        // Targets the clickable node inside a dialog that has no text on it or under it, which is
        // the close control, so the reward button is not pressed; the action fails if zero or
        // several nodes match.
        compose.onNode(hasClickAction() and !anyText and !hasAnyDescendant(anyText) and hasAnyAncestor(isDialog()))
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Answers the system's VPN consent screen, once the app has asked for it. */
    private fun answerConsent(result: Int) {
        val consent = Intent("android.net.vpn.PREPARE")
        // A non-null prepare result makes the app ask for consent by starting this intent for a
        // result.
        ShadowVpnService.setPrepareResult(consent)
        AppHost.tapStart(compose)
        // Each call takes the next started activity off the queue, so once found the match is kept
        // in request and not asked for again.
        val asked = { shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == consent.action } }
        var request = asked()
        AppHost.waitFor(compose) { request != null || asked().also { request = it } != null }
        // Hands the result code back to the activity as the system screen would.
        shadowOf(activity).receiveResult(request!!.intent, result, null)
    }

    @Test
    fun firstOpenConnectsWithoutAnInterstitialAfterConsentAndShowsConnected() {
        ready()
        val eventsBefore = AppMetrica.getReportedEvents().size
        answerConsent(Activity.RESULT_OK)
        AppHost.waitFor(compose) { exists("Connected") }
        assertEquals(VpnStateService.State.CONNECTED, AppHost.stateService.state)
        assertEquals(ConnectionState.CONNECTED, state)
        compose.onNodeWithText("Connection details").assertExists()
        // One session on the backend shows that the connect passed its limits check once.
        assertEquals(1, AppHost.backend!!.device(uuid)!!.sessions)
        assertFalse(eventsSince(eventsBefore).any { it.first == "ad.impression.interstitial.notready" })
    }

    @Test
    fun laterOpenGoesOnWhenTheInterstitialIsNotReady() {
        ready()
        // reopen makes this a later open, where the interstitial is tried; connecting must go on
        // even though it is not ready.
        reopen()
        val eventsBefore = AppMetrica.getReportedEvents().size
        connect()
        assertTrue(eventsSince(eventsBefore).any { it.first == "ad.impression.interstitial.notready" })
    }

    @Test
    fun refusedVpnConsentLeavesTheAppDisconnected() {
        ready()
        answerConsent(Activity.RESULT_CANCELED)
        AppHost.waitFor(compose) { state == ConnectionState.DISCONNECTED || state == ConnectionState.DISABLE }
        assertEquals(VpnStateService.State.DISABLED, AppHost.stateService.state)
        assertFalse(exists("Connected"))
    }

    @Test
    fun startWhileConnectedDisconnects() {
        ready()
        connect()
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Disconnected") && !exists("Connection details") }
        assertEquals(VpnStateService.State.DISABLED, AppHost.stateService.state)
    }

    @Test
    fun failedConnectionShowsTheErrorToastSendsTheEventAndDisconnects() {
        ready()
        // Emptying the local certificate store and clearing the manager's cache leaves no server
        // certificate to connect with.
        val store = KeyStore.getInstance("LocalCertificateStore").apply { load(null, null) }
        Collections.list(store.aliases()).forEach(store::deleteEntry)
        TrustedCertificateManager.getInstance().reset()
        val eventsBefore = AppMetrica.getReportedEvents().size
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { ShadowToast.getTextOfLatestToast() == "Server certificate is unavailable" }
        AppHost.waitFor(compose) { AppHost.stateService.state == VpnStateService.State.DISABLED }
        assertTrue(eventsSince(eventsBefore).contains("tracking.connection" to "{\"error\":\"certificate_unavailable\"}"))
        assertFalse(exists("Connected"))
    }

    @Test
    fun eachLimitCodeOpensItsDialogWithTheLimitsFilledIn() {
        ready()
        val backend = AppHost.backend!!
        // Each case gives the allowed sessions, bytes and seconds, then the title and text. A zero
        // allowance counts as used up, so 10/0/one day gives traffic, 0/0/one day gives
        // connections and traffic, 0/1 GiB/0 gives connections and time, 0/1 GiB/one day gives
        // connections alone, and 10/1 GiB/0 gives time alone; the texts show the zero allowances.
        val cases = listOf(
            Triple(Triple(10, 0L, 86_400L), "Traffic limit reached", "You have used your 0 MB of free traffic. Watch a short video to keep going."),
            Triple(Triple(0, 0L, 86_400L), "Connection and traffic limits reached", "You have used your 0 MB of free traffic and all 0 free connections."),
            Triple(Triple(0, 1L shl 30, 0L), "Connection and time limits reached", "You have used your 0 free minutes and all 0 free connections."),
            Triple(Triple(0, 1L shl 30, 86_400L), "Connection limit reached", "You have used all 0 free connections."),
            Triple(Triple(10, 1L shl 30, 0L), "Time limit reached", "You have used your 0 free minutes."),
        )
        for ((limits, title, description) in cases) {
            backend.limitSessions = limits.first
            backend.limitBytes = limits.second
            backend.limitSeconds = limits.third
            AppHost.tapStart(compose)
            AppHost.waitFor(compose) { exists(title) }
            compose.onNodeWithText(description).assertExists()
            closeDialog()
            AppHost.waitFor(compose) { !exists(title) }
            // Closing without the reward leaves the state DISABLE before the next case taps start.
            assertEquals(ConnectionState.DISABLE, state)
        }
        compose.onNodeWithText("Get 5 connections and 60 min").assertDoesNotExist()
        // An answer without its code is an unknown code, not "no limits".
        backend.limitSessions = 10
        // The next limits answer lacks that field; the app falls back to the traffic dialog and
        // stays disabled.
        backend.omittedField = "isLimited"
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Traffic limit reached") }
        assertEquals(ConnectionState.DISABLE, state)
    }

    @Test
    fun confirmingALimitDialogSendsTheRewardAndConnects() {
        ready()
        AppHost.backend!!.limitSessions = 0
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Connection limit reached") }
        // The reward adds five sessions on the backend, and the app goes on to connect.
        AppHost.tap(compose, "Get 5 connections more")
        AppHost.waitFor(compose) { exists("Connected") }
        assertEquals(5, AppHost.backend!!.device(uuid)!!.addedSessions)
    }

    @Test
    fun detailsScreenShowsTheServerItsAddressAndMinutesAndGoesBack() {
        ready()
        connect()
        AppHost.tap(compose, "Connection details")
        // The details screen is up once neither the main status nor the country button shows.
        AppHost.waitFor(compose) { exists("127.0.0.1") && !exists("Disconnected") && !exists("Choose a country") }
        compose.onNodeWithText("Germany").assertExists()
        compose.onNodeWithText("0 min").assertExists()
        AppHost.tap(compose, "Check")
        assertEquals(Intent.ACTION_VIEW, shadowOf(AppHost.app).nextStartedActivity.action)
        // Tapping start on the details screen disconnects and returns to the main screen.
        AppHost.tapStart(compose)
        AppHost.waitFor(compose) { exists("Choose a country") }
    }
}
