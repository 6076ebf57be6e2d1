/*
 * Shorthand name for a TypedDestination of any argument type.
 */
package secure.fast.unlimited.vpn.presentation.screens.destinations

typealias Destination = TypedDestination<*>
