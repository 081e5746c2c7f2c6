/*
 * Lays out its children in one row at a shared height, each child's width following its weight's
 * ratio, with a fixed gap between them. Rounding drift is added to the last child so the widths
 * fill the usable width exactly.
 */
package live.vync.features.home.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import ratio.AspectRatioMath

class WeightedRowMeasurePolicy(private val spacing: Int, private val weights: ArrayList<Float>) : MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        val totalWidth = constraints.maxWidth
        // With no weights or no width, every child is measured at 0 by 0.
        val widths = if (weights.isEmpty() || totalWidth <= 0) {
            FeedMediaRowLayout(0, MutableList(weights.size) { 0 })
        } else {
            val widthRatios = weights.map { AspectRatioMath.toRatio(it) }
            // For example, if toRatio gives 1, 1, 1 at width 1000 with gap 0, the height is 333
            // and the widths are 333 each, summing to 999, so the drift of 1 makes the last width
            // 334.
            val usableWidth = (totalWidth - spacing * (weights.size - 1)).coerceAtLeast(1)
            // Single row, so height is just the usable width divided by the sum of ratios
            val height = (usableWidth / widthRatios.sum()).roundToInt().coerceAtLeast(1)
            val widths = widthRatios.map { (height * it).roundToInt().coerceAtLeast(1) }.toMutableList()
            val drift = usableWidth - widths.sum()
            widths[widths.lastIndex] = (widths.last() + drift).coerceAtLeast(1)
            FeedMediaRowLayout(height, widths)
        }
        val placeables = measurables.mapIndexed { index, measurable ->
            measurable.measure(Constraints.fixed(widths.widths[index], widths.height))
        }
        // The row reports the full max width, with each child placed after the previous child's
        // width plus the gap.
        return layout(totalWidth, widths.height) {
            var x = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(x, 0)
                x += placeable.width + spacing
            }
        }
    }
}
