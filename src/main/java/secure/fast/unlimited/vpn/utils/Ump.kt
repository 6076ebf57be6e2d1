/*
 * Gathers ad consent through Google's User Messaging Platform, passes the outcome to IronSource
 * and then calls loadAd. isRequesting blocks overlapping calls until a callback clears it. The
 * consent info update runs first, and on success a form is shown only if required. On either error
 * path, consent is set to false but loadAd still runs. After the form, consent is set to true and
 * loadAd runs only when canRequestAds is true.
 */
package secure.fast.unlimited.vpn.utils

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.mediationsdk.IronSource
import secure.fast.unlimited.vpn.common.extention.logger

object Ump {
    /**
     * Reassigned on each accepted call and read again inside the form callback.
     */
    private lateinit var consentInformation: ConsentInformation
    private var isRequesting = false
    fun checkUmpPermission(
        activity: Activity,
        loadAd: () -> Unit
    ) {
        if (isRequesting) return
        isRequesting = true
        val params: ConsentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        IronSource.setConsent(false)
                        logger("ump Consent gathering failed")
                        loadAd()
                        isRequesting = false
                    } else if (consentInformation.canRequestAds()) {
                        logger("ump can Request Ads")
                        IronSource.setConsent(true)
                        loadAd()
                        isRequesting = false
                    }
                }
            },
            {
                logger("ump request Consent Error")
                IronSource.setConsent(false)
                loadAd()
                isRequesting = false
            }
        )
        // Runs right after the asynchronous request starts, so it reflects consent already stored
        // on the device. This lets IronSource get true before the update finishes.
        if (consentInformation.canRequestAds()) {
            IronSource.setConsent(true)
        }
    }
}
