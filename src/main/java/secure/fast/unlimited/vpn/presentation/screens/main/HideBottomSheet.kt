/*
 * Suspending shortcut that hides the scaffold's bottom sheet, so it must be called from a
 * coroutine.
 */
package secure.fast.unlimited.vpn.presentation.screens.main

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun BottomSheetScaffoldState.hideBottomSheet() {
    bottomSheetState.hide()
}
