/*
 * Builds and stores the single strongSwan IKEv2-EAP profile the app connects with, and reports the
 * strongSwan service's state to the app's connection observer. start binds VpnStateService, makes
 * sure a UUID is stored, runs user registration, then follows selected-server changes. Each
 * non-null server's user profile is written into the stored VpnProfile, with the UUID as the
 * username. Once the binding completes, the class listens for state changes, maps each one to a
 * ConnectionState, and disconnects when the service schedules a retry. stop undoes the listener
 * and binding and ends the server subscription.
 */
package secure.fast.unlimited.vpn.feature.vpn_service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.widget.Toast

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.strongswan.android.data.VpnProfile
import org.strongswan.android.data.VpnProfileDataSource
import org.strongswan.android.data.VpnType
import org.strongswan.android.logic.StrongSwanApplication
import org.strongswan.android.logic.VpnStateService

import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.common.observers.ConnectionStateObserver
import secure.fast.unlimited.vpn.common.observers.SelectedServerObserver
import secure.fast.unlimited.vpn.domain.models.UserProfileModel
import secure.fast.unlimited.vpn.domain.usecases.GetUserProfileByServerNameUseCase
import secure.fast.unlimited.vpn.presentation.states.ConnectionState
import secure.fast.unlimited.vpn.utils.DataStorePrefs

@Singleton
class PrepareVpnConnection @Inject constructor(
    private val connectionStateObserver: ConnectionStateObserver,
    private val vpnProfileDataSource: VpnProfileDataSource,
    private val prefs: DataStorePrefs,
    private val userRegistration: UserRegistration,
    private val selectedServerObserver: SelectedServerObserver,
    private val getUserProfileByServerNameUseCase: GetUserProfileByServerNameUseCase
) : VpnStateService.VpnStateListener {
    /**
     * Set and cleared only by _serviceConnection, so it stays null until binding completes, after
     * stop, or after the service drops.
     */
    private var _vpnService: VpnStateService? = null
    val profile: VpnProfile? get() = _profile
    private var _profile: VpnProfile? = null
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope, so the scope can host a
     * new subscription after stop.
     */
    private val _job = SupervisorJob()
    private val _scope = CoroutineScope(Dispatchers.Default + _job)
    private val _context = StrongSwanApplication.getContext()
    /**
     * bindService returns at once and the listener is attached later in onServiceConnected.
     * checkUuid runs before the server subscription starts, so updateAndSaveProfile can parse a
     * stored UUID. launchIn makes updateSelectedServer return without waiting.
     */
    suspend fun start() {
        _context.bindService(Intent(_context, VpnStateService::class.java), _serviceConnection, Context.BIND_AUTO_CREATE)
        checkUuid()
        userRegistration.userRegistrationAndSaveUserPassword()
        updateSelectedServer()
    }

    /**
     * Unbind only if the service connected. Only _job's children are cancelled, so a later start()
     * follows server changes again.
     */
    fun stop() {
        _vpnService?.let {
            it.unregisterListener(this)
            _context.unbindService(_serviceConnection)
            _vpnService = null
        }
        _job.cancelChildren()
    }

    /**
     * Invoked by VpnStateService on every state change once the listener is registered.
     */
    override fun stateChanged() {
        updateState()
        stopConnectionByTimeout()
    }
    private suspend fun checkUuid() {
        logger("check uuid")
        // first() collects only the first stored value: if it is empty, a random UUID is saved,
        // and later emissions are never processed.
        prefs.uuid.onEach {
            if (it.isEmpty()) {
                prefs.setUuid(UUID.randomUUID().toString())
            }
        }.first()
    }

    private fun updateState() {
        // A null service falls into else, so nothing is reported before binding. CONNECTING only
        // logs and leaves the observer unchanged.
        when (_vpnService?.state) {
            VpnStateService.State.DISABLED -> {
                connectionStateObserver.updateConnectionState(ConnectionState.DISABLE)
            }
            VpnStateService.State.CONNECTING -> {
                logger("connecting")
            }
            VpnStateService.State.DISCONNECTING -> {
                logger("disconnecting")
                connectionStateObserver.updateConnectionState(ConnectionState.DISCONNECTED)
            }
            VpnStateService.State.CONNECTED -> {
                logger("connected")
                // The gateway of the profile the service is actually using is sent as the "ip"
                // parameter.
                _vpnService?.profile?.gateway?.let {
                    sendEvent(AppMetricaEvents.TRACKING_CONNECTED, "ip", it)
                }
                connectionStateObserver.updateConnectionState(ConnectionState.CONNECTED)
            }
            else -> {}
        }
    }

    private fun stopConnectionByTimeout() {
        // A positive retryIn means the service has scheduled a reconnect after an error. Instead
        // the error state is reported in lowercase, a toast is shown when errorText holds a string
        // resource id, and the connection is dropped.
        if (_vpnService?.retryIn != null && _vpnService!!.retryIn > 0) {
            val textErrorId = _vpnService?.errorText
            _vpnService?.errorState?.let { sendEvent(AppMetricaEvents.TRACKING_CONNECTION, "error", it.toString().lowercase()) }
            if (textErrorId != null) {
                Toast.makeText(
                    StrongSwanApplication.getContext(),
                    StrongSwanApplication.getContext().getString(textErrorId),
                    Toast.LENGTH_SHORT
                ).show()
            }
            _vpnService!!.disconnect()
        }
    }

    private suspend fun updateSelectedServer() {
        logger("updateSelectedServer")
        // Null selections are skipped. For each server only the first user profile emitted is
        // used, and a null profile saves nothing. This collection keeps running in _scope until
        // stop cancels it.
        selectedServerObserver.selectedServer.onEach {
            if(it != null) {
            getUserProfileByServerNameUseCase(it.name).onEach {
                if (it != null) {
                updateAndSaveProfile(it)
                }
            }.first()
        }
        }.launchIn(_scope)
    }

    private val _serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast expects the local binder that VpnStateService returns to clients in the
            // same process.
            _vpnService = (service as VpnStateService.LocalBinder).service
            _vpnService?.registerListener(this@PrepareVpnConnection)
        }

        // The reference is cleared without unregistering, so a later stop skips unregisterListener
        // and unbindService.
        override fun onServiceDisconnected(name: ComponentName?) {
            _vpnService = null
        }
    }

    internal suspend fun updateAndSaveProfile(userProfileModel: UserProfileModel) {
        logger("updateAndSaveProfile")
        vpnProfileDataSource.open()
        // Id 1 is always read. When it is missing, a new VpnProfile is filled and saved instead.
        _profile = vpnProfileDataSource.getVpnProfile(1L) ?: VpnProfile()
        _profile?.let {
            // The profile's UUID and username both come from the stored UUID string, and the
            // password comes from the preferences saved by registration.
            withContext(Dispatchers.IO) {
                val uuidS = prefs.uuid.first()
                it.uuid = UUID.fromString(uuidS)
                it.vpnType = VpnType.IKEV2_EAP
                it.gateway = userProfileModel.gateway
                it.name = userProfileModel.serverName
                it.username = uuidS
                it.password = prefs.userPassword.first()
                it.certificateAlias = userProfileModel.certificateAlias
            }
        }
        // Insert is chosen only when no profiles are stored at all. Otherwise the profile is saved
        // through update.
        if (vpnProfileDataSource.allVpnProfiles.isEmpty()) {
            vpnProfileDataSource.insertProfile(_profile)
        } else {
            vpnProfileDataSource.updateVpnProfile(_profile)
        }
        vpnProfileDataSource.close()
    }
}
