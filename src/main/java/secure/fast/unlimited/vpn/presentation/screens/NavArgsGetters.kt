/*
 * Builds a navigation-arguments object from a SavedStateHandle or a NavBackStackEntry by matching
 * the requested class. The reified extensions let callers write
 * handle.navArgs<DetailsScreenArgs>(). Only DetailsScreenArgs is recognised, and any other class
 * fails with IllegalStateException.
 */
package secure.fast.unlimited.vpn.presentation.screens

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import secure.fast.unlimited.vpn.presentation.screens.destinations.DetailsScreenDestination
import secure.fast.unlimited.vpn.presentation.screens.details.DetailsScreenArgs

/**
 * The unchecked cast matches the result type because the branch is chosen by that same class.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = (
    when (argsClass) {
        // Matching is by exact Class identity, so a subclass would fall through to error.
        DetailsScreenArgs::class.java -> DetailsScreenDestination.argsFrom(argsContainer)
        else -> error("Class $argsClass is not a navigation arguments class!")
    }
) as T

@Suppress("UNCHECKED_CAST")
@PublishedApi
internal fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T = (
    when (argsClass) {
        DetailsScreenArgs::class.java -> DetailsScreenDestination.argsFrom(argsContainer)
        else -> error("Class $argsClass is not a navigation arguments class!")
    }
) as T

internal inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

internal inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)
