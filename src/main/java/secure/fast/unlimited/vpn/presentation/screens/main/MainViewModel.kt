/*
 * The main-screen view model picks a VPN server, starts and stops connecting through
 * ConnectionStateObserver, and checks user limits and ads before a connection begins. On init it
 * reads the stored uuid, follows the server list and pushes the selected server into
 * SelectedServerObserver. Pressing start may show an interstitial ad, then checkLimitsAndStartVpn
 * maps the server's limit code to an AdDialog and connects only when there is no limit. Confirming
 * a dialog plays a rewarded video, sends a reward and sets CONNECTING; for AD_DIALOG6 it also
 * marks the chosen premium server free and selects it. Analytics labels come from the current
 * _dialogType.
 */
package secure.fast.unlimited.vpn.presentation.screens.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.DtoState
import secure.fast.unlimited.vpn.common.ads.IAdsManager
import secure.fast.unlimited.vpn.common.analytics.AdjustEvents
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.entities.AdDialog
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG1
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG2
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG3
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG4
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG5
import secure.fast.unlimited.vpn.common.entities.AdDialog.AD_DIALOG6
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.common.extention.toServerUiModel
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserver
import secure.fast.unlimited.vpn.domain.models.ServerUiModel
import secure.fast.unlimited.vpn.domain.models.UserLimitsModel
import secure.fast.unlimited.vpn.domain.usecases.CheckUserLimitsUseCase
import secure.fast.unlimited.vpn.domain.usecases.GetServersFromDbUseCase
import secure.fast.unlimited.vpn.domain.usecases.SendRewardUseCase
import secure.fast.unlimited.vpn.domain.usecases.UpdateFreeFlagFromServerUseCase
import secure.fast.unlimited.vpn.presentation.states.ConnectionState
import secure.fast.unlimited.vpn.utils.DataStorePrefs
import secure.fast.unlimited.vpn.utils.ShareAppIntent

