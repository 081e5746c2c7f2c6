/*
 * Lays out a horizontal row of feed media at one shared pixel height. The row either fits every
 * item into the viewport width or scrolls and snaps item by item. A remembered computation turns
 * each item's aspect ratio into a FeedMediaStripLayout holding that height, a width per item and a
 * scroll flag. The LazyRow and each item box are then measured with fixed constraints taken from
 * that layout. A derived state finds the item whose centre is closest to the viewport centre and
 * passes it to itemContent as active. When the row scrolls, a page counter is drawn, and a pointer
 * modifier asks the hosting view's parent not to intercept horizontal drags the row can still
 * absorb.
 */
package live.vync.features.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.roundToInt
import live.vync.core.theme.AppTypography
import live.social.features.home.models.FeedMedia
import mathutils.AspectRatioMath

/**
 * itemContent gets the item's index, the item itself and whether it is the item nearest the
 * viewport centre; at most one index is active, and none when media is empty.
 */
@Composable
fun FeedMediaStrip(
    media: List<FeedMedia>,
    groupKey: Any,
    modifier: Modifier = Modifier,
    itemSpacing: Dp = FeedCardComponents.ItemSpacingSmall,
    itemContent: @Composable (index: Int, item: FeedMedia, isActive: Boolean) -> Unit
) {
    val density = LocalDensity.current
    val imageSpacing = 4.dp
    // This pixel gap must match the Arrangement.spacedBy(imageSpacing) used below, so that the
    // computed widths plus the gaps add up to what the row actually measures.
    val imageSpacingPx = with(density) { imageSpacing.roundToPx() }
    // Explicit width and height take precedence over the aspectRatio fields, each falling back on
    // its own; a missing dimension or a height of zero or less gives a ratio of 1.
    val aspectRatios = remember(media) {
        media.map { (it.width ?: it.aspectRatio?.width)?.let { width ->
            (it.height ?: it.aspectRatio?.height)?.takeIf { height -> height > 0 }?.let { height ->
                width.toFloat() / height.toFloat()
            }
        } ?: 1f }
    }
    // Keying the state on groupKey gives a fresh scroll position, starting at the first item,
    // whenever the strip is reused for a different group.
    val listState = key(groupKey) { rememberLazyListState() }
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        val viewportWidth = constraints.maxWidth
        val itemSpacingPx = with(density) { itemSpacing.roundToPx() }
        val fixedScaleLayout = remember(viewportWidth, imageSpacingPx, aspectRatios, density) {
            // With no media there are no widths and the height is zero; with no width yet, each
            // item still gets a zero-width entry, so the widths[i] lookups below stay in range.
            if (aspectRatios.isEmpty()) {
                FeedMediaStripLayout(scale = 0, widths = emptyList(), scrolls = false)
            } else if (viewportWidth <= 0) {
                FeedMediaStripLayout(scale = 0, widths = aspectRatios.map { 0 }, scrolls = false)
            } else {
                // These are the lower and upper bounds for the shared item height, 180dp and 340dp
                // in pixels.
                val minScale = with(density) { 180.dp.roundToPx() }.coerceAtLeast(1).toFloat()
                val maxScale = with(density) { 340.dp.roundToPx().toFloat() }.coerceAtLeast(minScale)
                val clampedRatios = aspectRatios
                    .map { ratio -> AspectRatioMath.sanitize(ratio).coerceIn(9f / 16f, 2f) }
                val sortedRatios = clampedRatios.sorted()
                // For an even count, the median is the mean of the two middle ratios, e.g. 0.75,
                // 1, 1.5, 2 gives (1 + 1.5) / 2 = 1.25.
                val medianRatio = if (sortedRatios.size % 2 == 1) {
                    sortedRatios[sortedRatios.size / 2]
                } else {
                    (sortedRatios[sortedRatios.size / 2] + sortedRatios[sortedRatios.size / 2 - 1]) / 2f
                }
                // Height shared by all items, chosen so the median item fills most of the viewport.
                val targetScale = (viewportWidth.toFloat() * 0.8f / medianRatio).coerceIn(minScale, maxScale)
                // Example at density 1 with a 1000px viewport: a median of 1.25 gives 1000 × 0.8 /
                // 1.25 = 640, clamped to 340.
                val perItemMaxWidth = viewportWidth * 0.85f
                // Each width is the shared height times the item's ratio, capped at 85% of the
                // viewport, so one wide item never fills the row by itself.
                val preferredWidths = clampedRatios.map { (targetScale * it).coerceAtMost(perItemMaxWidth) }
                val totalSpacingPx = imageSpacingPx * (media.size - 1)
                // Continuing the example, the widths 255, 340, 510 and 680 plus 12px of gaps
                // overflow 1000px, so the row scrolls at height 340 with those widths.
                if (preferredWidths.sum() + totalSpacingPx > viewportWidth) {
                    val cappedScale = targetScale.roundToInt().coerceAtLeast(1)
                    FeedMediaStripLayout(
                        scale = cappedScale,
                        widths = preferredWidths.map { it.roundToInt().coerceAtLeast(1) },
                        scrolls = true
                    )
                } else {
                    // The fit branch grows the items to fill the width, but never past maxScale in
                    // height. For a single square item in 1000px, widthScale is about 2.94 and
                    // maxHeightScale is 1, so the item stays 340×340.
                    val availableWidth = (viewportWidth - totalSpacingPx).coerceAtLeast(1)
                    val widthScale = availableWidth / preferredWidths.sum()
                    val maxHeightScale = maxScale / targetScale
                    // The floor of 1 means items are never shrunk below their preferred size.
                    val finalScale = minOf(widthScale, maxHeightScale).coerceAtLeast(1f)
                    val widths = preferredWidths
                        .map { (finalScale * it).roundToInt().coerceAtLeast(1) }
                        .toMutableList()
                    // Distribute the rounding error so the items fill the available width exactly.
                    var error = availableWidth - widths.sum()
                    // Leftover pixels go to the last item only when width was the limiting factor;
                    // when height was the limit, the row is left short instead, as in the 340px
                    // example.
                    if (widthScale <= maxHeightScale && error > 0) {
                        widths[widths.lastIndex] = widths.last() + error
                    } else if (error < 0) {
                        for (i in widths.lastIndex downTo 0) {
                            val adjustment = minOf(-error, widths[i] - 1)
                            widths[i] = widths[i] - adjustment
                            error += adjustment
                            if (error == 0) break
                        }
                    }
                    // The height is scaled by the same factor as the widths, so each item keeps
                    // its clamped ratio.
                    FeedMediaStripLayout(
                        scale = (targetScale * finalScale).roundToInt().coerceAtLeast(1),
                        widths = widths,
                        scrolls = false
                    )
                }
            }
        }
        // The derived state recomputes on every scroll but only notifies readers when the chosen
        // index changes.
        val activeIndex = remember(listState, media) {
            derivedStateOf {
                var index = listState.firstVisibleItemIndex
                var distance = Int.MAX_VALUE
                val layoutInfo = listState.layoutInfo
                // For example, a viewport from 0 to 1000 has its midpoint at 500, and an item at
                // offset 300 with size 400 centres there with distance 0.
                val midpoint = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
                layoutInfo.visibleItemsInfo.forEach { item ->
                    if (item.index < media.size) {
                        val itemMidpoint = item.offset + item.size / 2
                        val itemDistance = abs(itemMidpoint - midpoint)
                        if (itemDistance < distance) {
                            index = item.index
                            distance = itemDistance
                        }
                    }
                }
                // When media is empty the result is null, so the comparison in itemContent is
                // false for every index.
                if (media.isEmpty()) null else index.coerceIn(0, media.size - 1)
            }
        }
        LazyRow(
            modifier = Modifier
                .testTag("feedMediaStrip")
                .layout { measurable, _ ->
                    val placeable = measurable.measure(
                        Constraints.fixed(
                            width = viewportWidth + itemSpacingPx,
                            height = fixedScaleLayout.scale
                        )
                    )
                    layout(viewportWidth, placeable.height) { placeable.place(0, 0) }
                }
                .holdHorizontalDragsFromViewParents(
                    listState = listState,
                    enabled = fixedScaleLayout.scrolls
                ),
            state = listState,
            contentPadding = PaddingValues(end = itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(imageSpacing),
            flingBehavior = rememberSnapFlingBehavior(lazyListState = listState, snapPosition = SnapPosition.Start),
            userScrollEnabled = fixedScaleLayout.scrolls
        ) {
            items(media.size) { i ->
                val width = fixedScaleLayout.widths[i]
                Box(
                    modifier = Modifier.layout { measurable, _ ->
                        val placeable = measurable.measure(
                            Constraints.fixed(width, fixedScaleLayout.scale)
                        )
                        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                    }.clip(RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.TopStart
                ) { itemContent(i, media[i], activeIndex.value == i) }
            }
        }
        if (fixedScaleLayout.scrolls) {
            FeedMediaStripCounter(listState, media.size, Modifier.align(Alignment.TopEnd))
        }
    }
}

@Composable
private fun FeedMediaStripCounter(
    listState: LazyListState,
    count: Int,
    modifier: Modifier = Modifier
) {
    // The counter follows the first visible item, not the centred active item, so the two can
    // differ mid-scroll.
    val currentPage = remember(listState) { derivedStateOf { listState.firstVisibleItemIndex } }
    Text("${currentPage.value + 1}/$count",
        modifier = modifier
            .testTag("feedMediaStripCounter")
            .semantics { hideFromAccessibility() }
            .padding(8.dp).clip(RoundedCornerShape(50)).background(Color.Black.copy(alpha = 0.55f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = Color.White,
        maxLines = 1,
        style = AppTypography.currentTypography.bodySmall.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium)
    )
}

@Composable
private fun Modifier.holdHorizontalDragsFromViewParents(
    listState: LazyListState,
    enabled: Boolean
): Modifier {
    // Rows that fit the viewport get no pointer handling and leave drags to their parents.
    if (!enabled) {
        return this
    }
    val view = LocalView.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    return pointerInput(view, listState, isRtl) {
        awaitEachGesture {
            // The Initial pass sees each event before the list and its children do, including
            // already-consumed downs, and this code consumes nothing.
            awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            do {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // Summing across all pointers makes a multi-finger drag count as one horizontal
                // movement.
                val dragX = event.changes.fold(0f) { sum, change ->
                    sum + change.position.x - change.previousPosition.x
                }
                if (dragX != 0f) {
                    // Keep parents from taking the gesture while the strip can still scroll that way.
                    val towardsEnd = if (isRtl) dragX > 0f else dragX < 0f
                    val canScroll = if (towardsEnd) listState.canScrollForward else listState.canScrollBackward
                    // At the edge of the list this passes false, so a parent can take over the
                    // swipe.
                    view.parent?.requestDisallowInterceptTouchEvent(canScroll)
                }
            } while (event.changes.any { it.pressed })
            // Once every pointer is lifted, interception is re-enabled for the next gesture.
            view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
