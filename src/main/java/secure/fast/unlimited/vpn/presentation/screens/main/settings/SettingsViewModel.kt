/*
 * Backs the settings screen by exposing the stored theme and whether the theme picker dialog is
 * open, saving a picked theme, and sending analytics events for opening the picker, picking Light
 * or Dark, and sharing the app. The UI opens the dialog with showThemeDialog, which is closed
 * either by dismissing it or by picking a theme.
 */
package secure.fast.unlimited.vpn.presentation.screens.main.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import secure.fast.unlimited.vpn.common.analytics.sendEvent
import secure.fast.unlimited.vpn.common.analytics.AppMetricaEvents
import secure.fast.unlimited.vpn.common.entities.Theme
import secure.fast.unlimited.vpn.utils.WhileUiSubscribed
import secure.fast.unlimited.vpn.utils.DataStorePrefs
import secure.fast.unlimited.vpn.utils.ShareAppIntent
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val prefs: DataStorePrefs,
) : ViewModel() {

    private val _showThemeDialog = MutableStateFlow(false)
    val showThemeDialog: StateFlow<Boolean> = _showThemeDialog.asStateFlow()

    /**
     * Reads Theme.System until prefs emits a value, and collection of prefs starts and stops
     * according to WhileUiSubscribed.
     */
    val currentTheme: StateFlow<Theme> = prefs.currentTheme.stateIn(
        viewModelScope,
        WhileUiSubscribed, Theme.System
    )

    fun onDialogItemClicked(theme: Theme) {
        // The save runs in a coroutine, so the dialog closes at once without waiting for the
        // write; currentTheme changes only when prefs emits the new value.
        viewModelScope.launch { prefs.setTheme(theme) }
        onThemeDialogDismiss()

        // Picking any other theme, such as System, sends no event.
        when (theme) {
            Theme.Light -> sendEvent(AppMetricaEvents.SCREEN, "settings", "theme", "theme_light")
            Theme.Dark -> sendEvent(AppMetricaEvents.SCREEN, "settings", "theme", "theme_dark")
            else -> {}
        }
    }

    fun showThemeDialog() {
        sendEvent(AppMetricaEvents.SCREEN, "settings", "theme")
        _showThemeDialog.value = true
    }

    fun onThemeDialogDismiss() {
        _showThemeDialog.value = false
    }

    fun onButtonSharePressed(context: Context) {
        sendEvent(AppMetricaEvents.SCREEN, "settings", "share")
        ShareAppIntent.startShareIntent(context)
    }
}
