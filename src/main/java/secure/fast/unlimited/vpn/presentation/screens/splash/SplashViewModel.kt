/*
 * Drives a splash progress value from 0 toward 1 and exposes it as a read-only StateFlow for a
 * screen to observe. Creating the view model starts the loop, which adds 0.1 every 300 ms, so it
 * fills in about ten steps, or roughly three seconds.
 */
package secure.fast.unlimited.vpn.presentation.screens.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor() : ViewModel() {
    private val _progress = MutableStateFlow(INITIAL_COUNTER_VALUE)
    val progress: StateFlow<Float> = _progress.asStateFlow()

    init {
        launchProgress()
    }

    private fun launchProgress() {
        // viewModelScope cancels this loop when the view model is cleared, so leaving the splash
        // early stops the updates.
        viewModelScope.launch {
            // The check runs before each step, and float rounding can leave the last value just
            // above or below 1.
            while (_progress.value < MAX_COUNTER_VALUE) {
                _progress.value = _progress.value + COUNTER_STEP_VALUE
                delay(PROGRESS_DELAY)
            }
        }
    }

    companion object {
        private const val INITIAL_COUNTER_VALUE = 0f
        private const val MAX_COUNTER_VALUE = 1f
        private const val PROGRESS_DELAY = 300L
        private const val COUNTER_STEP_VALUE = 0.1f
    }
}
