/*
 * Navigation destination for the details screen, with the server icon resource id, name and IP as
 * three path segments of its route. The invoke operators serialize those values into a Direction,
 * and arguments declares their nav types. Each argsFrom overload reads them back, one from a
 * Bundle and one from a SavedStateHandle, and throws when any is missing. Content shows
 * DetailsScreen with the destination's navigator.
 */
package secure.fast.unlimited.vpn.presentation.screens.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import secure.fast.unlimited.vpn.common.animation.AnimatedScreenTransitions
import secure.fast.unlimited.vpn.presentation.screens.details.DetailsScreen
import secure.fast.unlimited.vpn.presentation.screens.details.DetailsScreenArgs

object DetailsScreenDestination : TypedDestination<DetailsScreenArgs> {

    /**
     * Each field of DetailsScreenArgs travels as its own route argument.
     */
    override fun invoke(navArgs: DetailsScreenArgs): Direction = with(navArgs) {
        invoke(serverIconResId, serverName, serverIp)
    }

    operator fun invoke(
        serverIconResId: Int,
        serverName: String,
        serverIp: String,
    ): Direction {
        // The segment order must match the placeholders in route. Name and IP are both
        // string-typed, so swapping them here would quietly give each argument the other's value.
        return Direction(
            route = "$baseRoute" +
                "/${DestinationsIntNavType.serializeValue(serverIconResId)}" +
                "/${DestinationsStringNavType.serializeValue("serverName", serverName)}" +
                "/${DestinationsStringNavType.serializeValue("serverIp", serverIp)}"
        )
    }

    override val baseRoute = "details_screen"
    /**
     * The placeholder names must equal the keys used in arguments and in both argsFrom overloads.
     */
    override val route = "$baseRoute/{serverIconResId}/{serverName}/{serverIp}"
    override val style: DestinationStyle = AnimatedScreenTransitions

    /**
     * As a getter, this builds a new list on each access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("serverIconResId") { type = DestinationsIntNavType },
            navArgument("serverName") { type = DestinationsStringNavType },
            navArgument("serverIp") { type = DestinationsStringNavType },
        )

    @Composable
    override fun DestinationScope<DetailsScreenArgs>.Content() {
        // Only the navigator is passed here; the parsed args are not handed to DetailsScreen.
        DetailsScreen(navigator = destinationsNavigator)
    }

    /**
     * A key missing from the bundle makes safeGet return null, which becomes a RuntimeException
     * naming that argument. A route with a missing argument therefore never yields partial args.
     */
    override fun argsFrom(bundle: Bundle?): DetailsScreenArgs {
        return DetailsScreenArgs(
            serverIconResId = DestinationsIntNavType.safeGet(bundle, "serverIconResId")
                ?: throw RuntimeException("'serverIconResId' argument is mandatory, but was not present!"),
            serverName = DestinationsStringNavType.safeGet(bundle, "serverName")
                ?: throw RuntimeException("'serverName' argument is mandatory, but was not present!"),
            serverIp = DestinationsStringNavType.safeGet(bundle, "serverIp")
                ?: throw RuntimeException("'serverIp' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Reads the same three keys with the same failure, from the SavedStateHandle a view model
     * receives.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): DetailsScreenArgs {
        return DetailsScreenArgs(
            serverIconResId = DestinationsIntNavType.get(savedStateHandle, "serverIconResId")
                ?: throw RuntimeException("'serverIconResId' argument is mandatory, but was not present!"),
            serverName = DestinationsStringNavType.get(savedStateHandle, "serverName")
                ?: throw RuntimeException("'serverName' argument is mandatory, but was not present!"),
            serverIp = DestinationsStringNavType.get(savedStateHandle, "serverIp")
                ?: throw RuntimeException("'serverIp' argument is mandatory, but was not present!"),
        )
    }
}
