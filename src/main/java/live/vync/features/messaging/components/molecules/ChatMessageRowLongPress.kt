package live.vync.features.messaging.components.molecules

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer

suspend fun captureLayerBitmap(graphicsLayer: GraphicsLayer, onLongPress: ((ImageBitmap) -> Unit)?) {
    // Any capture failure yields null, and the callback runs only with a real bitmap.
    val bitmap = try {
        graphicsLayer.toImageBitmap()
    } catch (e: Throwable) {
        null
    }
    if (bitmap != null) onLongPress?.invoke(bitmap)
}
