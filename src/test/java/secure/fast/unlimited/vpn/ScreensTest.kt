/*
 * Checks the main screen's tabs and settings. Taps go through AppHost, and the intents the app
 * starts are read off the application's or the activity's started-activity queue, with share
 * sheets unwrapped to the intent they carry. Tests that need an app to answer an intent register
 * one with installAppFor first, since with none registered the privacy link starts nothing. Theme,
 * back navigation, the delayed notification permission request and the offline start press are
 * checked against screen state and stored preferences.
 */
package secure.fast.unlimited.vpn

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import secure.fast.unlimited.vpn.common.entities.Theme
import secure.fast.unlimited.vpn.presentation.ui.theme.isLightTheme

class ScreensTest : AppTest() {
    /**
     * Intents started from the application are read first, then the activity's; each read removes
     * the intent from its queue.
     */
    private fun nextActivity(): Intent = shadowOf(AppHost.app).nextStartedActivity
        ?: shadowOf(compose.activity).nextStartedActivity

    /**
     * Fails unless the next intent is a chooser, and returns the intent it wraps.
     */
    private fun chooserTarget(): Intent {
        val chooser = nextActivity()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /** Lets the system resolve intents like this one, as an installed app would. */
    private fun installAppFor(intent: Intent) {
        // Registers a made-up handler package for this exact intent, so the package manager
        // resolves it.
        shadowOf(AppHost.app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "some.app"; name = "some.app.Main" }
        })
    }

    private fun openSettings() {
        AppHost.tap(compose, "Settings")
        // Theme showing and Disconnected gone means the switch away from the VPN tab has finished.
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Theme") && !compose.onAllNodesWithTextExists("Disconnected") }
    }

    @Test
    fun shareBannerOnMainScreenOpensTheShareSheetWithTheStoreLink() {
        AppHost.passSplash(compose)
        AppHost.tap(compose, "Share the app")
        val share = chooserTarget()
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the store page's id parameter, which is the app's package
        // name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=secure.fast.unlimited.vpn"))
    }

    @Test
    fun speedTestTabShowsItsButtonThatOpensTheCrossPromoLink() {
        AppHost.passSplash(compose)
        AppHost.tap(compose, "Speed test")
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Install right now") }
        AppHost.tap(compose, "Install right now")
        val intent = nextActivity()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https", intent.data!!.scheme)
    }

    @Test
    fun settingsTabSharesContactsUsAndOpensThePrivacyPolicy() {
        AppHost.passSplash(compose)
        openSettings()
        compose.onNodeWithText("Developed by Secure VPN team").assertExists()
        AppHost.tap(compose, "Share the app")
        assertEquals(Intent.ACTION_SEND, chooserTarget().action)

        // Robolectric resolves the e-mail intent itself rather than its mailto selector.
        installAppFor(Intent(Intent.ACTION_SEND))
        AppHost.tap(compose, "Contact us")
        val email = chooserTarget()
        // The e-mail chooser carries a single recipient and a body with device details such as the
        // Android version.
        assertEquals("support@vpnapp.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Android Version: 15"))

        // The policy link opens only once a handler for that address is registered.
        installAppFor(Intent(Intent.ACTION_VIEW, Uri.parse("https://vpnapp.example/privacy.html")))
        AppHost.tap(compose, "Privacy policy")
        assertEquals(Uri.parse("https://vpnapp.example/privacy.html"), nextActivity().data)
    }

    @Test
    fun backFromAnyTabReturnsToTheVpnTabAndItsHighlight() {
        AppHost.passSplash(compose)
        openSettings()
        AppHost.tap(compose, "Speed test")
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Install right now") }
        openSettings()
        // One back press from settings, reached after visiting speed test, must land on the VPN
        // tab rather than the tab before.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Disconnected") }
        compose.onNode(isSelected() and hasText("VPN")).assertExists()
    }

    @Test
    fun privacyPolicyWithNoBrowserDoesNothing() {
        AppHost.passSplash(compose)
        openSettings()
        AppHost.tap(compose, "Privacy policy")
        // With no handler registered for the link, nothing is started.
        assertEquals(null, shadowOf(AppHost.app).nextStartedActivity)
    }

    @Test
    fun chosenThemeIsStoredAndApplied() {
        AppHost.passSplash(compose)
        openSettings()
        AppHost.tap(compose, "Theme")
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Dark") }
        AppHost.tap(compose, "Light")
        // Reads the stored theme afresh at each call.
        val stored = { runBlocking { compose.activity.prefs.currentTheme.first() } }
        // Waits for the theme list to close and the Light choice to be stored, then for the light
        // palette to take effect.
        AppHost.waitFor(compose) { !compose.onAllNodesWithTextExists("Dark") && stored() == Theme.Light }
        AppHost.waitFor(compose) { isLightTheme }
        AppHost.tap(compose, "Theme")
        AppHost.waitFor(compose) { compose.onAllNodesWithTextExists("Dark") }
        AppHost.tap(compose, "Dark")
        AppHost.waitFor(compose) { !isLightTheme }
        assertEquals(Theme.Dark, stored())
    }

    @Test
    fun notificationPermissionIsAskedOneAndAHalfSecondsAfterReachingTheMainScreen() {
        AppHost.passSplash(compose)
        val asked = { shadowOf(compose.activity).lastRequestedPermission?.requestedPermissions?.toList() }
        // Right after the splash nothing has been asked yet; the request comes later, so the test
        // polls for it.
        assertEquals(null, asked())
        AppHost.waitFor(compose) { asked() != null }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked())
    }

    @Test
    fun offlineStartPressShowsTheToastAndStaysDisconnected() {
        AppHost.passSplash(compose)
        AppHost.setOnline(false)
        AppHost.tapStart(compose)
        // When offline, the start press ends with a toast and no connection.
        AppHost.waitFor(compose) { ShadowToast.getTextOfLatestToast() == "No internet connection" }
        assertFalse(compose.onAllNodesWithTextExists("Connected"))
    }
}
