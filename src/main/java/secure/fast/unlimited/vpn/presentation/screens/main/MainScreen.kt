/*
 * Builds the main screen: a bottom-sheet scaffold whose sheet lists servers and whose body is a
 * three-tab layout with its own navigation host. MainScreen collects the server list and the
 * selected server from MainViewModel, and passes its scaffold state and selection down through
 * TabScreen to MainTab, so the home tab works with the same sheet that MainScreen owns. Tapping a
 * server in the sheet first reports it to the view model, then collapses the sheet in a coroutine;
 * the new selection returns through the view model's flow to both the sheet and the home tab. Tab
 * routes are the tab titles, and TabView finds the highlighted tab by matching the current route
 * against those titles.
 */
package secure.fast.unlimited.vpn.presentation.screens.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.annotation.RootNavGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import secure.fast.unlimited.vpn.R
import secure.fast.unlimited.vpn.domain.models.ServerUiModel
import secure.fast.unlimited.vpn.presentation.screens.main.settings.SettingsTab
import secure.fast.unlimited.vpn.presentation.ui.theme.headerStyle
import secure.fast.unlimited.vpn.presentation.ui.theme.size16dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size16sp
import secure.fast.unlimited.vpn.presentation.ui.theme.size64dp
import secure.fast.unlimited.vpn.presentation.ui.theme.size8dp
import secure.fast.unlimited.vpn.presentation.ui.theme.sizeEmpty
import secure.fast.unlimited.vpn.presentation.ui.view.LabelAd
import secure.fast.unlimited.vpn.presentation.ui.view.LabelFree
import secure.fast.unlimited.vpn.presentation.ui.view.SelectedItemShape

@Composable
fun TabScreen(
    navigator: DestinationsNavigator,
    viewModel: MainViewModel,
    scaffoldState: BottomSheetScaffoldState,
    selectedServer: ServerUiModel,
) {
    val context = LocalContext.current
    // Titles are read from string resources and double as NavHost routes, so each title must
    // differ from the other two or their routes would coincide.
    val homeTab = TabBarItem(context.getString(R.string.vpn), R.drawable.ic_shield)
    val speedTestTab = TabBarItem(context.getString(R.string.speed_test), R.drawable.ic_network_check)
    val settingsTab = TabBarItem(context.getString(R.string.title_settings), R.drawable.ic_tab_settings)
    val tabBarItems = listOf(homeTab, speedTestTab, settingsTab)
    // This controller only switches between the tabs inside this host; the DestinationsNavigator
    // is just passed on to MainTab.
    val navController = rememberNavController()
    Scaffold(
        bottomBar = { TabView(tabBarItems, navController) },
        containerColor = MaterialTheme.colorScheme.background,
    ) {
        // Tabs are routed by their titles
        NavHost(
            navController = navController,
            startDestination = homeTab.title,
            modifier = Modifier.padding(it),
        ) {
            // The home tab receives the scaffold state and the selected server owned by MainScreen
            // rather than creating its own.
            composable(homeTab.title) {
                MainTab(
                    navigator = navigator,
                    viewModel = viewModel,
                    scaffoldState = scaffoldState,
                    selectedServer = selectedServer,
                )
            }
            composable(speedTestTab.title) {
                SpeedtestTab()
            }
            composable(settingsTab.title) {
                SettingsTab()
            }
        }
    }
}

@Composable
fun TabView(
    tabBarItems: List<TabBarItem>,
    navController: NavController,
) {
    // The highlight follows the tab on top of the nav back stack, so back moves it too.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
    // indexOfFirst yields -1 when no title equals the route, for example while the back stack has
    // no entry yet, and then no item is marked selected.
    val selectedTabIndex = tabBarItems.indexOfFirst { it.title == currentRoute }
    NavigationBar(containerColor = MaterialTheme.colorScheme.background) {
        tabBarItems.forEachIndexed { index, tabBarItem ->
            NavigationBarItem(
                selected = selectedTabIndex == index,
                onClick = {
                    // One entry per tab above the first, so back returns to the first tab.
                    navController.navigate(tabBarItem.title) {
                        // popUpTo without inclusive keeps the first tab under the new one: going
                        // home, speed test, settings leaves the stack as home then settings, not
                        // all three.
                        popUpTo(tabBarItems.first().title)
                        // Tapping the tab that is already on top reuses that entry instead of
                        // stacking a second copy.
                        launchSingleTop = true
                    }
                },
                icon = {
                    TabBarIconView(
                        isSelected = selectedTabIndex == index,
                        iconRes = tabBarItem.iconRes,
                        title = tabBarItem.title,
                    )
                },
                label = { Text(tabBarItem.title) },
                colors =
                NavigationBarItemDefaults.colors().copy(
                    selectedIndicatorColor = MaterialTheme.colorScheme.primary,
                ),
            )
        }
    }
}

