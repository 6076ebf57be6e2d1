/*
 * Draws a cross-promotion tab: a title header, a Lottie animation that takes the spare height, and
 * an install button with a pulsing glow behind it. One infinite transition drives three floats in
 * step over the same 1500 ms cycle. Those floats scale and fade a primary-colored box drawn
 * beneath the button. Tapping the button logs an analytics event and then hands the context to
 * CrossPromoIntent to redirect to the speed test app.
 */
package secure.fast.unlimited.vpn.presentation.screens.main

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.presentation.ui.theme.size10dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size32dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size56dp
import secure.fast.unlimited.vpn.utils.CrossPromoIntent

@Composable
fun SpeedtestTab() {
    // The composition is null until the raw resource has loaded, so the animation area stays empty
    // on the first frames.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.speed_test_cross_promo)
    )
    val context = LocalContext.current

    // All three animations share this transition's clock and use identical linear 1500 ms tweens
    // with Restart, so they stay in phase and reset together.
    val infiniteTransition = rememberInfiniteTransition()
    // The width grows from 1.0 to 1.1 each cycle, then snaps back rather than shrinking.
    val scaleXAnim by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // The height starts already 10% taller and reaches 1.5. At 750 ms, halfway through a cycle,
    // scaleY is 1.3, scaleX is 1.05 and alpha is 0.25.
    val scaleYAnim by infiniteTransition.animateFloat(
        initialValue = 1.1f,
        targetValue = 1.5f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // The glow fades from half opacity to invisible, so the size snaps back at restart while the
    // glow cannot be seen.
    val alphaAnim by infiniteTransition.animateFloat(
        initialValue = 0.5f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            titleRes = R.string.speed_test_app_title
        )
        Spacer(Modifier.size(size32dp))

        // weight(1f) gives the animation all the column height left over after the header, spacer
        // and button box. FillHeight then scales it to that height.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .padding(size16dp)
                .weight(1f),
            contentScale = ContentScale.FillHeight
        )
        // The backdrop is declared before the button, so it is drawn underneath it, and both are
        // centered on the same spot.
        Box(
            modifier = Modifier
                .padding(size16dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Pulsing backdrop behind the button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size56dp)
                    .graphicsLayer {
                        // Scaling around the middle makes the glow spread evenly past every edge
                        // of the button.
                        transformOrigin = TransformOrigin.Center
                        scaleX = scaleXAnim
                        scaleY = scaleYAnim
                    }
                    .alpha(alphaAnim)
                    .background(
                        color = MaterialTheme.colorScheme.primary,
                        shape = RoundedCornerShape(size10dp)
                    )
            )
            // The analytics event is sent before the redirect is attempted.
            Button(
                onClick = {
                    sendEvent(AppMetricaEvents.SCREEN, "main_screen", "cross-promo")
                    CrossPromoIntent.redirectToSpeedTestApp(context)
                },
                shape = RoundedCornerShape(size10dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size56dp)
            ) {
                Text(stringResource(R.string.install_right_now))
            }
        }
    }
}
