/*
 * Sharing policy that keeps an upstream flow alive for five seconds after its last subscriber
 * leaves.
 */
package secure.fast.unlimited.vpn.utils

import kotlinx.coroutines.flow.SharingStarted

private const val StopTimeoutMillis: Long = 5000

val WhileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(StopTimeoutMillis)
