/*
 * Lays out a pager indicator: every child after the first sits in a row separated by ItemGapDp,
 * and the first child is a highlight whose position and width blend between the two row items the
 * pager sits between. The pager's page plus its offset fraction drives that blend. There must be
 * at least one child.
 */
package live.vync.features.home.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

/**
 * Lays out all children but the first in a row. The first child is sized and positioned
 * by interpolating between the current and the next item as the pager scrolls.
 */
class PagerMeasurePolicy(
    private val pagerState: PagerState,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Minimums are dropped so each item measures at its natural size.
        val rowConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val rowPlaceables = measurables.drop(1).map { it.measure(rowConstraints) }
        val itemGapPx = ItemGapDp.roundToPx()
        val maxH = rowPlaceables.maxOfOrNull { it.height } ?: 0
        val totalRowW = rowPlaceables.sumOf { it.width } +
                (rowPlaceables.size - 1).coerceAtLeast(0) * itemGapPx
        // Clamping keeps overscroll from pushing the highlight past the first or last item; for
        // example, page 1 with fraction 0.25 gives left 1, right 2, frac 0.25.
        val pageRaw = (pagerState.currentPage + pagerState.currentPageOffsetFraction)
            .coerceIn(0f, (rowPlaceables.size - 1).coerceAtLeast(0).toFloat())
        val leftIndex = pageRaw.toInt().coerceIn(0, (rowPlaceables.size - 1).coerceAtLeast(0))
        // On the last item, right equals left, so frac changes nothing.
        val rightIndex = (leftIndex + 1).coerceAtMost(rowPlaceables.size - 1)
        val frac = pageRaw - leftIndex
        var cursor = 0
        val starts = rowPlaceables.map { p ->
            val s = cursor
            cursor += p.width + itemGapPx
            s
        }
        val baseStartPx = if (starts.isEmpty()) {
            0
        } else {
            (starts[leftIndex] + (starts[rightIndex] - starts[leftIndex]) * frac).roundToInt()
        }
        val baseW = if (rowPlaceables.isEmpty()) 0
        else (rowPlaceables[leftIndex].width +
                (rowPlaceables[rightIndex].width - rowPlaceables[leftIndex].width) * frac).roundToInt()
        // The highlight takes the blended width and the height of the tallest item.
        val holderPlaceable = measurables[0].measure(Constraints.fixed(baseW, maxH))

        return layout(totalRowW, maxH) {
            // The highlight is placed first, so the row items are drawn over it.
            holderPlaceable.placeRelative(baseStartPx, 0)
            var x = 0
            rowPlaceables.forEach { p ->
                p.placeRelative(x, 0)
                x += p.width + itemGapPx
            }
        }
    }
}
