/*
 * Shows a loading screen while the view model reports progress, then moves on to the main screen.
 * SplashScreen collects the model's progress as Compose state and passes it to LoadingIndicator,
 * which draws it as a bar. Two full-size images and a looping Lottie animation are stacked in the
 * same Box. Once progress reaches 1f, a one-time effect sends theme analytics events and then
 * navigates to the main screen route.
 */
package secure.fast.unlimited.vpn.presentation.screens.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.analytics.AdjustEvents
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.navigation.Screens
import secure.fast.unlimited.vpn.common.navigation.popUpToExit
import secure.fast.unlimited.vpn.presentation.ui.theme.isLightTheme
import secure.fast.unlimited.vpn.presentation.ui.theme.progressBarTrackColor
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size22sp
import secure.fast.unlimited.vpn.presentation.ui.theme.splashScreenBackground

/**
 * Fraction of the parent's size that each image takes. 1f fills the whole Box, while 0.5f would
 * give each image half its width and height.
 */
private const val DEFAULT_IMAGE_FRACTION = 1f

/**
 * Marked as the start destination of the root navigation graph, so this is the first screen shown.
 */
@Composable
@RootNavGraph(start = true)
fun SplashScreen(
    model: SplashViewModel = hiltViewModel(),
    navigator: DestinationsNavigator,
) {
    // Collection follows the lifecycle, so updates pause while the screen is below the started
    // state. Each new value recomposes this function and checks the 1f threshold below again.
    val state = model.progress.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(splashScreenBackground),
        contentAlignment = Alignment.Center
    ) {
        // Box draws its children in order, so the indicator is at the bottom and each later image
        // and the animation are drawn over it.
        LoadingIndicator(state)
        Image(
            painter = painterResource(id = R.drawable.earch_splash_screen),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(
                fraction = DEFAULT_IMAGE_FRACTION
            )
        )
        Image(
            painter = painterResource(id = R.drawable.background_for_animation),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(
                fraction = DEFAULT_IMAGE_FRACTION
            )
        )
        // Drawn last, so it sits above both images.
        CircleLottieAnimation()
    }
    // Loading finished: leave the splash screen for the main screen
    if (state.value >= 1f) {
        // Runs once when progress first reaches 1f, not on every later recomposition.
        LaunchedEffect(Unit) {
            // Theme events are sent just before navigation, inside the same one-time effect.
            sendAppThemeEvent()
            navigator.navigate(Screens.MainScreen.route) { popUpToExit() }
        }
    }
}

/**
 * Sends one theme event to each of the two analytics targets, light or dark, depending on
 * isLightTheme when it is called.
 */
private fun sendAppThemeEvent() {
    if (isLightTheme) {
        sendEvent(AdjustEvents.THEME_LIGHT)
        sendEvent(AppMetricaEvents.THEME_LIGHT)
    } else {
        sendEvent(AdjustEvents.THEME_DARK)
        sendEvent(AppMetricaEvents.THEME_DARK)
    }
}

/**
 * Takes the State itself rather than its value, so progressState.value is read inside this
 * composable.
 */
@Composable
private fun LoadingIndicator(progressState: State<Float>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar fills in proportion to the progress value, so 0.25f fills a quarter of the
        // width. At 1f it is full, which is the same value that triggers navigation.
        LinearProgressIndicator(
            progress = progressState.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(size16dp),
            color = MaterialTheme.colorScheme.primary,
            trackColor = progressBarTrackColor,
        )
        Text(
            text = stringResource(id = R.string.splash_screen_loading_title),
            color = Color.White,
            fontSize = size22sp
        )
    }
}

@Composable
private fun CircleLottieAnimation() {
    // Loads the composition from a raw resource. It is null until loading ends, and nothing is
    // drawn until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_screen_animation))
    // Repeats without end, since the screen is left only through navigation and not when the
    // animation finishes.
    LottieAnimation(composition, iterations = LottieConstants.IterateForever)
}
