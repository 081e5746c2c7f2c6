package live.vync.features.profile.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import live.vync.core.media.components.ComposeHelpers
import kotlin.math.floor

/**
 * Draws the tab indicator as a rounded bar along the bottom edge, interpolating its offset and
 * width between the current tab and the next one using the pager's fractional position.
 * Falls back to the current tab's measurements when the next tab has not been measured, and
 * draws nothing while the current tab is unmeasured.
 */
internal class TabIndicatorDrawer(
    private val items: List<String>,
    private val pagerState: PagerState,
    private val indicatorOffsets: SnapshotStateMap<Int, Float>,
    private val indicatorWidths: SnapshotStateMap<Int, Float>,
    private val indicatorColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (items.isEmpty()) return
        // The clamp keeps overscroll from producing an index outside the tabs. For example, page 2
        // with offset -0.25 gives position 1.75.
        val position =
            (pagerState.currentPage + pagerState.currentPageOffsetFraction)
                .coerceIn(0f, (items.size - 1).toFloat())
        val currentIndex = floor(position).toInt()
        // On the last tab, next equals current, so the indicator does not move past it.
        val nextIndex = minOf(currentIndex + 1, items.lastIndex)
        // This value is always in [0, 1). Position 1.75 gives current 1, next 2 and fraction 0.75.
        val fraction = position - currentIndex

        // If the current tab has no measurement yet, nothing is drawn.
        val currentOffset = indicatorOffsets[currentIndex] ?: return
        val currentWidth = indicatorWidths[currentIndex] ?: return
        val nextOffset = indicatorOffsets[nextIndex] ?: currentOffset
        val nextWidth = indicatorWidths[nextIndex] ?: currentWidth

        val x = ComposeHelpers.lerpAffine(nextOffset, currentOffset, fraction, currentOffset)
        val width = ComposeHelpers.lerpAffine(nextWidth, currentWidth, fraction, currentWidth)
        val height = with(drawScope) { LabelSpacing.toPx() }
        val top = drawScope.size.height - height

        // The bar sits on the bottom edge, and a corner radius of half its height gives fully
        // rounded ends.
        drawScope.drawRoundRect(
            color = indicatorColor,
            topLeft = Offset(x, top),
            size = Size(width, height),
            cornerRadius = CornerRadius(height / 2),
        )
    }
}
