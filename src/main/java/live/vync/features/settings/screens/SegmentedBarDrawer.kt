/*
 * Draws a bar chart that cuts the width into twice as many slots as segments. Each bar fills the
 * second slot of its pair, and its height is its share of totalValue. When a tap position is
 * present, it chooses which bar gets the highlight colour before any bar is drawn.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class SegmentedBarDrawer(
    val segmentCount: Int,
    val values: List<Number>,
    val selectedPosition: MutableState<Float?>,
    val highlightIndex: MutableState<Int?>,
    val totalValue: Long,
    val barColor: Color,
    val highlightColor: Color,
    val dimColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val width = scope.size.width
        val height = scope.size.height
        val segmentWidth = width / (segmentCount * 2f)
        val tapX = selectedPosition.value
        if (tapX != null) {
            // With width 400 and 4 segments each slot is 50 wide, so a tap at x 160 gives (160 -
            // 25) / 100 = 1.35, truncated to bar 1. coerceIn keeps taps past either end on the
            // first or last bar, and needs segmentCount of at least 1.
            val index = ((tapX - (segmentWidth - segmentWidth / 2)) / (segmentWidth + segmentWidth)).toInt()
            highlightIndex.value = index.coerceIn(0, segmentCount - 1)
        }
        for ((index, value) in values.withIndex()) {
            val segmentValue = value.toLong()
            // A totalValue of 0 or less draws zero-height bars. With total 200, value 50 and
            // height 100, the bar is 25 tall with its top at y 75.
            val fraction = if (totalValue > 0L) (segmentValue.toFloat() / totalValue) else 0f
            val barHeight = fraction * height
            // Bar i starts at (2i + 1) slot widths, so in the example above bar 0 spans x 50 to
            // 100.
            val startX = index * (segmentWidth + segmentWidth) + segmentWidth

            scope.drawRect(
                color = barColor,
                topLeft = Offset(startX, 0f),
                size = Size(segmentWidth, height),
                alpha = 0.5f
            )

            scope.drawRect(
                color = if (highlightIndex.value == index) highlightColor else dimColor,
                topLeft = Offset(startX, height - barHeight),
                size = Size(segmentWidth, barHeight)
            )
        }
    }
}
