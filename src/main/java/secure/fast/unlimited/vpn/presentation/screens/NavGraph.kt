/*
 * Describes one navigation graph by its route, start route, destinations and nested graphs, with a
 * lookup by route built once on construction.
 */
package secure.fast.unlimited.vpn.presentation.screens

import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route
import secure.fast.unlimited.vpn.presentation.screens.destinations.TypedDestination

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<TypedDestination<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * If two destinations share a route, associateBy keeps the last one in the list.
     */
    override val destinationsByRoute: Map<String, TypedDestination<*>> = destinations.associateBy { it.route }
}
