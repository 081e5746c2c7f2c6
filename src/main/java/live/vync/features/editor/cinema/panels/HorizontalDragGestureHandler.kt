/*
 * Turns horizontal drags into clamped offset updates. If startState holds when a drag begins,
 * onDragStart runs and the touch x is stored; each move, while enabledState holds, sends the
 * offset plus drag amount, clamped, and that x to onDrag. Ending and cancelling both call
 * onDragEnd.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class HorizontalDragGestureHandler(
    private val dragSlop: Float,
    private val holdDelay: Long,
    private val startState: State<Boolean>,
    private val offsetState: State<Float>,
    private val sizeState: State<Float>,
    private val enabledState: State<Boolean>,
    private val onDragStart: () -> Unit,
    private val onDragEnd: () -> Unit,
    private val onDrag: (Float, Float) -> Unit
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val startX = Ref.FloatRef()
        detectHorizontalDragGestures(
            onDragStart = held@{ position ->
                if (!startState.value) return@held
                onDragStart()
                startX.element = position.x
            },
            onDragEnd = onDragEnd,
            onDragCancel = onDragEnd,
            onHorizontalDrag = drag@{ change, dragAmount ->
                if (!enabledState.value) return@drag
                // Offset stays between zero and the space right of the start x: size 300, start x
                // 100, offset 150 and drag 80 give 230, clamped to 200.
                onDrag(
                    (offsetState.value + dragAmount).coerceIn(
                        0f,
                        (sizeState.value - startX.element).coerceAtLeast(0f)
                    ),
                    startX.element
                )
                change.consume()
            }
        )
    }
}
