/*
 * Contract for showing interstitial and rewarded ads, each with a not-ready fallback and a success
 * callback.
 */
package secure.fast.unlimited.vpn.common.ads

interface IAdsManager {

    fun showInterstitial(adIsNotReady: () -> Unit, onAdShowed: () -> Unit)

    fun showRewardedVideo(adIsNotReady: () -> Unit, onAdShowed: () -> Unit)
}
