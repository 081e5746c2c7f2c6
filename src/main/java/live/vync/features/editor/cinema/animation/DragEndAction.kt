/*
 * Runs when a horizontal drag ends and settles the chosen time. It clears the pending preview,
 * reports the start and end times, then applies the end time.
 */
package live.vync.features.editor.cinema.animation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class DragEndAction(
    val isDragging: Ref.BooleanRef,
    val dragValue: Ref.LongRef,
    val pendingValue: MutableState<Long?>,
    val onDragEnd: State<(Long, Long) -> Unit>,
    val initialValue: Long,
    val onValueChange: State<(Long) -> Unit>
) : Function0<Unit> {
    override fun invoke() {
        // Only a drag delta sets this flag, so a press with no movement applies the initial value
        // again.
        if (isDragging.element) {
            dragValue.element.also { newValue ->
                pendingValue.value = null
                onDragEnd.value.invoke(initialValue, newValue)
                onValueChange.value.invoke(newValue)
            }
        } else {
            onValueChange.value.invoke(initialValue)
        }
    }
}
