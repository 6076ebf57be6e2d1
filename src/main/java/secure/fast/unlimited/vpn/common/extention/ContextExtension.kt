/*
 * Unwraps nested ContextWrapper layers recursively until an Activity is found, returning null when
 * a context is neither an Activity nor a wrapper.
 */
package secure.fast.unlimited.vpn.common.extention

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
