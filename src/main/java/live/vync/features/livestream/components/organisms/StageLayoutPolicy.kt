/*
 * Measures and places four content slots, given in the order header, description, footer and a
 * middle slot. The header is stacked from the top and the footer is pinned to the bottom edge.
 * When `expanded` is set and the description slot is present, the description becomes a band whose
 * bottom edge lines up with the header's bottom, overlapping it upward. The middle slot is given
 * the leftover height. `onLayout` runs inside the placement block before any child is placed.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

class StageLayoutPolicy(
    @JvmField val expanded: Boolean,
    @JvmField val maxOverlap: Float,
    @JvmField val padding: Float,
    @JvmField val offset: Int,
    @JvmField val onLayout: Placeable.PlacementScope.() -> Unit,
) : MultiContentMeasurePolicy {


    override fun MeasureScope.measure(
        measurables: List<List<Measurable>>,
        constraints: Constraints
    ): MeasureResult {
        val header = measurables[0]
        val description = measurables[1]
        val footer = measurables[2]
        val pushBottom = measurables[3]

        val width = constraints.maxWidth
        // With an unbounded height, children are capped at `minHeight` instead, which is the same
        // value used as the layout's own height.
        val childConstraints = Constraints(
            minWidth = 0,
            maxWidth = width,
            minHeight = 0,
            maxHeight = if (constraints.hasBoundedHeight) {
                constraints.maxHeight
            } else {
                constraints.minHeight
            }
        )
        val headerPlaceables = header.map { it.measure(childConstraints) }
        val footerPlaceables = footer.map { it.measure(childConstraints) }
        val headerHeight = headerPlaceables.sumOf { it.height }
        val footerHeight = footerPlaceables.sumOf { it.height }
        val innerHeight = headerHeight + footerHeight
        val height = if (constraints.hasBoundedHeight) {
            constraints.maxHeight
        } else {
            constraints.minHeight
        }
        // The band takes the height left over after the header and footer, clamped to
        // 0..`maxOverlap` dp. For example, at density 1 with a height of 800, a header of 200, a
        // footer of 100 and `maxOverlap` 120, it gets 500 clamped to 120.
        val descriptionHeight = if (expanded && description.isNotEmpty()) {
            (height.toDp() - innerHeight.toDp())
                .coerceIn(0.dp, maxOverlap.dp)
                .roundToPx()
        } else {
            0
        }
        val paddingPx = padding.dp.roundToPx()
        val descriptionPlaceables = description.map {
            // The band is widened by the padding on each side and later placed at `-paddingPx`, so
            // it overhangs both edges equally.
            it.measure(Constraints.fixed(width + paddingPx * 2, descriptionHeight))
        }
        // The middle slot gets whatever height remains after the band, header and footer, and
        // never less than 0.
        val offsetSpace = (height - descriptionHeight - innerHeight).coerceAtLeast(0)
        val actualOffset = if (expanded && description.isNotEmpty()) {
            // Here `remaining` is the height minus the header and footer, minus `maxOverlap` and
            // the tallest minimum intrinsic height of the middle slot. Adding `offset` and
            // flooring at 0 gives how far below the header the middle slot starts.
            val offset2 = pushBottom.maxOfOrNull { it.minIntrinsicHeight(width) } ?: 0
            val remaining = height - innerHeight - maxOverlap.dp.roundToPx() - offset2
            (offset + remaining).coerceAtLeast(0)
        } else {
            0
        }
        val pushBottomPlaceables = pushBottom.map {
            it.measure(Constraints.fixed(width, offsetSpace))
        }
        return layout(width, height) {
            this.onLayout()
            placeColumnVertical(headerPlaceables, xOffset = 0, yOffset = 0)
            val headerHeight = headerPlaceables.sumOf { it.height }
            // The band starts `descriptionHeight` above the header's bottom edge, so it covers the
            // lower part of the header.
            placeColumnVertical(descriptionPlaceables, xOffset = - paddingPx, yOffset = headerHeight - descriptionHeight)
            placeColumnVertical(
                pushBottomPlaceables,
                xOffset = 0,
                yOffset = headerHeight + actualOffset
            )
            val footerHeight = footerPlaceables.sumOf { it.height }
            // The footer is anchored by its own total height, so it can overlap the middle slot
            // when the content is taller than the layout.
            placeColumnVertical(
                footerPlaceables,
                xOffset = 0,
                yOffset = height - footerHeight
            )
        }
    }

}

// Places the items one below the other, starting at the given offset.
private fun Placeable.PlacementScope.placeColumnVertical(
    placeables: List<Placeable>,
    xOffset: Int,
    yOffset: Int
) {
    // Each child is placed at the running y, which then advances by that child's height, so
    // children touch without gaps.
    var y = yOffset
    placeables.forEach {
        it.placeRelative(xOffset, y)
        y += it.height
    }
}
