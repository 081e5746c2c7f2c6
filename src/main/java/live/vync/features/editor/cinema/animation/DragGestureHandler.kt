package live.vync.features.editor.cinema.animation

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref
import live.vync.core.mentions.ui.MentionsComposeLambda

class DragGestureHandler(
    val startValue: Long,
    val draggedValue: MutableState<Long?>,
    val onDragFinished: State<(Long, Long) -> Unit>,
    val onValueChanged: State<(Long) -> Unit>,
    val onDragChange: State<(Float) -> Unit>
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
            onDragCancel = StateSetterAction(draggedValue, 4),
            onHorizontalDrag = MentionsComposeLambda(dragging, this, onDragChange, dragValue, draggedValue)
        )
    }
}
