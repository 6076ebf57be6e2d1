/*
 * Registers the main screen as a destination with no arguments under the route main_screen, using
 * the shared animated transitions. Its content renders MainScreen and hands it the navigator from
 * the destination scope.
 */
package secure.fast.unlimited.vpn.presentation.screens.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import secure.fast.unlimited.vpn.common.animation.AnimatedScreenTransitions
import secure.fast.unlimited.vpn.presentation.screens.main.MainScreen

object MainScreenDestination : DirectionDestination {

    /**
     * Lets callers write MainScreenDestination() and get the object itself as a Direction to
     * navigate to.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "main_screen"
    override val route = baseRoute
    override val style: DestinationStyle = AnimatedScreenTransitions

    @Composable
    override fun DestinationScope<Unit>.Content() {
        MainScreen(navigator = destinationsNavigator)
    }
}
