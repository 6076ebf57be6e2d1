/*
 * Declares the app's single navigation graph, root, which starts at the splash screen and holds
 * the details, main and splash destinations, with no nested graphs.
 */
package secure.fast.unlimited.vpn.presentation.screens

import secure.fast.unlimited.vpn.presentation.screens.destinations.DetailsScreenDestination
import secure.fast.unlimited.vpn.presentation.screens.destinations.MainScreenDestination
import secure.fast.unlimited.vpn.presentation.screens.destinations.SplashScreenDestination
import secure.fast.unlimited.vpn.presentation.screens.destinations.TypedDestination

object NavGraphs {
    /**
     * SplashScreenDestination is both the start route and a listed destination, so
     * destinationsByRoute also holds the start.
     */
    val root = NavGraph(
        route = "root",
        startRoute = SplashScreenDestination,
        destinations = listOf<TypedDestination<*>>(
            DetailsScreenDestination,
            MainScreenDestination,
            SplashScreenDestination,
        ),
    )
}
