/*
 * Keeps one drag-handle composable for bottom sheets, tinted white at 0.4 alpha.
 */
package live.vync.features.cylara.game.ui.lobby

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object InviteSheetSingletons {
    /**
     * Stored once in an object, so all callers share this lambda instance.
     */
    val dragHandleLambda: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(color = Color.White.copy(alpha = 0.4f))
    }
}
