/*
 * Application entry point that starts the Adjust and AppMetrica analytics SDKs, sends an
 * app-opened event, and registers the injected ads manager for activity lifecycle callbacks.
 */
package secure.fast.unlimited.vpn

import android.app.Application

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel

import dagger.hilt.android.HiltAndroidApp

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import javax.inject.Inject

import secure.fast.unlimited.vpn.common.ads.AdsManagerImpl
import secure.fast.unlimited.vpn.common.analytics.AdjustEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent

@HiltAndroidApp
class App : Hilt_App() {

    @Inject
    internal lateinit var adsManagerImpl: AdsManagerImpl

    override fun onCreate() {
        // Hilt injects adsManagerImpl during super.onCreate(), so this call must stay first or the
        // registration below would touch an uninitialized lateinit field.
        super.onCreate()
        initAdjust()
        initAppMetrica()
        sendEvent(AdjustEvents.APP_OPENED)
        // Registering here lets the ads manager see MainActivity being created and set up ads
        // then.
        registerActivityLifecycleCallbacks(adsManagerImpl)
    }

    private fun initAdjust() {
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setLogLevel(LogLevel.VERBOSE)
        Adjust.initSdk(adjustConfig)
    }

    private fun initAppMetrica() {
        val config = AppMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        AppMetrica.activate(this, config)
    }
}
