package secure.fast.unlimited.vpn

import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.strongswan.android.logic.CharonVpnService
import org.strongswan.android.logic.VpnStateService

/**
 * Plays the Android host's part that Robolectric leaves out: binds VpnStateService for whoever asks,
 * and runs the intents started for CharonVpnService.
 */
object AppHost {
    lateinit var stateService: VpnStateService
    private var charon: CharonVpnService? = null

    fun start() {
        val app = ApplicationProvider.getApplicationContext<App>()
        stateService = Robolectric.buildService(VpnStateService::class.java).create().get()
        val intent = Intent(app, VpnStateService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, VpnStateService::class.java), stateService.onBind(intent)
        )
        charon = null
    }

    /** Delivers every intent started for CharonVpnService so far, in order. */
    fun runStartedServices() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        while (true) {
            val intent = app.nextStartedService ?: break
            if (intent.component?.className != CharonVpnService::class.java.name) continue
            val service = charon ?: Robolectric.buildService(CharonVpnService::class.java, intent).create().get()
                .also { charon = it }
            service.onStartCommand(intent, 0, 1)
        }
    }
}
