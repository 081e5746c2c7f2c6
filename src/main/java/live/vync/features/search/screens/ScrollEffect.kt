/*
 * Suspends while the pager animates to the page index stored in the given SearchTab.
 */
package live.vync.features.search.screens

import androidx.compose.foundation.pager.PagerState
import live.vync.features.search.viewmodel.SearchTab

suspend fun PagerState.scrollToSearchTab(tab: SearchTab) {
    animateScrollToPage(tab.page)
}
