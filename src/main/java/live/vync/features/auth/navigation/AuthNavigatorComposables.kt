/*
 * Holds one shared composable lambda that draws the Material 3 default bottom-sheet drag handle.
 */
package live.vync.features.auth.navigation

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable

object AuthNavigatorComposables {
    internal val dragHandle: @Composable () -> Unit = { BottomSheetDefaults.DragHandle() }
}
