/*
 * Marks a navigation destination spec whose arguments have the non-null type T.
 */
package secure.fast.unlimited.vpn.presentation.screens.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

interface TypedDestination<T : Any> : DestinationSpec<T>
