/*
 * Animates a pager to the page that belongs to the POSTS tab.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import tabs.CommunityTab

@OptIn(ExperimentalFoundationApi::class)
suspend fun scrollToPostsPage(pagerState: PagerState) {
    // The index is the position of POSTS in CommunityTab declaration order, so the pager's pages
    // must follow that order; if POSTS is declared third, the target page is 2.
    val postsIndex = CommunityTab.entries.indexOf(CommunityTab.POSTS)
    pagerState.animateScrollToPage(postsIndex)
}
