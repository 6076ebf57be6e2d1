/*
 * Renders the main tab of the VPN app. It shows a location pill that opens the server list in a
 * bottom sheet, a status label, and a tinted map with either a loading indicator or a round
 * start/stop button. Below that are a details button that appears only while connected, a share
 * banner, and the ad dialog. MainTab is the only part that reads MainViewModel: it collects
 * connection state, dialog visibility and dialog type as lifecycle-aware state and hands plain
 * values and callbacks down, so the private composables keep no state of their own. Presses travel
 * back up to the view model, to the bottom sheet through a remembered coroutine scope, or to the
 * navigator.
 */
package secure.fast.unlimited.vpn.presentation.screens.main

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.entities.AdDialog
import secure.fast.unlimited.vpn.common.extention.isInternetAvailable
import secure.fast.unlimited.vpn.domain.models.ServerUiModel
import secure.fast.unlimited.vpn.presentation.screens.destinations.DetailsScreenDestination
import secure.fast.unlimited.vpn.presentation.screens.details.DetailsScreenArgs
import secure.fast.unlimited.vpn.presentation.states.ConnectionState
import secure.fast.unlimited.vpn.presentation.states.isConnected
import secure.fast.unlimited.vpn.presentation.states.isConnecting
import secure.fast.unlimited.vpn.presentation.ui.theme.defaultBackgroundMapColor
import secure.fast.unlimited.vpn.presentation.ui.theme.defaultBorderShapeColor
import secure.fast.unlimited.vpn.presentation.ui.theme.size10dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size14sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size1dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size2dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size30dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size32dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size50dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp
import secure.fast.unlimited.vpn.presentation.ui.view.AdDialog
import secure.fast.unlimited.vpn.presentation.ui.view.LoadingIndicator
import secure.fast.unlimited.vpn.presentation.ui.view.ShareAppBanner

private const val MAP_ASPECT_RATIO = 326f / 326f

/**
 * BottomSheetScaffoldState belongs to Material3's experimental API, so the opt-in is required. The
 * scaffold that owns that state and the selected server are passed in from outside, while the view
 * model defaults to the Hilt-scoped instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTab(
    navigator: DestinationsNavigator,
    viewModel: MainViewModel = hiltViewModel(),
    scaffoldState: BottomSheetScaffoldState,
    selectedServer: ServerUiModel
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the tab.
    val connectionUiState by viewModel.connectionUiState.collectAsStateWithLifecycle()
    val showAdDialog by viewModel.showAdDialog.collectAsStateWithLifecycle()
    val dialogType by viewModel.dialogType.collectAsStateWithLifecycle()
    // The context is captured for the connectivity check and for the share action, both of which
    // run at click time.
    val context = LocalContext.current
    // expandBottomSheet is a suspend function and click lambdas are not coroutines, so they launch
    // into this scope. The scope is cancelled when MainTab leaves composition.
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(titleRes = R.string.app_name)

        Content(
            connectionUiState = connectionUiState,
            selectedServer = selectedServer,
            onButtonStartPressed = {
                if (context.isInternetAvailable().not() || connectionUiState.isConnected) {
                    viewModel.buttonStopPressed()
                } else {
                    viewModel.buttonStartPressed()
                }
            },
            onButtonSelectServerPressed = {
                sendEvent(AppMetricaEvents.SCREEN, "main_screen", "location")
                scope.launch { scaffoldState.expandBottomSheet() }
            },
            onButtonDetailsClick = {
                navigator.navigate(
                    DetailsScreenDestination(
                        DetailsScreenArgs(
                            selectedServer.iconResId,
                            selectedServer.name,
                            selectedServer.gateway
                        )
                    )
                )
            },
            onShareButtonClick = {
                viewModel.onButtonSharePressed(context)
            })

        // The dialog stays in the composition at all times and is shown or hidden only by
        // showAdDialog. Its title, description and button texts all come from the current
        // dialogType.
        AdDialog(
            titleResId = dialogType.titleResId,
            descriptionResId = dialogType.descriptionResId,
            buttonTitleResId = dialogType.buttonTitleResId,
            showDialog = showAdDialog,
            dialogType = dialogType,
            userLimits = viewModel.userLimits,
            onConfirmPressed = {
                viewModel.onDialogConfirm()
                if (dialogType == AdDialog.AD_DIALOG6) {
                    scope.launch { scaffoldState.expandBottomSheet() }
                }
            },
            onCancelPressed = viewModel::onDialogDismiss
        )
    }
}

@Composable
private fun Content(
    connectionUiState: ConnectionState,
    selectedServer: ServerUiModel,
    onButtonStartPressed: () -> Unit,
    onButtonSelectServerPressed: () -> Unit,
    onButtonDetailsClick: () -> Unit,
    onShareButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title has only two outcomes, and every state for which isConnected is false gets the
    // disconnected text.
    val connectionStateTitleResId =
        if (connectionUiState.isConnected) R.string.title_connected else R.string.title_disconnected
    // The colour uses an exact comparison with CONNECTED rather than isConnected. Any state other
    // than CONNECTED uses the theme's secondary colour.
    val connectionStateColor = if (connectionUiState == ConnectionState.CONNECTED) Color.Green
    else MaterialTheme.colorScheme.secondary
    Column(
        modifier = modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SelectServerButton(
            modifier = Modifier.padding(top = size32dp),
            selectedServer = selectedServer,
            onButtonSelectServerPressed = onButtonSelectServerPressed
        )
        Text(
            modifier = Modifier
                .padding(top = size10dp),
            text = stringResource(connectionStateTitleResId),
            color = connectionStateColor,
            fontSize = size14sp,
            fontWeight = FontWeight.W500
        )
        // weight(1f) gives this box all the vertical space left over between the status text and
        // the bottom column, which pushes the details button and banner down to the screen's
        // bottom edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // The map is tinted with the primary colour while connected and with the default map
            // colour otherwise, matching the inverted start button.
            val backgroundMapColor =
                if (connectionUiState.isConnected) MaterialTheme.colorScheme.primary else defaultBackgroundMapColor

            // Box draws its children in order, so this map sits behind the spinner or button that
            // follows.
            Image(
                painter = painterResource(R.drawable.background_map),
                contentDescription = null,
                modifier = Modifier
                    .aspectRatio(MAP_ASPECT_RATIO)
                    .heightIn(max = 100.dp),
                colorFilter = ColorFilter.tint(backgroundMapColor)
            )
            // While connecting, the spinner replaces the button. No start/stop press can be made
            // until the state leaves the connecting phase, so onButtonStartPressed never fires
            // during it.
            if (connectionUiState.isConnecting) LoadingIndicator()
            else ButtonStart(connectionUiState, onButtonStartPressed)
        }
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The details entry appears only while connected and animates in and out, so the
            // banner below shifts when the state changes.
            AnimatedVisibility(visible = connectionUiState.isConnected) {
                ConnectionDetailsButton(
                    onButtonDetailsClick,
                    modifier = Modifier
                        .padding(bottom = size16dp)
                )
            }
            ShareAppBanner(onShareButtonClick)
        }
    }
}

/**
 * This is the pill showing the selected server's icon and name. The border is drawn first and the
 * shape clipped before clickable, so the press ripple stays inside the rounded outline.
 */