@HiltViewModel
class MainViewModel @Inject constructor(
    private val selectedServerObserver: SelectedServerObserver,
    private val connectionStateObserver: ConnectionStateObserver,
    private val getServersFromDbUseCase: GetServersFromDbUseCase,
    private val updateFreeFlagFromServerUseCase: UpdateFreeFlagFromServerUseCase,
    private val checkUserLimitsUseCase: CheckUserLimitsUseCase,
    private val prefs: DataStorePrefs,
    private val sendRewardUseCase: SendRewardUseCase,
    private val adsManager: IAdsManager
) : ViewModel() {

    companion object {
        /**
         * Codes compared with UserLimitsModel.isLimited in checkUserLimitsAndShowDialog; each
         * non-zero code picks one AdDialog, and 0 is the only value that lets
         * checkLimitsAndStartVpn connect.
         */
        private const val NO_LIMITS = 0
        private const val CONNECTIONS_LIMIT = 1
        private const val TRAFFIC_LIMIT = 2
        private const val CONNECTIONS_AND_TRAFFIC_LIMIT = 3
        private const val TIME_LIMIT = 4
        private const val CONNECTIONS_AND_TIME_LIMIT = 5
        private const val EMPTY_STRING = ""
        /**
         * Serves both as the first selection and as the fallback when the list has no free server;
         * checkAndUpdateListOfServers compares the current selection with it to tell whether a
         * real server was ever chosen.
         */
        private val SERVER_PLACEHOLDER = ServerUiModel(
            iconResId = R.drawable.flag_placeholder,
            name = "Servers not found",
            gateway = EMPTY_STRING,
            isFree = true
        )
        /**
         * appOpenCounter equal to this value means the interstitial is skipped in
         * buttonStartPressed.
         */
        private const val FIRST_APP_OPEN_COUNTER = 1
    }

    private val _selectedServer = MutableStateFlow(SERVER_PLACEHOLDER)
    /**
     * Holds a premium server tapped in onServerSelected until the AD_DIALOG6 dialog is confirmed;
     * it is not the active selection.
     */
    private val _selectedAdServer = MutableStateFlow(SERVER_PLACEHOLDER)
    private val _showAdDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Starts as AD_DIALOG6, so dialog and rewarded-video events sent before any dialog is shown
     * carry the AD_DIALOG6 labels.
     */
    private val _dialogType: MutableStateFlow<AdDialog> = MutableStateFlow(AD_DIALOG6)

    /**
     * Filled asynchronously by getUserUuid; reward and limit calls made before that read finishes
     * use the initial value.
     */
    private var _userUuid: String = EMPTY_STRING

    val dialogType: StateFlow<AdDialog> = _dialogType.asStateFlow()
    val showAdDialog: StateFlow<Boolean> = _showAdDialog.asStateFlow()

    /**
     * connectionUiState - VPN connection state received from ConnectionStateObserver.
     * */
    val connectionUiState: StateFlow<ConnectionState> = connectionStateObserver.connectionState

    val selectedServer = _selectedServer.asStateFlow()

    /**
     * orEmpty turns a null list into an empty one, so a missing list still reaches
     * checkAndUpdateListOfServers and ends in the placeholder.
     */
    val listOfServers = getServersFromDbUseCase().map { serverList ->
        serverList.orEmpty().toServerUiModel()
    }


    /**
     * Last result of the limit check; set to null on an error, so checkLimitsAndStartVpn does not
     * connect.
     */
    var userLimits: UserLimitsModel? = null
        private set


    init {
        sendEvent(AdjustEvents.SCREEN_MAIN)
        sendEvent(AppMetricaEvents.SCREEN_MAIN)
        getUserUuid()
        checkAndUpdateListOfServers()
        /**
         * here the initially selected server is passed to the SelectedServerObserver
         */
        selectedServerObserver.updateSelectedServer(selectedServer.value)
    }


    private fun getUserUuid() {
        viewModelScope.launch {
            // first() takes only the current stored value; later uuid changes are not picked up.
            prefs.uuid.first().let { uuid ->
                _userUuid = uuid
                logger("uuid $uuid")
            }
        }
    }

    /**
     * For each list emission it picks the first free server or the placeholder. While the
     * selection is still the placeholder, that pick is selected; otherwise the current selection
     * is pushed again. Example: list [A premium, B free] with the placeholder selected selects B;
     * a later emission keeps B.
     */
    private fun checkAndUpdateListOfServers() {
        listOfServers.map { serverList ->
            serverList.find { server ->
                server.isFree
            } ?: SERVER_PLACEHOLDER
        }.onEach {
            if (_selectedServer.value == SERVER_PLACEHOLDER) onServerItemPressed(it)
            else onServerItemPressed(_selectedServer.value)
        }.launchIn(viewModelScope)
    }

    private fun sendReward() {
        viewModelScope.launch {
            // last() suspends until the reward flow completes; the emitted value is not used.
            sendRewardUseCase(
                _userUuid
            ).last()
        }
    }

    /**
     * Suspends until the limits flow completes, updating userLimits on every emission. Success
     * with null data or an unknown code falls into else and shows AD_DIALOG1; for example
     * isLimited 5 shows AD_DIALOG3, and 0 shows nothing.
     */
    private suspend fun checkUserLimitsAndShowDialog() {
        checkUserLimitsUseCase(
            _userUuid
        ).onEach { dtoState ->
            when (dtoState) {
                is DtoState.Error -> {
                    logger("user limits error: ${dtoState.errorMessage}")
                    userLimits = null
                }

                is DtoState.Success -> {
                    userLimits = dtoState.data
                    when (dtoState.data?.isLimited) {
                        NO_LIMITS -> {}
                        TRAFFIC_LIMIT -> showAdDialog(AD_DIALOG1)
                        CONNECTIONS_AND_TRAFFIC_LIMIT -> showAdDialog(AD_DIALOG2)
                        CONNECTIONS_AND_TIME_LIMIT -> showAdDialog(AD_DIALOG3)
                        CONNECTIONS_LIMIT -> showAdDialog(AD_DIALOG4)
                        TIME_LIMIT -> showAdDialog(AD_DIALOG5)
                        else -> showAdDialog(AD_DIALOG1)
                    }
                }
            }
        }.last()
    }


    /**
     * Keeps the local state and the shared observer in step; every selection change goes through
     * here.
     */
    fun onServerItemPressed(server: ServerUiModel) {
        _selectedServer.value = server
        selectedServerObserver.updateSelectedServer(server)
    }

    /**
     * A premium server is not selected right away: it is stored in _selectedAdServer and
     * AD_DIALOG6 is shown, and it becomes selected only in onDialogConfirm.
     */
    fun onServerSelected(server: ServerUiModel) {
        if (server.isFree) {
            onServerItemPressed(server)
        } else {
            onPremiumServerItemPressed(server)
            showAdDialog(AD_DIALOG6)
        }
    }

    fun onPremiumServerItemPressed(server: ServerUiModel) {
        _selectedAdServer.value = server
    }

    fun onButtonSharePressed(context: Context) {
        sendEvent(AppMetricaEvents.SCREEN, "main_screen", "share")
        ShareAppIntent.startShareIntent(context)
    }

    fun buttonStartPressed() {
        sendEvent(AppMetricaEvents.SCREEN, "main_screen", "button_connection", "start")
        viewModelScope.launch {
            // Only the stored counter value at this moment is read. Both ad callbacks call
            // checkLimitsAndStartVpn, so connecting goes ahead whether or not the interstitial can
            // be shown.
            prefs.appOpenCounter.first().let { counter ->
                if (counter == FIRST_APP_OPEN_COUNTER) {
                    checkLimitsAndStartVpn()
                } else {
                    adsManager.showInterstitial(adIsNotReady = {
                        logger("ads interstitial not ready")
                        checkLimitsAndStartVpn()
                        sendEvent(
                            AppMetricaEvents.AD_IMPRESS_INTERSTITIAL_NOT_READY,
                            "connection_turn_on"
                        )
                    },
                        onAdShowed = {
                            logger("ads interstitial showed")
                            checkLimitsAndStartVpn()
                            sendEvent(
                                AppMetricaEvents.AD_IMPRESS_INTERSTITIAL,
                                "connection_turn_on"
                            )
                        }
                    )
                }
            }
        }
    }

    fun buttonStopPressed() {
        sendEvent(AppMetricaEvents.SCREEN, "main_screen", "button_connection", "stop")
        viewModelScope.launch {
            // Stopping only sets DISCONNECTED on the shared observer.
            connectionStateObserver.updateConnectionState(ConnectionState.DISCONNECTED)
        }
    }

    /**
     * The type is set before visibility, so the impression event and any collector of showAdDialog
     * see the new type.
     */
    fun showAdDialog(dialogType: AdDialog) {
        _dialogType.value = dialogType
        _showAdDialog.value = true
        sendEventFromDialog("impression")
    }

    fun onDialogConfirm() {
        // Both callbacks send the reward and set CONNECTING without a new limit check; the video
        // event label uses _dialogType as it is when the callback runs.
        adsManager.showRewardedVideo(
            adIsNotReady = {
                logger("ads Rewarded video not ready")
                sendReward()
                connectionStateObserver.updateConnectionState(ConnectionState.CONNECTING)
                sendEventFromRewardedVideo(AppMetricaEvents.AD_IMPRESS_VAST_NOT_READY)
            },
            onAdShowed = {
                logger("ads Rewarded video showed")
                sendReward()
                connectionStateObserver.updateConnectionState(ConnectionState.CONNECTING)
                sendEventFromRewardedVideo(AppMetricaEvents.AD_IMPRESS_VAST)
            }
        )
        // Only the premium-server dialog marks the server free in storage by its name and then
        // selects it, so onServerSelected will take it as free next time.
        if (_dialogType.value == AD_DIALOG6) {
            viewModelScope.launch {
                updateFreeFlagFromServerUseCase(
                    _selectedAdServer.value.name,
                    true
                )
            }
            onServerItemPressed(_selectedAdServer.value)
        }
        // Hiding does not reset _dialogType, so the click event below still gets the label of the
        // dialog just shown.
        _showAdDialog.value = false

        sendEventFromDialog("click_watch_ads")
    }

    /**
     * Closing sends no reward and does not change the connection state.
     */
    fun onDialogDismiss() {
        _showAdDialog.value = false

        sendEventFromDialog("close")
    }

    /**
     * Maps the current dialog type to a window name; the action string tells impression, watch
     * click and close apart.
     */
    private fun sendEventFromDialog(action: String) {
        when (_dialogType.value) {
            AD_DIALOG1 -> sendEvent(AppMetricaEvents.WINDOW, "traffic_limit_reached", action)
            AD_DIALOG2 -> sendEvent(
                AppMetricaEvents.WINDOW,
                "connection_and_traffic_limits_reached",
                action
            )

            AD_DIALOG3 -> sendEvent(
                AppMetricaEvents.WINDOW,
                "connection_and_time_limits_reached",
                action
            )

            AD_DIALOG4 -> sendEvent(AppMetricaEvents.WINDOW, "connection_limit_reached", action)
            AD_DIALOG5 -> sendEvent(
                AppMetricaEvents.WINDOW,
                "sessions_time_limit_reached",
                action
            )

            AD_DIALOG6 -> sendEvent(
                AppMetricaEvents.WINDOW,
                "traffic_limit_server_reached",
                action
            )

            else -> {}
        }
    }

    /**
     * Uses the same window names as sendEventFromDialog, without an action string.
     */
    private fun sendEventFromRewardedVideo(event: AppMetricaEvents) {
        when (_dialogType.value) {
            AD_DIALOG1 -> sendEvent(event, "traffic_limit_reached")
            AD_DIALOG2 -> sendEvent(event, "connection_and_traffic_limits_reached")
            AD_DIALOG3 -> sendEvent(event, "connection_and_time_limits_reached")
            AD_DIALOG4 -> sendEvent(event, "connection_limit_reached")
            AD_DIALOG5 -> sendEvent(event, "sessions_time_limit_reached")
            AD_DIALOG6 -> sendEvent(event, "traffic_limit_server_reached")
            else -> {}
        }
    }

    /**
     * Launched in viewModelScope; the limit check must finish before userLimits is read, which is
     * why both run in order inside one coroutine.
     */
    fun checkLimitsAndStartVpn() {
        viewModelScope.launch {
            checkUserLimitsAndShowDialog()
            // Runs only after the limits flow has completed. If the check failed or `isLimited` is
            // null, the value is not 0 and connecting does not start here. A failed check also
            // clears the previous `userLimits`.
            if (userLimits?.isLimited == NO_LIMITS) {
                connectionStateObserver.updateConnectionState(ConnectionState.CONNECTING)
            }
        }
    }
}
