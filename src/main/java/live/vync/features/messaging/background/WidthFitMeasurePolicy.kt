/*
 * Sizes children to the full width and to the tallest max height seen so far for that width. That
 * memory lives in a caller-owned array with at least two slots, width then height, which keeps it
 * across measure passes.
 */
package live.vync.features.messaging.background

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class WidthFitMeasurePolicy(private val sizeCache: IntArray) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val width = constraints.maxWidth
        // Children keep the tallest height seen for the current width; a new width resets it.
        if (sizeCache[0] != width) {
            sizeCache[0] = width
            sizeCache[1] = 0
        }
        sizeCache[1] = maxOf(sizeCache[1], constraints.maxHeight)
        val height = sizeCache[1]
        val childConstraints = Constraints.fixed(width, height)
        val placeables = measurables.map { it.measure(childConstraints) }
        // The layout reports the current max height even when children keep a taller remembered
        // height. When space shrinks, children overflow at the top-left instead of being
        // remeasured smaller.
        return layout(width, constraints.maxHeight) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}
