/*
 * Restores the Discover list to its saved position once the feed loads successfully, and the
 * hasRestored flag stops any later call from scrolling again.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState

internal suspend fun scrollDiscoverFeedIntoView(
    feedViewModel: FeedViewModel,
    discoverListState: LazyListState,
    hasRestoredDiscoverScroll: MutableState<Boolean>,
    discoverFeedState: State<FeedEvent>
) {
    if (hasRestoredDiscoverScroll.value) return
    // A loading or error state returns without setting the flag, so a later call can still
    // restore.
    if (discoverFeedState.value !is SuccessState) return
    val discoverFeeds = (discoverFeedState.value as SuccessState).feeds
    if (discoverFeeds.isNotEmpty()) {
        // The saved entry is used only if its index falls inside the loaded list, so index 12 with
        // 10 feeds is skipped.
        feedViewModel.feedJobs["discover"]?.takeIf { (tabIndex, _) ->
            tabIndex < discoverFeeds.size
        }?.let { (index, offset) ->
            discoverListState.scrollToItem(index, offset)
        }
    }
    // The flag is set even when nothing was scrolled, for example when the list is empty.
    hasRestoredDiscoverScroll.value = true
}
