package secure.fast.unlimited.vpn

import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Rule
import org.junit.runner.RunWith
import secure.fast.unlimited.vpn.presentation.MainActivity
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import io.appmetrica.analytics.AppMetrica
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService

/**
 * Plays the Android host's part that Robolectric leaves out: binds VpnStateService for whoever asks,
 * runs the intents started for CharonVpnService, and runs the backend stand-in on the port that the
 * build's api.url names.
 */
object AppHost {
    lateinit var stateService: VpnStateService
    var backend: BackendServer? = null
    private var charon: CharonVpnService? = null

    val app: App get() = ApplicationProvider.getApplicationContext()

    fun start(
        serversFile: String = "stubs/backend/servers.json",
        limitSessions: Int = 10,
        limitBytes: Long = 1L shl 30,
        limitSeconds: Long = 86_400,
    ) {
        backend?.stop()
        backend = BackendServer(8787, Path.of(serversFile), limitSessions, limitBytes, limitSeconds).start()
        stateService = Robolectric.buildService(VpnStateService::class.java).create().get()
        val intent = Intent(app, VpnStateService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, VpnStateService::class.java), stateService.onBind(intent)
        )
        charon = null
        // VPN consent already given, unless a test asks for the consent screen.
        ShadowVpnService.setPrepareResult(null)
        setOnline(true)
    }

    /** Gives the active network internet access, or takes every network away. */
    fun setOnline(online: Boolean) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        if (!online) {
            cm.setActiveNetworkInfo(null)
            cm.clearAllNetworks()
            return
        }
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        cm.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java)!!.activeNetwork, capabilities)
    }

    fun stop() {
        backend?.stop()
        backend = null
    }

    /** Delivers every intent started for CharonVpnService so far, in order. */
    fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            if (intent.component?.className != CharonVpnService::class.java.name) continue
            val service = charon ?: Robolectric.buildService(CharonVpnService::class.java, intent).create().get()
                .also { charon = it }
            service.onStartCommand(intent, 0, 1)
        }
    }

    /** Lets the app's clocks, main looper and background threads run until the condition holds. */
    fun waitFor(compose: AndroidComposeTestRule<*, *>, seconds: Int = 20, condition: () -> Boolean) {
        compose.mainClock.autoAdvance = false
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.mainClock.advanceTimeBy(100)
            runStartedServices()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Taps the clickable element that shows the text, wherever it lies on the screen. */
    fun tap(compose: AndroidComposeTestRule<*, *>, text: String) {
        compose.onNode(hasClickAction() and (hasText(text) or hasAnyDescendant(hasText(text))), useUnmergedTree = true)
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Taps the round start button, the main tab's one clickable element without any text. */
    fun tapStart(compose: AndroidComposeTestRule<*, *>) {
        val anyText = hasText("", substring = true)
        compose.onAllNodes(hasClickAction() and !anyText and !hasAnyDescendant(anyText), useUnmergedTree = true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Runs the splash screen out. */
    fun passSplash(compose: AndroidComposeTestRule<*, *>) {
        waitFor(compose) { compose.onAllNodesWithTextExists("Choose a country") }
    }
}

fun AndroidComposeTestRule<*, *>.onAllNodesWithTextExists(text: String): Boolean =
    onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

/** Each test starts the host and the backend, then the app from its launcher activity. */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private var reopened: ActivityScenario<MainActivity>? = null

    /** The open activity: the rule's, or the one that the last [reopen] started. */
    val activity: MainActivity
        get() = reopened?.let { scenario -> var open: MainActivity? = null; scenario.onActivity { open = it }; open!! }
            ?: compose.activity

    @After
    fun tearDown() {
        reopened?.close()
        AppHost.stop()
    }

    /** The AppMetrica events reported after the first [mark] ones, each as (name, JSON or null). */
    fun eventsSince(mark: Int) = AppMetrica.getReportedEvents().drop(mark).map { it[0] to it[1] }

    /** The VPN profiles saved in the profile store now. */
    fun savedProfiles(): List<VpnProfile> = VpnProfileDataSource(AppHost.app).run { open().allVpnProfiles.also { close() } }

    /** Waits until the selected server's profile is saved. */
    fun waitForProfile() = AppHost.waitFor(compose) { savedProfiles().isNotEmpty() }

    /** Closes the app and opens it again, as a new start would, and waits for the main screen and the new count. */
    fun reopen() {
        val prefs = activity.prefs // the app's single DataStorePrefs, the same in every open
        // The open being left saves its profile first, so each open starts from a saved one.
        waitForProfile()
        // The open being left must have stored its count first, or the new open would only reach 1.
        var count = 0
        AppHost.waitFor(compose) { runBlocking { prefs.appOpenCounter.first() }.also { count = it } > 0 }
        (reopened ?: compose.activityRule.scenario).moveToState(Lifecycle.State.DESTROYED)
        reopened = ActivityScenario.launch(MainActivity::class.java)
        AppHost.passSplash(compose)
        AppHost.waitFor(compose) { runBlocking { prefs.appOpenCounter.first() } == count + 1 }
    }
}
