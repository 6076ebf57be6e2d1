/*
 * Builds a plain-text send intent with the store page link for this build's application id, wraps
 * it in a titled chooser and starts it from the given context.
 */
package secure.fast.unlimited.vpn.utils

import android.content.Context
import android.content.Intent
import secure.fast.unlimited.vpn.BuildConfig
import secure.fast.unlimited.vpn.R

object ShareAppIntent {
    private const val STORE_URL = "https://play.google.com/store/apps/details?id="

    /**
     * Opens the system share sheet with the app's store link.
     */
    fun startShareIntent(context: Context) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, STORE_URL + BuildConfig.APPLICATION_ID)
        }
        val chooser = Intent.createChooser(intent, context.getString(R.string.share_title))
        // Needed when the context is not an activity, such as the application; Android refuses
        // such a start without a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
