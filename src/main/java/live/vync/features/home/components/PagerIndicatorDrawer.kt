/*
 * Draws one pager indicator pill that slides between equal page slots across the canvas width as
 * the pager scrolls. The fractional pager position picks the current and next slot. Both the
 * pill's center and its width are linearly interpolated between those two slots. Per-page widths
 * come from cornerCache through getCoercedValueOrDefault, using the 40.dp slot height and the
 * width bounds.
 */
package live.vync.features.home.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import kotlin.math.floor

class PagerIndicatorDrawer(
    val pageCount: Int,
    val pagerState: PagerState,
    val dotColor: Color,
    val cornerCache: SnapshotStateMap<Int?, (index: Int?) -> Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // With no pages nothing is drawn, which also avoids dividing by zero for the slot width.
        if (pageCount <= 0) return

        with(scope) {
            val slotWidth = size.width / pageCount
            val pos = pagerState.run { currentPageOffsetFraction + currentPage.toFloat() }

            val lastPage = pageCount - 1
            // Clamping covers overscroll at either end. For example, position 1.4 with 3 pages
            // gives current 1, next 2 and fraction 0.4. Position 2.3 clamps to 2, so next is also
            // 2 and the pill stays still.
            val clamped = pos.coerceIn(0f, lastPage.toFloat())
            val currentPage = floor(clamped).toInt()
            val nextPage = minOf(currentPage + 1, lastPage)
            val fraction = clamped - currentPage

            // Indicator width is kept between 12.dp and the slot width minus 6.dp.
            val minW = 12.dp.toPx()
            // If slots are narrower than 18.dp, maxW is raised to minW so the bounds never invert.
            val maxW = (slotWidth - 6.dp.toPx()).coerceAtLeast(minW)
            val slotH = 40.dp.toPx()
            val slotCenter = (currentPage.toFloat() + 0.5f) * slotWidth
            val fromSize = cornerCache.getCoercedValueOrDefault(slotH, minW, maxW, currentPage)
            // Interpolate the width between the current and the next page.
            val curSizeValue = (
                cornerCache.getCoercedValueOrDefault(slotH, minW, maxW, nextPage) -
                    cornerCache.getCoercedValueOrDefault(slotH, minW, maxW, currentPage)
                ) * fraction + fromSize
            val cornerVal = 1.dp.toPx()
            drawRoundRect(
                color = dotColor,
                topLeft = Offset(
                    x = ((nextPage + 0.5f) * slotWidth - slotCenter) * fraction + slotCenter - curSizeValue / 2f,
                    y = 0f,
                ),
                size = Size(curSizeValue, size.height),
                cornerRadius = CornerRadius(cornerVal, cornerVal),
            )
        }
    }
}
