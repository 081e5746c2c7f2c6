/*
 * Adds up only the downward drag into the shared offset, calls the callback once the total passes
 * the threshold, and then counts again from zero.
 */
package live.vync.features.editor.cinema

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/** Accumulates downward drag deltas and fires [onThreshold] once threshold is exceeded */
internal class DragThresholdHandler(
    private val offset: Ref.FloatRef,
    private val threshold: Float,
    private val onThreshold: () -> Unit
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // Upward movement is ignored rather than subtracted, so a swipe that wavers back up does
        // not lose the distance it already covered.
        if (dragAmount > 0) offset.element += dragAmount
        if (offset.element > threshold) {
            onThreshold()
            offset.element = 0f
        }
    }
}
