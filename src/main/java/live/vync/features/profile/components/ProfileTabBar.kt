/*
 * Draws a horizontally scrolling row of text tabs with a thin bottom divider and an indicator bar
 * that slides between labels as a pager is swiped. Each label reports its start offset and width
 * into two snapshot maps keyed by tab index. The row's draw pass reads those maps and the pager
 * position to place the indicator, and a launched effect reads them to scroll the selected tab
 * into view. Both readers tolerate entries that are still missing before layout.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import colors.selectedTextColor
import live.vync.core.media.components.getOnSurfaceVariantColor
import live.vync.core.theme.AppDimens
import live.vync.core.theme.AppTypography
import live.vync.core.theme.LocalThemeColor
import live.vync.features.profile.viewmodel.ProfileTab
import kotlin.math.roundToInt

/**
 * Scrollable tab row for the profile screen.
 *
 * The indicator line is drawn via [drawBehind] so its position/width follows
 * the fractional swipe progress of [PagerState] instead of only the
 * `selectedIndex`.
 *
 * @param tabs All tabs, in display order.
 * @param selectedIndex Currently selected tab index.
 * @param pagerState Pager state driving the sliding indicator.
 * @param onTabSelected Called with the new index when the user taps a tab.
 * @param modifier Modifiers from the caller.
 */
@Composable
fun ProfileTabBar(
    tabs: List<ProfileTab>,
    selectedIndex: Int,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // stringResource resolves each label during composition; the remember keys below compare the
    // list by value, so an equal list on recomposition keeps the stored measurements.
    PagerTabBar(
        labels = tabs.map { stringResource(it.labelRes) },
        selectedIndex = selectedIndex,
        pagerState = pagerState,
        onTabSelected = onTabSelected,
        modifier = modifier
    )
}

/**
 * Core tab-bar implementation, taking plain labels instead of [ProfileTab]s.
 */
