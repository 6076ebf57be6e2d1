/*
 * Builds a connection details screen. DetailsScreen reads the server IP from the view model as
 * lifecycle-aware state, and reads the server name, icon and duration directly from model
 * properties. It passes these as plain values, with two callbacks, to the stateless Content
 * layout. Content stacks a header, an internet speed row with a check button, a server row and a
 * duration row, with dividers between them. Tapping the check button first logs an analytics event
 * and then hands the Context to CrossPromoIntent to redirect to a speed test app.
 */
package secure.fast.unlimited.vpn.presentation.screens.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.presentation.ui.theme.detailDataLightThemeColor
import secure.fast.unlimited.vpn.presentation.ui.theme.isLightTheme
import secure.fast.unlimited.vpn.presentation.ui.theme.primaryLightThemeColor
import secure.fast.unlimited.vpn.presentation.ui.theme.size11sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size18dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size28dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size2dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size4dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size50dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8sp
import secure.fast.unlimited.vpn.presentation.ui.view.Header
import secure.fast.unlimited.vpn.utils.CrossPromoIntent

/**
 * The Compose Destinations annotation registers this composable as a navigation destination.
 * hiltViewModel() supplies the injected DetailsViewModel when no model is passed.
 */
@Destination
@Composable
fun DetailsScreen(
    navigator: DestinationsNavigator,
    model: DetailsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Reading
    // .value here recomposes the screen whenever a new IP is emitted.
    val serverIp = model.serverIpState.collectAsStateWithLifecycle().value
    val serverName = model.serverName
    val serverIcon = model.serverIcon
    // The duration is turned into text here, because Content and DurationInfo take a String that
    // is later inserted into a formatted string resource.
    val duration = model.duration.toString()

    // remember(navigator) keeps one back lambda for as long as the navigator instance is
    // unchanged. The slow-connection lambda is not remembered, so a new instance is created on
    // each composition of DetailsScreen.
    Content(
        serverName = serverName,
        serverIp = serverIp,
        serverIconResId = serverIcon,
        duration = duration,
        onBackPressed = remember(navigator) { { navigator.navigateUp() } },
        onButtonSlowConnectionPressed = {
            sendEvent(
                AppMetricaEvents.SCREEN,
                "connection_details",
                "check"
            )
            CrossPromoIntent.redirectToSpeedTestApp(context)
        }
    )
}

/**
 * Takes all data and actions as parameters and reads no view model itself. It can therefore be
 * composed with fixed values, for example in previews.
 */
@Composable
fun Content(
    serverName: String,
    serverIp: String,
    serverIconResId: Int,
    duration: String,
    onBackPressed: () -> Unit,
    onButtonSlowConnectionPressed: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The rows are top-aligned and appear in a fixed order: header, speed, divider, server,
        // divider, duration, divider.
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // onBackPressed is passed by position as Header's second argument.
            Header(title = stringResource(R.string.connection_details_title), onBackPressed)
            InternetSpeed(onButtonSlowConnectionPressed)

            HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)

            ServerInfo(serverIconResId, serverName, serverIp)

            HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)

            DurationInfo(duration = duration)

            HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)
        }
    }
}

/**
 * Only the left group carries a weight, so the Row first measures the right column at its natural
 * width. The left group then takes all of the remaining width, and the 0.6 value has no effect
 * while it is the only weighted child.
 */
@Composable
private fun InternetSpeed(onButtonSlowConnectionPressed: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .padding(horizontal = size16dp, vertical = size8dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            modifier = Modifier.weight(0.6f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 44dp box overlays two children. The 28dp speed icon sits at the top-left,
            // spanning 0 to 28dp. The "AD" label is anchored top-right, and its 8dp end padding
            // makes it end at 36dp.
            Box(
                modifier = Modifier.width(44.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Icon(
                    modifier = modifier.size(size28dp),
                    painter = painterResource(id = R.drawable.ic_speed),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary
                )

                // includeFontPadding = false removes the platform's extra font padding, so the 8sp
                // label hugs the box's top edge. Its colour stays primaryLightThemeColor in both
                // themes, at 80% opacity.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = size8dp)
                        .alpha(0.8f),
                    text = "AD",
                    fontSize = size8sp,
                    color = primaryLightThemeColor,
                    fontWeight = FontWeight.W600,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(
                            includeFontPadding = false,
                        )
                    )
                )
            }

            Text(
                modifier = modifier,
                text = stringResource(R.string.internet_speed_title),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = size16sp,
                fontWeight = FontWeight.W400
            )
        }

        // The right column centres the warning text above the check button. Its width is the wider
        // of the two.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.slow_connection_speed_title),
                color = MaterialTheme.colorScheme.error,
                fontSize = size11sp,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    )
                )
            )
            // Leaves a fixed 4dp gap between the warning text and the button.
            Spacer(Modifier.height(size4dp))
            ButtonCheck(onButtonSlowConnectionPressed)
        }
    }
}


/**
 * The icon arrives as a drawable resource id, so the caller decides which server image is shown.
 * The row's layout matches DurationInfo.
 */
@Composable
private fun ServerInfo(
    serverIconResId: Int,
    serverName: String,
    serverIp: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = size16dp, vertical = size14dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // ColorFilter.tint uses the SrcIn blend mode by default. Every non-transparent pixel
            // of the server drawable is repainted in the theme's primary colour, so the drawable's
            // own colours are not shown.
            Image(
                modifier = modifier.size(size28dp),
                painter = painterResource(serverIconResId),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Text(
                modifier = modifier
                    .padding(start = size16dp),
                text = serverName,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = size16sp,
                fontWeight = FontWeight.W400
            )
        }
        // SpaceBetween pushes the IP to the right edge. In the light theme it uses a fixed detail
        // colour; otherwise it uses the scheme's secondary colour.
        Text(
            text = serverIp,
            color = if (isLightTheme) detailDataLightThemeColor else MaterialTheme.colorScheme.secondary,
            fontSize = size14sp,
            fontWeight = FontWeight.W400
        )
    }
}

/**
 * Same layout as ServerInfo, but with a fixed duration icon and title. Only the value on the right
 * comes from the caller.
 */
@Composable
private fun DurationInfo(
    duration: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .padding(horizontal = size16dp, vertical = size14dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                modifier = modifier.size(size28dp),
                painter = painterResource(R.drawable.ic_duration),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Text(
                modifier = modifier
                    .padding(start = size16dp),
                text = stringResource(R.string.duration_title),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = size16sp,
                fontWeight = FontWeight.W400
            )
        }
        // The duration string is passed as the format argument of R.string.min. For example, a
        // model duration of 5 arrives as "5" and is inserted wherever that resource places its
        // placeholder.
        Text(
            text = stringResource(R.string.min, duration),
            color = if (isLightTheme) detailDataLightThemeColor else MaterialTheme.colorScheme.secondary,
            fontSize = size14sp,
            fontWeight = FontWeight.W400
        )
    }
}

/**
 * Modifier order sets the shape and the touch area. clip comes before background, so the fill is
 * rounded; a 50dp radius exceeds half the button's height, which gives fully round ends. padding
 * comes before clickable, so only the area inside the 18dp and 2dp padding receives taps.
 */
@Composable
private fun ButtonCheck(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(size50dp))
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = size18dp, vertical = size2dp)
            .clickable(onClick = onButtonClick),
        contentAlignment = Alignment.TopStart
    ) {
        // The label stays white in both themes and is drawn on the primary-coloured pill.
        Text(
            text = stringResource(R.string.check_title),
            color = Color.White,
            fontSize = size11sp,
            fontWeight = FontWeight.W500,
        )
    }
}
