/*
 * Marks destinations that take no navigation arguments, typed as Unit.
 */
package secure.fast.unlimited.vpn.presentation.screens.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination :
    TypedDestination<Unit>,
    DirectionDestinationSpec
