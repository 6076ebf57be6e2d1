/*
 * Shared default values: an empty string, and -1 for Int and Long.
 */
package secure.fast.unlimited.vpn.common

object Constants {

    const val EMPTY_STRING = ""
    const val DEFAULT_INT_VALUE = -1
    const val DEFAULT_LONG_VALUE = -1L
}
