/*
 * Restores the Following list to its saved position once the feed loads successfully, and the
 * hasRestored flag stops any later call from scrolling again.
 */
package live.vync.features.home.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState

internal suspend fun scrollFollowingFeedIntoView(
    feedViewModel: FeedViewModel,
    followingListState: LazyListState,
    hasRestoredFollowingScroll: MutableState<Boolean>,
    followingFeedState: State<FeedEvent>
) {
    if (hasRestoredFollowingScroll.value) return
    // A state other than SuccessState returns before the flag is set, which leaves restoration
    // possible on a later call.
    if (followingFeedState.value !is SuccessState) return
    val followingFeeds = (followingFeedState.value as SuccessState).feeds
    if (followingFeeds.isNotEmpty()) {
        // The saved pair is applied only when its index is below the list size, so an entry for
        // index 5 with 3 feeds is skipped.
        feedViewModel.feedJobs["following"]?.takeIf { (tabIndex, _) ->
            tabIndex < followingFeeds.size
        }?.let { (index, offset) ->
            followingListState.scrollToItem(index, offset)
        }
    }
    // The flag is marked done whether or not a scroll happened.
    hasRestoredFollowingScroll.value = true
}
