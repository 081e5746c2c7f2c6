/*
 * Animates the pager to the page at the tab's ordinal, so the tab enum order must match the page
 * order.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.pager.PagerState
import live.vync.features.home.components.FeedTab

internal class TabScrollEffect(
    private val pagerState: PagerState,
    private val tab: FeedTab,
) {
    suspend operator fun invoke() {
        pagerState.animateScrollToPage(tab.ordinal)
    }
}
