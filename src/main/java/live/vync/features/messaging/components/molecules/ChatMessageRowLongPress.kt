/*
 * Renders a graphics layer to a bitmap and passes it to onLongPress; a failed capture skips the
 * callback.
 */
package live.vync.features.messaging.components.molecules

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import kotlin.coroutines.cancellation.CancellationException

suspend fun captureLayerBitmap(graphicsLayer: GraphicsLayer, onLongPress: ((ImageBitmap) -> Unit)?) {
    val bitmap = try {
        graphicsLayer.toImageBitmap()
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still stops it.
        throw e
    } catch (e: Throwable) {
        null
    }
    if (bitmap != null) onLongPress?.invoke(bitmap)
}
