/*
 * Extension helpers over the Compose Destinations navigation types that return the app's
 * TypedDestination instead of the library's destination spec. Each helper casts the library value
 * with as, so a destination that is not a TypedDestination throws ClassCastException. The
 * composable state helper collects the mapped flow, and the deprecated members repeat the same
 * casts under older names.
 */
package secure.fast.unlimited.vpn.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination as specStartDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import secure.fast.unlimited.vpn.presentation.screens.destinations.TypedDestination

/**
 * Reads the start destination through the aliased import, which keeps it apart from the deprecated
 * startDestination property below.
 */
val Route.startAppDestination: TypedDestination<*>
    get() = specStartDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> =
    destination() as TypedDestination<*>

val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    get() = currentDestinationFlow.map { it as TypedDestination<*> }

/**
 * The state holds null until the flow emits its first destination, so callers must handle null on
 * first composition.
 */
@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> =
    appCurrentDestinationFlow.collectAsState(initial = null)

@Deprecated(
    replaceWith = ReplaceWith(expression = "startAppDestination"),
    message = "Api will be removed! Use `startAppDestination` instead."
)
val Route.startDestination: TypedDestination<*>
    get() = specStartDestination as TypedDestination<*>

@Deprecated(
    replaceWith = ReplaceWith(expression = "appDestination()"),
    message = "Api will be removed! Use `appDestination()` instead."
)
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

@Deprecated(
    replaceWith = ReplaceWith(expression = "appDestination"),
    message = "Api will be removed! Use `appDestination()` instead."
)
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> =
    destination(navGraph) as TypedDestination<*>

@Deprecated(
    replaceWith = ReplaceWith(expression = "appDestination"),
    message = "Api will be removed! Use `appDestination()` instead."
)
/**
 * A call with no arguments resolves to the parameterless appDestination above, because Kotlin
 * prefers the overload that needs no default values.
 */
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> =
    destination(navGraph) as TypedDestination<*>