@Composable
fun TabBarIconView(
    isSelected: Boolean,
    @DrawableRes iconRes: Int,
    title: String,
) {
    // The badge lambda is empty, so BadgedBox adds no badge and only the icon is drawn.
    BadgedBox(badge = {}) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = title,
            tint = if (isSelected) Color.White else Color.White.copy(alpha = 0.6f),
        )
    }
}

@RootNavGraph(start = true)
@Composable
fun MainScreen(
    navigator: DestinationsNavigator,
    viewModel: MainViewModel = hiltViewModel(),
) {
    // skipHiddenState = false allows the sheet to be fully hidden; sheetPeekHeight below sets how
    // much of it stays visible when partially expanded.
    val scaffoldState =
        rememberBottomSheetScaffoldState(
            bottomSheetState = rememberStandardBottomSheetState(skipHiddenState = false),
        )
    // Starting from an empty list, the sheet shows only its title until the flow emits servers.
    val listOfServers: List<ServerUiModel> by viewModel.listOfServers.collectAsStateWithLifecycle(
        initialValue = emptyList(),
    )
    val coroutineScope = rememberCoroutineScope()
    // Collected without an initial value, so this flow must already hold a current value; the
    // delegated selectedServer is therefore never absent.
    val selectedServer by viewModel.selectedServer.collectAsStateWithLifecycle()
    BottomSheetScaffold(
        sheetContent = {
            SheetContent(
                listOfServers = listOfServers,
                selectedServer = selectedServer,
                onServerItemPressed = { server ->
                    viewModel.onServerSelected(server)
                    coroutineScope.launch {
                        // partialExpand suspends while the sheet animates, so it runs in the
                        // screen's coroutine scope; onServerSelected has already run synchronously
                        // before the launch.
                        scaffoldState.bottomSheetState.partialExpand()
                    }
                },
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sizeEmpty,
        sheetContainerColor = MaterialTheme.colorScheme.surface,
    ) {
        TabScreen(
            navigator = navigator,
            viewModel = viewModel,
            scaffoldState = scaffoldState,
            selectedServer = selectedServer,
        )
    }
}

/**
 * Draws a one-line title in a box of fixed height size64dp; the weighted Text takes the row's
 * width, so a long title ends in an ellipsis instead of wrapping.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
) {
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .height(size64dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = size8dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = titleRes),
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.headerStyle,
            )
        }
    }
}

@Composable
private fun SheetContent(
    selectedServer: ServerUiModel,
    listOfServers: List<ServerUiModel>,
    onServerItemPressed: (ServerUiModel) -> Unit,
) {
    Column {
        Text(
            text = stringResource(id = R.string.title_choose_country),
            modifier = Modifier.padding(size16dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = size16sp,
            fontWeight = FontWeight.W500,
        )
        // Filling the remaining sheet height lets the list scroll when there are more servers than
        // fit.
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Rows are emitted in list order with no explicit key, so each row is identified by
            // its position.
            items(listOfServers) { server ->
                ServerItem(
                    iconFlag = server.iconResId,
                    serverName = server.name,
                    isFree = server.isFree,
                    isSelected = server == selectedServer,
                    onItemPressed = { onServerItemPressed(server) },
                )
            }
        }
    }
}

@Composable
private fun ServerItem(
    @DrawableRes iconFlag: Int,
    serverName: String,
    isFree: Boolean,
    isSelected: Boolean,
    onItemPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A selected row inverts the palette: primary background with onPrimary icon and text;
    // otherwise the background is transparent, the icon primary and the text onBackground.
    val backgroundColor = if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent
    val iconColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.primary
    val textColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onBackground
    Column {
        Row(
            modifier =
            modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .clickable(onClick = onItemPressed)
                .padding(size16dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = iconFlag),
                contentDescription = null,
                tint = iconColor,
            )
            Text(
                text = serverName,
                modifier = Modifier.padding(start = size16dp, end = size8dp),
                color = textColor,
            )
            // Free servers get LabelFree and the rest LabelAd; both receive isSelected so the
            // label can adapt to the highlighted background.
            if (isFree) {
                LabelFree(isSelected)
            } else {
                LabelAd(isSelected)
            }
            if (isSelected) {
                // The selection marker is only added on the selected row, after the label.
                SelectedItemShape()
            }
        }
        // The divider sits outside the Row, so it is neither highlighted nor clickable and still
        // separates every row, including the selected one.
        HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)
    }
}
