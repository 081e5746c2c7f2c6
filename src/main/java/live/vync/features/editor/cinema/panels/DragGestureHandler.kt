/*
 * Converts horizontal drags into a running total, scaled by a factor read from a State on every
 * move and reset at each drag start. A normal end and a cancel both report the final total through
 * onDragEnd.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureHandler(
    private val onDragStart: (Offset) -> Unit,
    private val state: State<Float>,
    private val onDragEnd: (Long) -> Unit,
    private val onDrag: (Long) -> Unit,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Drag distance accumulated since the gesture started, shared by all callbacks
        var totalDrag = 0L
        detectDragGestures(
            onDragStart = { offset ->
                totalDrag = 0L
                onDragStart.invoke(offset)
            },
            onDragEnd = { onDragEnd.invoke(totalDrag) },
            onDragCancel = { onDragEnd.invoke(totalDrag) },
            onDrag = { _, dragAmount ->
                totalDrag += (dragAmount.x * state.value).toLong()
                onDrag.invoke(totalDrag)
            },
        )
    }
}
