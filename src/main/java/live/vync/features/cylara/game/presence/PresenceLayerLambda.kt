/*
 * Applies a shared progress state to a Compose graphics layer's alpha or scale, or fills a lazy
 * grid, depending on the kind fixed at construction.
 */
package live.vync.features.cylara.game.presence

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import live.vync.features.home.components.mediapicker.MediaPickerComposables
import live.vync.features.home.components.mediapicker.MediaPickerDelegate

// [kind] picks the body: 0 sets alpha, 1 fills the grid, anything else sets the scale.
public class PresenceLayerLambda(
    private val forceFull: Boolean,
    private val progress: State<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    /**
     * The argument is cast to the receiver its kind expects, so passing the wrong scope throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (p1 as GraphicsLayerScope).alpha = if (forceFull) 1f else (progress.value as Float)
            1 -> {
                val scope = p1 as LazyGridScope
                // Full mode puts the camera card slot before the fourteen items.
                if (forceFull) scope.item(content = MediaPickerComposables.cameraCardSlot)
                scope.items(14, itemContent = MediaPickerDelegate(progress, 0))
            }
            else -> {
                val scope = p1 as GraphicsLayerScope
                val f = if (forceFull) 1f else (progress.value as Float)
                // One factor for both axes keeps scaling uniform; progress 0.5 halves width and
                // height.
                scope.scaleX = f
                scope.scaleY = f
            }
        }
    }
}