@Composable
fun SelectServerButton(
    selectedServer: ServerUiModel,
    onButtonSelectServerPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .border(size1dp, defaultBorderShapeColor, RoundedCornerShape(size30dp))
            .clip(RoundedCornerShape(size30dp))
            .clickable { onButtonSelectServerPressed() },
        contentAlignment = Alignment.TopStart
    ) {
        // The icon, name and arrow all use the primary colour; the 8dp padding sets the pill's
        // height around them.
        Row(
            modifier = Modifier.padding(size8dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Image(
                painter = painterResource(selectedServer.iconResId),
                contentDescription = null,
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = size8dp),
                text = selectedServer.name,
                color = MaterialTheme.colorScheme.primary,
                fontSize = size16sp
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}

/**
 * The round start/stop control swaps its two colours when connected: the fill becomes primary and
 * the icon becomes the background colour, the reverse of the disconnected look. The 2dp primary
 * border is the same in both states.
 */
@Composable
private fun ButtonStart(
    connectionUiState: ConnectionState,
    onButtonStartPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    val backgroundColor = if (connectionUiState.isConnected) MaterialTheme.colorScheme.primary
    else MaterialTheme.colorScheme.background
    val imageColor = if (connectionUiState.isConnected) MaterialTheme.colorScheme.background
    else MaterialTheme.colorScheme.primary

    Box(
        modifier = modifier
            .border(size2dp, MaterialTheme.colorScheme.primary, CircleShape)
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable { onButtonStartPressed() },
        contentAlignment = Alignment.Center
    ) {
        // The 50dp padding on every side sets the circle's diameter: the icon's size plus 100dp.
        Image(
            painter = painterResource(R.drawable.button_start),
            contentDescription = null,
            modifier = Modifier
                .padding(size50dp),
            colorFilter = ColorFilter.tint(imageColor)
        )
    }
}

/**
 * The connection details pill uses the same border, clip and ripple order as SelectServerButton.
 * Its padding is asymmetric, 10dp vertical and 16dp horizontal, and its label uses onBackground
 * instead of primary.
 */
@Composable
private fun ConnectionDetailsButton(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .border(size1dp, defaultBorderShapeColor, RoundedCornerShape(size30dp))
            .clip(RoundedCornerShape(size30dp))
            .clickable { onButtonClick() },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.padding(
                top = size10dp,
                bottom = size10dp,
                start = size16dp,
                end = size16dp
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_notes),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = size8dp),
                text = stringResource(R.string.connection_details_title),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = size14sp,
                fontWeight = FontWeight.W400
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }
}
