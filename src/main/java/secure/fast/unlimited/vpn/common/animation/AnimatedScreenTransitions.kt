/*
 * Sets horizontal slide-and-fade animations for navigation destinations. A forward navigation
 * slides the new screen in from the right and the old one out to the left. A back navigation
 * reverses both directions. Every slide uses the same fixed offset and a 500 ms tween.
 */
package secure.fast.unlimited.vpn.common.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Offsets are fixed pixel values, and the lambdas ignore the full width they receive. The start or
 * end point is therefore 1000 px away on any screen width.
 */
private const val NEGATIVE_OFFSET = -1000

private const val POSITIVE_OFFSET = 1000

/**
 * The tween applies only to the slides; fadeIn and fadeOut use their default specs.
 */
private const val TWEEN_DURATION_IN_MILLIS = 500

object AnimatedScreenTransitions : DestinationStyle.Animated {

    /**
     * For forward navigation, the entering screen starts 1000 px to the right and moves to 0.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.enterTransition(): EnterTransition {
        return slideInHorizontally(
            animationSpec = tween(durationMillis = TWEEN_DURATION_IN_MILLIS),
            initialOffsetX = { POSITIVE_OFFSET }
        ) + fadeIn()
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.exitTransition(): ExitTransition {
        return slideOutHorizontally(
            animationSpec = tween(durationMillis = TWEEN_DURATION_IN_MILLIS),
            targetOffsetX = { NEGATIVE_OFFSET }
        ) + fadeOut()
    }

    /**
     * On back navigation, the revealed screen comes back from -1000, mirroring exitTransition.
     */
    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popEnterTransition(): EnterTransition {
        return slideInHorizontally(
            animationSpec = tween(durationMillis = TWEEN_DURATION_IN_MILLIS),
            initialOffsetX = { NEGATIVE_OFFSET }
        ) + fadeIn()
    }

    override fun AnimatedContentTransitionScope<NavBackStackEntry>.popExitTransition(): ExitTransition {
        return slideOutHorizontally(
            animationSpec = tween(durationMillis = TWEEN_DURATION_IN_MILLIS),
            targetOffsetX = { POSITIVE_OFFSET }
        ) + fadeOut()
    }
}
