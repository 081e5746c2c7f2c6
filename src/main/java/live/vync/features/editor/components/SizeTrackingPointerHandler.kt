/*
 * Stores the element's width in sizeState, then reports every tap (mode 0) or every drag position
 * (any other mode) as x plus the current width. The caller can turn x into a fraction of the
 * width.
 */
package live.vync.features.editor.components

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class SizeTrackingPointerHandler(
    val sizeState: MutableState<Float>,
    val callback: (Float, Float) -> Unit,
    val mode: Int
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            0 -> {
                // The width is written once when the handler starts, before any gesture arrives.
                // The callbacks read the width again at each event.
                sizeState.value = size.width.toFloat()
                detectTapGestures(onTap = { offset ->
                    callback(offset.x, size.width.toFloat())
                })
            }
            else -> {
                sizeState.value = size.width.toFloat()
                detectDragGestures(
                    onDrag = { change, _ -> callback(change.position.x, size.width.toFloat()) }
                )
            }
        }
    }
}
