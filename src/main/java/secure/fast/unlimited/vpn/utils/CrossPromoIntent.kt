/*
 * Opens a fixed web link in whichever app handles ACTION_VIEW.
 */
package secure.fast.unlimited.vpn.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CrossPromoIntent {
    private const val APP_URL = "https://redirect.appmetrica.yandex.com/serve/TRACKING_LINK_ID"
    fun redirectToSpeedTestApp(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(APP_URL))
        // Required because the context may be a non-Activity one, which cannot start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
