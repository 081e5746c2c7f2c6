/*
 * Handles one pinch gesture, from the first touch until every pointer is up. Only events with two
 * or more pressed pointers change the zoom and get consumed. Single-finger events pass through
 * untouched.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class PinchZoomHandler(
    private val zoom: MutableFloatState
) {
    suspend fun AwaitPointerEventScope.handle() {
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            if (!event.changes.any { it.pressed }) break
            if (event.changes.count { it.pressed } >= 2) {
                val z = event.calculateZoom()
                // The result is clamped to 0.8..2.5. For example, a zoom of 2.4 times 1.1 gives
                // 2.64, which is stored as 2.5.
                if (z != 1f) zoom.floatValue = (zoom.floatValue * z).coerceIn(0.8f, 2.5f)
                event.changes.forEach { it.consume() }
            }
        } while (true)
    }
}
