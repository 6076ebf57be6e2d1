/*
 * Connects the IronSource ad SDK to MainActivity through application-wide activity lifecycle
 * callbacks. When MainActivity is created it is stored, the Ump consent check runs, and only
 * afterwards, for non-pro users, is the SDK initialized, given listeners and asked to load both ad
 * types. The show methods store the caller's success callback, then on the application scope read
 * the pro flag once and either show the ad behind another consent check or request a reload and
 * call the not-ready fallback. SDK listener events invoke the stored callbacks, and destroying
 * MainActivity clears the activity, listeners and callbacks.
 */
package secure.fast.unlimited.vpn.common.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import secure.fast.unlimited.vpn.common.analytics.AdjustEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.di.ApplicationMainScope
import secure.fast.unlimited.vpn.presentation.MainActivity
import secure.fast.unlimited.vpn.utils.DataStorePrefs
import secure.fast.unlimited.vpn.utils.Ump

@Singleton
class AdsManagerImpl @Inject constructor(
    @ApplicationMainScope private val scope: CoroutineScope,
    dataStorePrefs: DataStorePrefs
) : IAdsManager, Application.ActivityLifecycleCallbacks {

    /**
     * Read with first() at each decision, so a change in pro status takes effect on the next show
     * or init call.
     */
    private val isProVersion: Flow<Boolean> = dataStorePrefs.getProVersionStatus()
    private var levelPlayRewardedVideoListener: LevelPlayRewardedVideoListener? = null
    private var levelPlayInterstitialListener: LevelPlayInterstitialListener? = null
    /**
     * Holds only the most recent onAdShowed; each show call replaces it, and it is cleared when
     * MainActivity is destroyed.
     */
    private var rewardedVideoShowed: (() -> Unit)? = null
    private var interstitialShowed: (() -> Unit)? = null
    /**
     * Only a MainActivity is ever stored here; show calls do nothing visible while it is null.
     */
    private var activity: Activity? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            this.activity = activity
            // Ads are set up only once the consent check has completed
            Ump.checkUmpPermission(activity) {
                initAds(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // IronSource is told about resume and pause for every activity, not only MainActivity.
        IronSource.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        IronSource.onPause(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is MainActivity) {
            this.activity = null
            levelPlayInterstitialListener = null
            levelPlayRewardedVideoListener = null
            interstitialShowed = null
            rewardedVideoShowed = null
        }
    }

    /**
     * The pro check and readiness check run inside a coroutine, so both callbacks may fire after
     * this method returns.
     */
    override fun showInterstitial(adIsNotReady: () -> Unit, onAdShowed: () -> Unit) {
        interstitialShowed = onAdShowed
        scope.launch {
            // Pro users always take the else branch: a load is requested and adIsNotReady runs.
            if (!isProVersion.first() && IronSource.isInterstitialReady()) {
                activity?.let { Ump.checkUmpPermission(it) { IronSource.showInterstitial() } }
                sendEvent(AdjustEvents.AD_INTERSTITIAL)
            } else {
                logger("ads interstitial is not ready")
                // Requests a fresh ad so that a later call can find one ready.
                IronSource.loadInterstitial()
                adIsNotReady()
            }
        }
    }

    /**
     * Same flow as showInterstitial, but onAdShowed fires only when the SDK reports a reward.
     */
    override fun showRewardedVideo(adIsNotReady: () -> Unit, onAdShowed: () -> Unit) {
        rewardedVideoShowed = onAdShowed
        scope.launch {
            if (!isProVersion.first() && IronSource.isRewardedVideoAvailable()) {
                activity?.let { Ump.checkUmpPermission(it) { IronSource.showRewardedVideo() } }
                sendEvent(AdjustEvents.AD_VAST)
            } else {
                logger("ads rewarded Video Is Not Ready")
                IronSource.loadRewardedVideo()
                adIsNotReady()
            }
        }
    }

    private fun initAds(activity: Activity) {
        scope.launch {
            // Pro users get no SDK init, listeners or preloading at all.
            if (!isProVersion.first()) {
                IronSource.init(activity, "YOUR_IRONSOURCE_APP_KEY")
                // Must run before the two set calls below, since the listener fields are null
                // until it assigns them and the let blocks would then skip registration.
                initListeners()
                levelPlayRewardedVideoListener?.let { IronSource.setLevelPlayRewardedVideoListener(it) }
                levelPlayInterstitialListener?.let { IronSource.setLevelPlayInterstitialListener(it) }
                IronSource.loadInterstitial()
                IronSource.loadRewardedVideo()
            }
        }
    }

    private fun initListeners() {
        // Most callbacks are empty; only the reward event reaches the caller.
        levelPlayRewardedVideoListener = object : LevelPlayRewardedVideoListener {
            override fun onAdAvailable(adInfo: AdInfo) {}
            override fun onAdUnavailable() {}
            override fun onAdOpened(adInfo: AdInfo) {}
            override fun onAdShowFailed(ironSourceError: IronSourceError, adInfo: AdInfo) {}
            override fun onAdClicked(placement: Placement, adInfo: AdInfo) {}

            override fun onAdRewarded(placement: Placement, adInfo: AdInfo) {
                // Uses whichever callback the latest showRewardedVideo stored, or nothing if it
                // was cleared.
                rewardedVideoShowed?.invoke()
            }

            override fun onAdClosed(adInfo: AdInfo) {}
        }
        levelPlayInterstitialListener = object : LevelPlayInterstitialListener {
            override fun onAdReady(adInfo: AdInfo) {}
            override fun onAdLoadFailed(ironSourceError: IronSourceError) {}
            override fun onAdOpened(adInfo: AdInfo) {}
            override fun onAdShowFailed(ironSourceError: IronSourceError, adInfo: AdInfo) {}
            override fun onAdClosed(adInfo: AdInfo) {
                // Loads the next interstitial as soon as one closes, so a following
                // showInterstitial can find an ad ready.
                IronSource.loadInterstitial()
            }

            override fun onAdShowSucceeded(adInfo: AdInfo) {
                // Fires the caller's callback when the interstitial is actually displayed, not
                // when it is closed.
                interstitialShowed?.invoke()
            }

            override fun onAdClicked(adInfo: AdInfo) {}
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
}
