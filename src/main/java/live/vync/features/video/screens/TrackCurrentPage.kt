package live.vync.features.video.screens

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.rewards.v2.activity.ActiveMinuteReporterStarter
import live.vync.features.video.components.VideoProgressState
import live.vync.features.video.viewmodel.SuccessState
import live.vync.features.video.viewmodel.VideoFeedViewModel
import live.vync.features.video.viewmodel.VideoUiState

/**
 * Runs when the page changes: it records the index on the view model, starts the active-minute
 * reporter, resets progress and starts view tracking for the shown item. Near the end of the list
 * it asks for the next page.
 */
internal suspend fun trackCurrentPage(
    vm: VideoFeedViewModel,
    pagerState: PagerState,
    context: Context,
    progressState: VideoProgressState,
    feedsState: State<VideoUiState>,
    feedViewTracker: FeedViewTracker
) {
    val index = pagerState.currentPage
    vm.currentIndexState.value = index
    ActiveMinuteReporterStarter.start(context)
    progressState.update(0, 0)
    val currentState = feedsState.value
    if (currentState is SuccessState) {
        // getOrNull skips tracking when the index is past the loaded list.
        val feed = currentState.feeds.getOrNull(pagerState.currentPage)
        feed?.let { feedViewTracker.startTracking(it.id) }
        // Load more when 5 or fewer items remain after the current one
        val remaining = currentState.feeds.size - pagerState.currentPage - 1

        // With 20 feeds and currentPage 15, remaining is 4, so more are requested.
        if (remaining <= 5 && currentState.hasMore) {
            // The view model's own state must also report hasMore, not just the passed-in
            // snapshot.
            val vmState = vm.feedsState.value as? SuccessState
            val hasMore = vmState?.hasMore == true

            // The isLoading check stops a second request while one is still running.
            if (hasMore && !vm.isLoading) {
                vm.loadVideoFeed(reset = false, autoPlay = false)
            }
        }
    }

}
