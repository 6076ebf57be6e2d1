/*
 * Hosts the VPN client's Compose UI and turns shared connection-state changes into commands for
 * CharonVpnService. onCreate builds the themed navigation host, a rate-us dialog and a delayed
 * notification permission request, then starts lifecycle-bound collectors. When the network
 * becomes available, the profile-preparation and certificate managers start; CONNECTING, CONNECTED
 * and DISCONNECTED states from ConnectionStateObserver request VPN consent, log an event or stop
 * the service. On a fresh launch a persisted open counter is incremented, and that count both
 * gates the rating dialog and drives retention events. Billing and the two managers start in
 * onCreate and stop in onDestroy.
 */
package secure.fast.unlimited.vpn.presentation

import android.Manifest
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.android.play.core.review.ReviewManagerFactory
import com.ramcosta.composedestinations.DestinationsNavHost
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.strongswan.android.logic.CharonVpnService
import secure.fast.unlimited.vpn.common.analytics.AdjustEvents
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.entities.Theme
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.common.navigation.Screens
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver
import secure.fast.unlimited.vpn.feature.vpn_service.CertificateManager
import secure.fast.unlimited.vpn.feature.vpn_service.PrepareVpnConnection
import secure.fast.unlimited.vpn.presentation.screens.NavGraphs
import secure.fast.unlimited.vpn.presentation.screens.appCurrentDestinationAsState
import secure.fast.unlimited.vpn.presentation.states.ConnectionState
import secure.fast.unlimited.vpn.presentation.ui.theme.VpnClientTheme
import secure.fast.unlimited.vpn.presentation.ui.view.RateUsDialog
import secure.fast.unlimited.vpn.utils.Billing
import secure.fast.unlimited.vpn.utils.DataStorePrefs
import secure.fast.unlimited.vpn.utils.NetworkUtils

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject
    internal lateinit var prepareVpnConnection: PrepareVpnConnection

    @Inject
    internal lateinit var certificateManager: CertificateManager

    @Inject
    internal lateinit var connectionStateObserver: ConnectionStateObserver

    @Inject
    internal lateinit var billing: Billing

    @Inject
    internal lateinit var prefs: DataStorePrefs

    /**
     * Limits the rating dialog to one showing per counted open. ShowRateDialogIfNeed sets it, and
     * setOpenAppCount clears it after storing a new count.
     */
    private var isDialogShowed = false

    /**
     * Handles the system VPN consent screen launched by prepareVpnConnection. Approval starts the
     * service. Refusal publishes DISCONNECTED, which the state collector in checkConnectingState
     * turns into a stopVpn call.
     */
    private val vpnPermission =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                startVpn()
            } else {
                connectionStateObserver.updateConnectionState(ConnectionState.DISCONNECTED)
            }
        }

    /**
     * Stays 0 until setOpenAppCount has loaded and incremented the stored count. A recreated
     * activity skips that call, so the value stays 0 and the rating check cannot fire again after
     * a rotation.
     */
    private val appOpenCounter = mutableIntStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Theme.System is used until the stored theme is first emitted.
            val theme = prefs.currentTheme.collectAsStateWithLifecycle(Theme.System)
            // Saveable, so a dialog that is already open survives activity recreation.
            val showRateUsDialog = rememberSaveable { mutableStateOf(false) }
            VpnClientTheme(theme.value) {
                val navController = rememberNavController()
                val currentScreen = navController.appCurrentDestinationAsState()

                // Receives the route so the check can run again on each navigation, not only when
                // the count loads.
                ShowRateDialogIfNeed(
                    appOpenCounter = appOpenCounter.intValue,
                    currentRoute = currentScreen.value?.route
                ) {
                    showRateUsDialog.value = true
                }

                RequirePermissions(navController)

                Surface(
                    modifier = Modifier.fillMaxSize(),
                ) {
                    Scaffold { innerPadding ->
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            modifier = Modifier.padding(innerPadding),
                            navController = navController
                        )
                    }
                }
                // Confirm path. It requests ReviewInfo from the Play review API asynchronously
                // and, on success, launches the in-app review flow. The rating is marked confirmed
                // once that flow completes, whatever the user did in it. The dialog closes at
                // once, without waiting for the request.
                RateUsDialog(showRateUsDialog.value, {
                    val reviewManager = ReviewManagerFactory.create(this)
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val reviewInfo = task.result
                            val flow = reviewManager.launchReviewFlow(this, reviewInfo)
                            flow.addOnCompleteListener { _ ->
                                ratingConfirmed()
                                logger("RateUs request complete")
                            }
                        } else {
                            logger("RateUs error ${task.exception}")
                        }
                    }
                    showRateUsDialog.value = false
                }, {
                    showRateUsDialog.value = false
                })
            }
        }

        checkInternetConnection()
        checkConnectingState()
        billing.startBilling()
        // Only a new start counts as an open; an activity recreated (e.g. on rotation) has a state.
        if (savedInstanceState == null) {
            setOpenAppCount()
            sendSubscriptionEvent()
        }
        checkAdsIntegrationIfNeed()
    }

    private fun checkAdsIntegrationIfNeed() {
    }

    @Composable
    private fun ShowRateDialogIfNeed(
        appOpenCounter: Int,
        currentRoute: String?,
        showDialogCallback: () -> Unit
    ) {
        // Keyed on route and count, so the check reruns when the counter loads or the user reaches
        // the main screen.
        LaunchedEffect(currentRoute, appOpenCounter) {
            if (isDialogShowed) {
                return@LaunchedEffect
            }
            val isConfirmed = prefs.isRateUsConfirmed().first()
            // Offer the rating dialog on every third app start until the user has rated
            val show = !isConfirmed && (appOpenCounter != 0 && appOpenCounter % 3 == 0)
            if (currentRoute == Screens.MainScreen.route && show) {
                showDialogCallback()
                sendEvent(AdjustEvents.RATE_US_SHOW)
                sendEvent(AppMetricaEvents.RATE_US)
                isDialogShowed = true
            }
        }
    }

    private fun ratingConfirmed() {
        // With CREATED the block runs once and is cancelled when the activity is destroyed. The
        // flag is therefore written even if the review flow finishes while the activity is in the
        // background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                prefs.updateRateUsConfirmStatus(true)
                sendEvent(AppMetricaEvents.RATE_US_CONFIRM)
            }
        }
    }

    @Composable
    private fun RequirePermissions(navController: NavHostController) {
        // Registers one listener per controller. onDispose removes it so the activity does not
        // keep receiving destination changes after the composition leaves.
        DisposableEffect(navController) {
            val listener =
                NavController.OnDestinationChangedListener { _, destination, _ ->
                    if (destination.route == Screens.MainScreen.route) {
                        // Each arrival at the main screen schedules a request 1.5 seconds later,
                        // so it repeats whenever the user navigates back there.
                        Handler(Looper.getMainLooper()).postDelayed({
                            checkNotificationPermission()
                        }, REQUIRE_PERMISSIONS_DELAY)
                    }
                }
            navController.addOnDestinationChangedListener(listener)
            onDispose {
                navController.removeOnDestinationChangedListener(listener)
            }
        }
    }

    private fun checkConnectingState() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                connectionStateObserver.connectionState.collect {
                    when (it) {
                        ConnectionState.CONNECTING -> {
                            // Asks for VPN consent if needed, otherwise starts the service
                            // directly.
                            prepareVpnConnection()
                        }

                        ConnectionState.CONNECTED -> {
                            sendEvent(AdjustEvents.CONNECTION_VPN)
                        }

                        ConnectionState.DISCONNECTED -> {
                            stopVpn()
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun checkInternetConnection() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val connected = NetworkUtils.getNetworkStateFlow(this@MainActivity)
                // The flow emits connectivity booleans. Because filter runs before
                // distinctUntilChanged, only the first true reaches collect. Later reconnections
                // repeat the same true and are dropped, so the managers start once per collection.
                connected
                    .filter { isConnected -> isConnected }
                    .distinctUntilChanged()
                    .collect {
                        logger("start after internet connection")
                        prepareVpnConnection.start()
                        certificateManager.start()
                    }
            }
        }
    }

    private fun prepareVpnConnection() {
        // Returns an Intent when the user must still grant VPN consent and null when consent is
        // already held.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            vpnPermission.launch(intent)
        } else {
            startVpn()
        }
    }

    private fun checkNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                0
            )
        }
    }

    private fun startVpn() {
        val intent = Intent(
            this,
            CharonVpnService::class.java
        )
        // The service reads this action and the uuid_key extra. When no profile is prepared, the
        // safe call yields null and toString() sends the text "null".
        intent.action = "secure.fast.unlimited.vpn.CONNECT"
        intent.putExtra(
            "uuid_key",
            prepareVpnConnection.profile?.getUUID().toString()
        )
        startService(intent)
    }

    private fun stopVpn() {
        val intent = Intent(
            this,
            CharonVpnService::class.java
        )
        intent.action = "secure.fast.unlimited.vpn.DISCONNECT"
        startService(intent)
    }

    private fun sendSubscriptionEvent() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Reads the stored pro status once and reports subscription or trial for this
                // launch.
                val isProVersion = prefs.getProVersionStatus().first()
                if (isProVersion) {
                    sendEvent(AdjustEvents.START_SUBSCR)
                } else {
                    sendEvent(AdjustEvents.START_TRIAL)
                }
            }
        }
    }

    private fun setOpenAppCount() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Read, increment, write. With a stored 2, this writes 3 and publishes it to the
                // UI, which makes this open eligible for the rating dialog.
                val counter = prefs.appOpenCounter.first() + 1
                prefs.updateAppCounter(counter)
                appOpenCounter.intValue = counter
                sendTrackingEvent()
                // Cleared last, so the newly published count can show the dialog once more.
                isDialogShowed = false
            }
        }
    }

    // Reports retention buckets by hours elapsed since the first app start
    private suspend fun sendTrackingEvent() {
        val timeInSeconds = System.currentTimeMillis() / 1000
        // The count was already incremented, so 1 means the very first launch, whose time becomes
        // the reference start.
        if (prefs.appOpenCounter.first() == 1) {
            prefs.updateAppStartTime(timeInSeconds)
        }
        val appStartTime = prefs.appStartTime.first()
        val time = convertFromDuration(timeInSeconds - appStartTime)
        // The ranges share their edges and the first match wins. Exactly 24 hours returns
        // silently, 48 gives RR1, 50 gives RR2 and 100 gives RR4. A negative span, from a clock
        // moved backwards, falls through to RR4.
        if (time in 0..24) {
            return
        } else if (time in 24..48) {
            sendEvent(AdjustEvents.TRACKING_RR1)
            sendEvent(AppMetricaEvents.TRACKING_RR1)
        } else if (time in 48..72) {
            sendEvent(AdjustEvents.TRACKING_RR2)
            sendEvent(AppMetricaEvents.TRACKING_RR2)
        } else if (time in 72..96) {
            sendEvent(AdjustEvents.TRACKING_RR3)
            sendEvent(AppMetricaEvents.TRACKING_RR3)
        } else {
            sendEvent(AdjustEvents.TRACKING_RR4)
            sendEvent(AppMetricaEvents.TRACKING_RR4)
        }
    }

    private fun convertFromDuration(timeInSeconds: Long): Long {
        // Integer division truncates, so 5399 seconds counts as 1 hour.
        return timeInSeconds / 3600
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs when the activity is recreated after a configuration change, and the next
        // onCreate starts these again.
        prepareVpnConnection.stop()
        certificateManager.stop()
        billing.stopBilling()
    }

    companion object {
        /**
         * Delay in milliseconds before the notification permission request.
         */
        private const val REQUIRE_PERMISSIONS_DELAY = 1500L
    }
}
