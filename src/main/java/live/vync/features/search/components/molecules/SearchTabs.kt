/*
 * Draws a horizontally scrolling row of pill-shaped search tabs, one per SearchTab entry, each
 * with a fixed width; taps go out through onTabSelected and the tab equal to selected is
 * highlighted. A coroutine keyed on the pager turns its current page and offset into a pixel
 * scroll target, so the row follows swipes. Pager page indices must match SearchTab.entries order.
 */
package live.vync.features.search.components.molecules

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import common.ModifierExtensions
import live.social.R
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.vync.features.search.viewmodel.SearchTab

/**
 * Single clickable tab: animates background, text, and border colors with animateColorAsState.
 */
@Composable
private fun SearchTabItem(
    tab: SearchTab,
    selected: Boolean,
    onClick: () -> Unit,
    width: Dp,
    modifier: Modifier = Modifier,
) {
    // All three colors animate over the same 200 ms tween, so fill, text and border change
    // together whenever selected flips.
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) ModifierExtensions.accentColor(MaterialTheme) else MaterialTheme.colorScheme.background,
        animationSpec = tween(200),
        label = "search_tab_background",
    )
    val textColor by animateColorAsState(
        targetValue = if (selected) Color.White else ComposeHelpers.getOnSurfaceVariantColor(MaterialTheme),
        animationSpec = tween(200),
        label = "search_tab_text",
    )
    val borderColor by animateColorAsState(
        targetValue = if (selected) ModifierExtensions.accentColor(MaterialTheme) else MaterialTheme.colorScheme.outlineVariant,
        animationSpec = tween(200),
        label = "search_tab_border",
    )

    // A 20 dp corner radius on a 32 dp-high box exceeds half the height, giving a full pill;
    // background and border share that shape so the outline follows the fill.
    Box(
        modifier =
            modifier
                .width(width)
                .height(32.dp)
                .background(color = backgroundColor, shape = RoundedCornerShape(20.dp))
                .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(20.dp))
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = getTabTitle(tab),
            color = textColor,
            style =
                AppTypography.currentTypography().labelSmall.copy(
                    fontWeight = FontWeight.Medium,
                ),
        )
    }
}

/**
 * Search tabs: "For You" | "People" | "Communities" | "Live Discussions".
 * Auto-scrolls the tab row to follow the pager's scroll position.
 */
@Composable
fun SearchTabs(
    selected: SearchTab,
    state: PagerState,
    onTabSelected: (SearchTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current

    // Pre-compute tab start positions in pixels (converted once, not every frame)
    LaunchedEffect(state) {
        // Widths are listed in SearchTab.entries order; index i here must be pager page i and the
        // i-th tab drawn below.
        val tabWidthsPx = with(density) {
            listOf(
                SearchCardDimens.forYouTabWidth.toPx(),
                SearchCardDimens.peopleTabWidth.toPx(),
                SearchCardDimens.communitiesTabWidth.toPx(),
                SearchCardDimens.liveDiscussionsTabWidth.toPx(),
            )
        }
        // Matches the Row's spacedBy(8.dp) gap, so the sums land on real tab edges.
        val spacingPx = with(density) { 8.dp.toPx() }
        val pixelPositions = mutableListOf<Float>()
        var cumulative = 0f
        // Running sum: with widths 80 and 90 px and 16 px spacing, positions start 0, 96, 202;
        // each entry is where that tab begins, ignoring the Row's start padding.
        for (w in tabWidthsPx) {
            pixelPositions.add(cumulative)
            cumulative += w + spacingPx
        }

        // snapshotFlow re-runs this block whenever currentPage or currentPageOffsetFraction
        // changes and emits only when the result differs from the last one.
        snapshotFlow {
            val position = state.currentPage
            val offset = state.currentPageOffsetFraction
            // Between pages, interpolate linearly toward the next tab's start: page 0 with offset
            // 0.5 in the example gives 0 + 96 × 0.5 = 48 px.
            if (position < pixelPositions.lastIndex) {
                val start = pixelPositions[position]
                val end = pixelPositions[position + 1]
                start + (end - start) * offset
            } else {
                // The last tab has no next start to move toward, so it is pinned to its own
                // position.
                pixelPositions[position]
            }
        }.collect { tabStartPx ->
            scrollState.scrollTo(tabStartPx.toInt())
        }
    }

    // Padding comes after horizontalScroll, so it scrolls with the tabs; scrolling to a tab's
    // start therefore leaves that tab 12 dp in from the left edge.
    Row(
        modifier =
            modifier
                .horizontalScroll(scrollState)
                .padding(start = 12.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Highlighting follows only the selected argument; pager movement scrolls the row but does
        // not change which tab looks selected.
        for (tab in SearchTab.entries) {
            val isSelected = tab == selected
            // Exhaustive when over the enum: a new SearchTab entry fails to compile here and in
            // getTabTitle until mapped, but the width list in the effect must be extended by hand.
            val width =
                when (tab) {
                    SearchTab.FOR_YOU -> SearchCardDimens.forYouTabWidth
                    SearchTab.PEOPLE -> SearchCardDimens.peopleTabWidth
                    SearchTab.COMMUNITIES -> SearchCardDimens.communitiesTabWidth
                    SearchTab.LIVE_DISCUSSIONS -> SearchCardDimens.liveDiscussionsTabWidth
                }
            SearchTabItem(
                tab = tab,
                selected = isSelected,
                onClick = { onTabSelected(tab) },
                width = width,
            )
        }
    }
}

/**
 * Maps search tab values to their displayed labels.
 */
@Composable
private fun getTabTitle(tab: SearchTab): String =
    when (tab) {
        SearchTab.FOR_YOU -> stringResource(R.string.search_for_you)
        SearchTab.PEOPLE -> stringResource(R.string.search_people)
        SearchTab.COMMUNITIES -> stringResource(R.string.search_communities)
        SearchTab.LIVE_DISCUSSIONS -> stringResource(R.string.search_live_discussions)
    }
