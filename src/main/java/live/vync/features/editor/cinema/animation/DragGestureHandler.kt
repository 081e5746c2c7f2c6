package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class DragGestureHandler(
    val startValue: Long,
    val draggedValue: MutableState<Long?>,
    val onDragFinished: State<(Long, Long) -> Unit>,
    val onValueChanged: State<(Long) -> Unit>,
    val totalDuration: State<Long>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Both refs are created fresh for each pointer-input run. They are shared by the start,
        // end and move handlers below, so the handlers always agree on the drag state.
        val dragging = Ref.BooleanRef()
        val dragValue = Ref.LongRef()
        // The value is seeded with the start value so that an end without any movement still has a
        // defined value.
        startValue.also { dragValue.element = it }
        detectHorizontalDragGestures(
            onDragStart = TimelineLazyBuilder(dragging, dragValue, startValue),
            onDragEnd = DragEndAction(dragging, dragValue, draggedValue, onDragFinished, startValue, onValueChanged),
            onDragCancel = { StateSetterAction(draggedValue, 4).invoke() },
            onHorizontalDrag = { change, dragAmount ->
                // The drag moves the time by its share of the lane's width (at least 1 px), rounded
                // to whole milliseconds and kept within 0..duration. For example, 50 px on a 1000 px
                // lane of 60000 ms moves it by 3000 ms.
                change.consume()
                dragging.element = true
                val deltaMs = totalDuration.value.toFloat() * (dragAmount / size.width.toFloat().coerceAtLeast(1f))
                dragValue.element = (dragValue.element + deltaMs.roundToInt()).coerceIn(0L, totalDuration.value)
                draggedValue.value = dragValue.element
            }
        )
    }
}
