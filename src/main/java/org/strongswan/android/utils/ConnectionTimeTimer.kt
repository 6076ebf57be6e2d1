/*
 * Records when the VPN last reached CONNECTED, clears that mark on DISCONNECTING, and reports the
 * minutes elapsed since the mark; other states leave it unchanged.
 */
package org.strongswan.android.utils

import org.strongswan.android.logic.VpnStateService

import secure.fast.unlimited.vpn.common.extention.logger
import secure.fast.unlimited.vpn.common.extention.millisToMinutes

object ConnectionTimeTimer {

    private var vpnConnectionTime = 0L

    /**
     * Computed on every read from the current clock, so the value grows while connected without
     * any further state updates.
     */
    val connectionTimeInMinutes
        get() = (System.currentTimeMillis() - vpnConnectionTime).millisToMinutes()

    fun updateVpnState(state: VpnStateService.State) {
        when (state) {
            VpnStateService.State.CONNECTED -> {
                vpnConnectionTime = System.currentTimeMillis()
                logger("start vpn connection timer")
            }

            VpnStateService.State.DISCONNECTING -> {
                vpnConnectionTime = 0L
                logger("reset vpn connection timer")
            }

            else -> {}
        }
    }
}
