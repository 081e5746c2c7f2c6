/*
 * Scrolls a pager to the POSTS tab's page by passing that entry's index to scrollPagerTo.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.pager.PagerState
import tabs.CommunityTab

@Suppress("UNUSED")
private suspend fun scrollToPostsTab(pagerState: PagerState) {
    scrollPagerTo(pagerState, CommunityTab.entries.indexOf(CommunityTab.POSTS))
}
