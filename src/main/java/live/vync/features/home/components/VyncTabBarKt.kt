/*
 * Draws a row of equal-width text tabs with optional count badges and a pill-shaped underline that
 * follows a pager's scroll position. Each tab item writes its label's pixel width into a shared
 * SnapshotStateMap keyed by tab index. The underline's draw lambda reads that map for the current
 * page, so the line's width matches that page's label. The line's horizontal centre comes from the
 * pager's page plus its offset fraction, so it slides during swipes. Text colour and weight
 * instead follow selectedIndex, so the two can disagree while a swipe is in progress.
 */
@file:JvmName("VyncTabBarKt")

package live.vync.features.home.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import live.vync.core.theme.AppTypography

/**
 * Custom layout that puts the label and the badge side by side with no gap, centring each one
 * vertically. For example, a label of 60x20 px and a badge of 30x16 px give a 90x20 px box, with
 * the badge placed at y = 2.
 */
@Composable
private fun LabelWithBadge(
    count: Int,
    content: @Composable () -> Unit
) {
    Layout(
        content = {
            content()
            if (count > 0) {
                // The badge is composed only for a positive count, so a count of zero or less
                // leaves the label as the only measurable.
                TabCountBadge(count)
            }
        },
        // Places the label and the optional badge side by side.
        measurePolicy = remember {
            // The remembered policy has no keys because it captures nothing from the composable's
            // parameters.
            MeasurePolicy { measurables, constraints ->
                val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
                val placeables = measurables.map { it.measure(looseConstraints) }
                val width = placeables.sumOf { it.width }
                // With no children, the height falls back to 0 and nothing is placed.
                val height = placeables.maxOfOrNull { it.height } ?: 0
                layout(width, height) {
                    var x = 0
                    placeables.forEach { placeable ->
                        placeable.placeRelative(x, (height - placeable.height) / 2)
                        x += placeable.width
                    }
                }
            }
        }
    )
}

@Composable
private fun TabCountBadge(count: Int) {
    // Pill-shaped badge with a red background, a small white dot and the count in bold white text.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(color = indicatorColor)
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(5.dp)
                .background(
                    color = Color.White,
                    shape = CircleShape
                )
        )
        Text(
            text = count.toString(),
            color = Color.White,
            style = AppTypography
                .labelSmall
                .copy(
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold
                )
        )
    }
}

@Composable
private fun TabUnderline(
    pagerState: PagerState,
    tabCount: Int,
    map: SnapshotStateMap<Int, Float>,
    primaryColor: Color,
    modifier: Modifier = Modifier
) {
    // Keyed on every captured input, so a new pager, map or colour rebuilds the lambda. The pager
    // fields are read inside the draw phase, so scrolling invalidates only the drawing.
    val PagerIndicatorDrawer = remember(
        tabCount,
        pagerState,
        map,
        primaryColor
    ) {
        // Draws the underline below the current page, sized by the measured label width.
        fun DrawScope.() {
            // Equal slices match the Row below, where every item has weight 1f and so gets the
            // same width.
            val tabWidth = size.width / tabCount
            val page = pagerState.currentPage
            val position = page + pagerState.currentPageOffsetFraction
            // The width is chosen from the integer current page, not the fractional position. It
            // therefore switches when currentPage changes, while the centre moves smoothly. An
            // unmeasured page gets half a slice, and any value is clamped to at most one slice.
            val lineWidth = getCoercedValueOrDefault(
                map = map,
                defaultValue = tabWidth / 2f,
                minimumValue = 0f,
                maximumValue = tabWidth,
                index = page
            )
            // Example: with 3 tabs on 300 px, the slice is 100. At page 1 with offset 0.25, the
            // centre is 100 * 1.75 = 175, and a 60 px line spans 145 to 205.
            val centerX = tabWidth * (position + 0.5f)
            // A corner radius of half the height gives fully rounded ends.
            drawRoundRect(
                color = primaryColor,
                topLeft = Offset(centerX - lineWidth / 2f, 0f),
                size = Size(lineWidth, size.height),
                cornerRadius = CornerRadius(size.height / 2f)
            )
        }
    }
    Canvas(
        modifier = modifier,
        onDraw = PagerIndicatorDrawer
    )
}

@Composable
fun VyncTabBar(
    tabs: List<String>,
    selectedIndex: Int,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    badgeCounts: List<Int> = emptyList()
) {
    // Holds the label widths in pixels by tab index. It lives across recompositions, and entries
    // for removed tabs stay in it.
    val map = remember { SnapshotStateMap<Int, Float>()
    }
    val primaryColor = MaterialTheme.colorScheme.primary
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(tabHeight),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click lambda is remembered per index and callback, so tab items see a stable
            // instance between recompositions.
            tabs.forEachIndexed { index: Int, title: String ->
                VyncTabItem(
                    title = title,
                    selected = (selectedIndex == index),
                    onClick = remember(onTabSelected, index) {
                        { onTabSelected(index) }
                    },
                    onWidthChanged = remember(index) {
                        { width: Float -> map[index] = width }
                    },
                    badgeCount = badgeCounts.getOrNull(index) ?: 0,
                    modifier = Modifier.weight(1f)
                )
            }
        }
        // Centred in the 40.dp box and moved 12.dp down, the 2.dp line covers about y = 31..33 dp,
        // below the labels.
        TabUnderline(
            pagerState = pagerState,
            tabCount = tabs.size,
            map = map,
            primaryColor = primaryColor,
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .align(Alignment.Center)
                .offset(y = 12.dp)
        )
    }
}

/**
 * One tab cell: a full-height clickable area with no visual indication, wrapping the label and
 * badge.
 */
@Composable
private fun VyncTabItem(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    onWidthChanged: (Float) -> Unit,
    badgeCount: Int,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .height(tabHeight)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The label's width is reported through onGloballyPositioned each time it is positioned,
        // which keeps the underline map up to date.
        LabelWithBadge(
            count = badgeCount,
            content = {
                Text(
                    text = title,
                    style = AppTypography
                        .bodyMedium
                        .copy(
                            fontSize = 13.sp,
                            fontWeight = if (selected) {
                                FontWeight.Medium
                            } else {
                                FontWeight.Normal
                            }
                        ),
                    color = if (selected) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        MaterialTheme.colorScheme.onSurfaceVariant
                    },
                    softWrap = false,
                    maxLines = 1,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .onGloballyPositioned(
                            remember(onWidthChanged) {
                                { coordinates: LayoutCoordinates ->
                                    onWidthChanged(coordinates.size.width.toFloat())
                                }
                            }
                        )
                )
            }
        )
    }
}

/**
 * Returns the stored value for the index, or the default, clamped to the range. For example, a
 * stored 140 with a maximum of 100 yields 100.
 */
private fun getCoercedValueOrDefault(
    map: SnapshotStateMap<Int, Float>,
    defaultValue: Float,
    minimumValue: Float,
    maximumValue: Float,
    index: Int
): Float {
    return (map[index] ?: defaultValue)
        .coerceIn(
            minimumValue = minimumValue,
            maximumValue = maximumValue
        )
}

/**
 * Shared by the bar container and each tab cell, so items fill the bar's full height.
 */
private val tabHeight: Dp = 40.dp

/**
 * Used only as the badge background; the underline uses the theme's primary colour instead.
 */
private val indicatorColor: Color = Color(0xFFF03B3B)