@Composable
fun PagerTabBar(
    labels: List<String>,
    selectedIndex: Int,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Start x of each label's text in pixels, relative to the row rather than the screen; a new
    // empty map is made whenever the labels change.
    val tabMeasurements = remember(labels) { SnapshotStateMap<Int, Float>() }
    // Despite its name, this holds each label's text width in pixels, keyed by the same index.
    val tabMeasurementsHeight = remember(labels) { SnapshotStateMap<Int, Float>() }
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    // Read here because the theme is only readable during composition, not inside the draw lambda.
    val indicatorColor = MaterialTheme.colorScheme.primary

    // Keep the selected tab visible, scrolling only as far as needed.
    LaunchedEffect(selectedIndex, tabMeasurements[selectedIndex], tabMeasurementsHeight[selectedIndex], scrollState.viewportSize) {
        // Keying on the selected tab's map entries makes the effect rerun once that tab is first
        // measured; until then it exits.
        val centerX = tabMeasurements[selectedIndex] ?: return@LaunchedEffect
        val width = tabMeasurementsHeight[selectedIndex] ?: return@LaunchedEffect
        val viewportWidth = scrollState.viewportSize
        if (viewportWidth <= 0f) return@LaunchedEffect

        val horizontalPadding = with(density) { ItemPadding.toPx() }
        // The item padding is added on both sides of every tab so the label scrolls in with a
        // margin, not flush with the edge.
        val itemStart = centerX - horizontalPadding
        val itemEnd = centerX + width + horizontalPadding
        val currentScroll = scrollState.value

        // Example with 16 px padding: start 300, width 80, viewport 360, scroll 0 gives itemEnd
        // 396, past 360, so the target is 36; a tab already fully visible leaves the scroll
        // unchanged.
        val targetScroll = when {
            itemStart < currentScroll -> itemStart.roundToInt()
            itemEnd > currentScroll + viewportWidth -> (itemEnd - viewportWidth).roundToInt()
            else -> return@LaunchedEffect
        }.coerceIn(0, scrollState.maxValue)

        scrollState.animateScrollTo(targetScroll)
    }

    // Root x position of the tab row, so tab positions can be stored relative to the row.
    val tabRowStartPx = remember(labels) { mutableFloatStateOf(Float.NaN) }

    Box(modifier = modifier.height(TabHeight)) {
        // Full-width divider; the indicator is drawn later at the same height, so it covers the
        // divider under the active label.
        Box(
            Modifier
                .fillMaxWidth()
                .height(IndicatorHeight)
                .align(Alignment.BottomCenter)
                .background(LocalThemeColor.current)
        )

        Box(
            Modifier
                .horizontalScroll(scrollState)
        ) {
            // The Row sits inside the scroll container, so its root x moves with scrolling;
            // subtracting it from each label's root x gives offsets that stay fixed and match the
            // row's own drawing coordinates.
            Row(
                Modifier
                    .height(TabHeight)
                    .onGloballyPositioned { coords ->
                        tabRowStartPx.floatValue = coords.positionInRoot().x
                    }
                    .drawBehind {
                        // Pager and map values are read inside the draw lambda, so a swipe only
                        // triggers a redraw, not a recomposition.
                        val widthPx = size.width
                        val heightPx = size.height

                        // Falls back to the last resolved measurement, or the full row width,
                        // while a tab is not yet laid out.
                        var lastMeasurement: Pair<Float, Float>? = null
                        // Returns the first listed index with a start and a positive width. The
                        // cache lives for one draw pass only, so an unmeasured left tab yields the
                        // whole row width and an unmeasured right tab reuses the left one.
                        fun resolveMeasurement(vararg indices: Int): Pair<Float, Float> {
                            for (index in indices) {
                                if (index !in labels.indices) continue
                                val start = tabMeasurements[index]
                                val width = tabMeasurementsHeight[index]
                                if (start != null && width != null && width > 0f) {
                                    return (start to width).also { lastMeasurement = it }
                                }
                            }
                            return lastMeasurement ?: (0f to widthPx)
                        }

                        val floorIndex = pagerState.currentPage
                            .coerceIn(0, (labels.size - 1).coerceAtLeast(0))
                        // Absolute pager position, e.g. page 2 with offset -0.3 gives 1.7;
                        // clamping keeps overscroll from pointing past the first or last tab.
                        val rawFraction = (
                            pagerState.currentPage + pagerState.currentPageOffsetFraction
                            ).coerceIn(
                            0f,
                            (labels.size - 1).coerceAtLeast(0).toFloat()
                        )
                        val pageFraction = rawFraction.mod(1f)
                        val fullIntPart = rawFraction.toInt()
                        // While swiping, the left tab is the floor of that position (1 for 1.7);
                        // at rest it is the current page.
                        val leftIndex = if (pagerState.isScrollInProgress) fullIntPart else floorIndex
                        // On the last tab there is no right neighbour, so both ends are the same
                        // tab and the fraction has no effect.
                        val rightIndex = (leftIndex + 1).takeIf { it in labels.indices } ?: leftIndex
                        val (startLeft, leftWidth) = resolveMeasurement(leftIndex)
                        val (startRight, rightWidth) = resolveMeasurement(rightIndex, leftIndex)
                        // For 1.7 the indicator starts 70% of the way from tab 1's start to tab
                        // 2's, and its width blends the two widths the same way; at rest the
                        // fraction is 0 and it matches one tab.
                        val interpolatedStart =
                            startLeft + ((startRight - startLeft) * pageFraction)
                        val interpolatedWidth =
                            leftWidth + ((rightWidth - leftWidth) * pageFraction)

                        // Placed at the row's bottom edge with the divider's thickness, so it
                        // overlays that line.
                        drawRect(
                            color = indicatorColor,
                            topLeft = Offset(interpolatedStart, heightPx - IndicatorHeight.toPx()),
                            size = Size(interpolatedWidth, IndicatorHeight.toPx())
                        )
                    },
                horizontalArrangement = Arrangement.spacedBy(TabSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first and last items get the outer padding, giving the scroll content
                // end margins; gaps between tabs come from the row spacing.
                labels.forEachIndexed { index, label ->
                    ProfileTabItem(
                        label = label,
                        selected = selectedIndex == index,
                        onClick = { onTabSelected(index) },
                        onPositioned = { startPx, widthPx ->
                            tabMeasurements[index] = startPx - tabRowStartPx.floatValue
                            tabMeasurementsHeight[index] = widthPx
                        },
                        modifier = Modifier
                            .padding(
                                start = if (index == 0) ItemPadding else 0.dp,
                                end = if (index == labels.lastIndex) ItemPadding else 0.dp
                            )
                    )
                }
            }
        }
    }
}

/**
 * The whole padded box is the tap target, but only the text reports its position, so the indicator
 * spans the label text rather than the box.
 */
@Composable
private fun ProfileTabItem(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    onPositioned: (Float, Float) -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(TabHeight)
            .clickable(onClick = onClick)
            .padding(horizontal = PaddingSmall)
            .padding(bottom = PaddingLarge),
        contentAlignment = Alignment.BottomCenter
    ) {
        val style = AppTypography.currentTypography().bodyMedium.copy(
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = label,
            style = style,
            color = if (selected) MaterialTheme.selectedTextColor() else getOnSurfaceVariantColor(MaterialTheme),
            maxLines = 1,
            modifier = Modifier.onGloballyPositioned {
                // Fires again on every reposition, including while the strip scrolls; the caller
                // turns this root x into a row-relative offset.
                onPositioned(it.positionInRoot().x, it.size.width.toFloat())
            }
        )
    }
}

/** Spacing used across tabs to provide consistent horizontal separation. */
private val TabSpacing = 32.dp
/** Height of the scrollable tab strip. */
private val TabHeight = 40.dp
/** Left and right padding before the first and after the last tab. */
private val ItemPadding = AppDimens.cornerRadius
/** Small horizontal inset used by tab items. */
private val PaddingSmall = 4.dp
/** Extra bottom padding keeps the text visually above the divider line. */
private val PaddingLarge = 14.dp
internal val LabelSpacing = 3.dp
/** Thickness of the shared tab-strip divider line. */
private val IndicatorHeight = 1.dp
