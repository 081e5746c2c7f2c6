package live.vync.features.cylara.game.ui.table

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

class HorizontalDragHandler(
    private val touchSlop: Float,
    private val scale: Double,
    private val offset: MutableDoubleState,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // A step counts only when it exceeds touchSlop / scale; for example, slop 8 at scale 2
        // needs more than 4 px.
        detectHorizontalDragGestures { change, dragAmount ->
            if (abs(dragAmount) > touchSlop / scale) {
                change.consume()
                val layoutScale = 1.0 / scale
                // Dividing by layoutScale makes this threshold touchSlop * scale. A large enough
                // rightward step decrements offset by one; a leftward one increments it. The state is
                // kept within ±scale, the drag range the caller clamps the fan to.
                offset.doubleValue = (offset.doubleValue +
                    when {
                        dragAmount > touchSlop / layoutScale -> -1.0
                        dragAmount < -touchSlop / layoutScale -> 1.0
                        else -> 0.0
                    }).coerceIn(-scale, scale)
            }
        }
    }
}
