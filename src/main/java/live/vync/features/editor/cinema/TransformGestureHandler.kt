/*
 * Runs one of two gesture loops chosen by mode. 0 calls awaitEachGesture with a handler built from
 * block, which must then be a no-argument function; any other value runs detectTransformGestures,
 * where block must take three arguments.
 */
package live.vync.features.editor.cinema

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.lazy.o
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TransformGestureHandler(
    private val block: Function<*>,
    private val mode: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> awaitEachGesture(editorCanvasTapCompleteHandler(block as () -> Unit))

            else -> detectTransformGestures(
                panZoomLock = false,
                onGesture = o(block as (Any, Any, Any) -> Unit, 2),
            )
        }
    }
}
