/*
 * Seeds the shared drag accumulator from playback state, not from the touch point: the current
 * position becomes a pixel offset using the fixed duration and width, later drag deltas add onto
 * it, and then the change listener runs.
 */
package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

/** On drag start, resets the drag offset to the current position. */
class DragPositionUpdate(private val ref: Ref.FloatRef, private val state: State<Number>, private val onChanged: () -> kotlin.Unit, private val widthPx: Float, private val durationMs: Long, private val result: Int) : Function1<Offset, Unit> {

    override fun invoke(offset: Offset) {
        val position = state.value.toLong()
        val freshOffsetPx = progressOffset(durationMs, widthPx, position)
        ref.element = freshOffsetPx
        onChanged()
    }
}
