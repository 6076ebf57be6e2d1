/*
 * Declares a logging extension on any object, with the tag defaulting to the receiver's simple
 * class name.
 */
package secure.fast.unlimited.vpn.common.extention

fun Any.logger(message: String, tag: String = this::class.java.simpleName) {
}
