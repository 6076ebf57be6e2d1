/*
 * Robolectric tests of the per-open bookkeeping kept in the app's prefs: the open counter, the
 * first start time, the retention event chosen by hours since that start, the trial or
 * subscription event by pro status, the rate-us schedule, and nested analytics parameters. Each
 * case drives a fresh open through reopen, which returns once the new count is stored.
 */
package secure.fast.unlimited.vpn

import com.adjust.sdk.Adjust
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class AppLifecycleTest : AppTest() {
    private val prefs get() = activity.prefs
    private fun exists(text: String) = compose.onAllNodesWithTextExists(text)

    @Test
    fun eachOpenIsCountedAndTheFirstStartTimeIsKept() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { runBlocking { prefs.appStartTime.first() } > 0 }
        val firstStart = runBlocking { prefs.appStartTime.first() }
        // The start time is stored in seconds, and the check allows 30 s of drift from now.
        assertEquals(System.currentTimeMillis() / 1000.0, firstStart.toDouble(), 30.0)
        reopen()
        assertEquals(2, runBlocking { prefs.appOpenCounter.first() })
        // The second open must keep the first start time, not overwrite it.
        assertEquals(firstStart, runBlocking { prefs.appStartTime.first() })
    }

    @Test
    fun retentionEventFollowsTheHoursSinceTheFirstStart() {
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { runBlocking { prefs.appStartTime.first() } > 0 }
        val now = System.currentTimeMillis() / 1000
        // Maps each retention event name to the Adjust token expected for it, so both trackers are
        // checked against the same step.
        val adjustTokens = mapOf("tracking.rr1" to "8h0dus", "tracking.rr2" to "k1w2x2", "tracking.rr3" to "zfsbpp", "tracking.rr4" to "9xryxy")
        // Cases: 24 hours sends nothing, 30 and 48 hours give rr1, 49 gives rr2, 73 gives rr3 and
        // 100 gives rr4. These cases pin the boundaries just past 24, 48 and 72 hours.
        for ((hours, expected) in listOf(24 to null, 30 to "tracking.rr1", 48 to "tracking.rr1",
            49 to "tracking.rr2", 73 to "tracking.rr3", 100 to "tracking.rr4")) {
            // Moving the stored start time back simulates the elapsed hours; the next open
            // computes the retention step from it.
            runBlocking { prefs.updateAppStartTime(now - hours * 3600L) }
            val before = AppMetrica.getReportedEvents().size
            val adjustBefore = Adjust.getTrackedEvents().size
            reopen()
            // The event is sent after the new count is stored, so wait for it before comparing.
            if (expected != null) AppHost.waitFor(compose) { eventsSince(before).any { it.first == expected } }
            val sent = eventsSince(before).map { it.first }.filter { it.startsWith("tracking.rr") }
            assertEquals("after $hours hours", listOfNotNull(expected), sent)
            // Only retention tokens are kept, so other events tracked during the open cannot
            // interfere.
            val tracked = Adjust.getTrackedEvents().drop(adjustBefore).filter { it in adjustTokens.values }
            assertEquals("after $hours hours", listOfNotNull(adjustTokens[expected]), tracked)
        }
    }

    @Test
    fun unpaidUserStartsTheTrialAndProUserTheSubscription() {
        AppHost.passSplash(compose)
        val trialOrSubscription = setOf("muzpgc", "n16h4y")
        // Runs non-pro first, then pro. A reopen follows each change, so each check sees only
        // events from the open after that change.
        for ((pro, token) in listOf(false to "muzpgc", true to "n16h4y")) {
            runBlocking { prefs.updateProVersionStatus(pro) }
            val before = Adjust.getTrackedEvents().size
            reopen()
            val sent = { Adjust.getTrackedEvents().drop(before).filter { it in trialOrSubscription } }
            AppHost.waitFor(compose) { sent().isNotEmpty() }
            assertEquals(listOf(token), sent())
        }
    }

    @Test
    fun rateUsIsOfferedOnEveryThirdOpenUntilRated() {
        AppHost.passSplash(compose)
        reopen()
        // The second open shows no dialog; the third one does.
        assertFalse(exists("Rate us"))
        reopen()
        AppHost.waitFor(compose) { exists("Rate us") }
        // Dismissing with NO leaves the rating unconfirmed, so the dialog returns three opens
        // later, at the sixth open.
        AppHost.tap(compose, "NO")
        AppHost.waitFor(compose) { !exists("Rate us") }
        assertFalse(runBlocking { prefs.isRateUsConfirmed().first() })
        repeat(3) { reopen() }
        AppHost.waitFor(compose) { exists("Rate us") }
        AppHost.tap(compose, "Rate")
        AppHost.waitFor(compose) { runBlocking { prefs.isRateUsConfirmed().first() } }
        // After rating, three more opens, up to the ninth, show no dialog.
        repeat(3) { reopen() }
        assertFalse(exists("Rate us"))
    }

    @Test
    fun analyticsEventsCarryTheirNestedParameters() {
        AppHost.passSplash(compose)
        val before = AppMetrica.getReportedEvents().size
        AppHost.tapStart(compose)
        // The parameters arrive as nested JSON, with main_screen holding button_connection set to
        // start.
        AppHost.waitFor(compose) {
            eventsSince(before).contains("screen" to "{\"main_screen\":{\"button_connection\":\"start\"}}")
        }
        assertTrue(AppMetrica.isActivated())
    }
}
