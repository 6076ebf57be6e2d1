/*
 * Converts Long values by integer division, so remainders are dropped: 119 seconds gives 1 minute.
 */
package secure.fast.unlimited.vpn.common.extention

fun Long.toMb(): Long {
    return this / 1048576
}

fun Long.toMinutes(): Long {
    return this / 60
}

fun Long.millisToMinutes(): Long {
    return this / 60000
}
