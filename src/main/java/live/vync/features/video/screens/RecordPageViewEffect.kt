/*
 * When the pager settles on a page, this stores that page as the view model's current index,
 * starts the active-minute reporter and zeroes the progress. Only for a SuccessState does it also
 * start view tracking for the visible feed and request more feeds near the list end.
 */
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
 * Records a page view when the active page changes: bookkeeping (index, reward tracking,
 * feed view), resetting the progress for the new page, and pagination when near the end.
 */
internal suspend fun recordPageView(
    model: VideoFeedViewModel, pagerState: PagerState, context: Context,
    progress: VideoProgressState, feedId: String,
    feedsState: State<VideoUiState>, tracker: FeedViewTracker,
) {
    val page = pagerState.currentPage
    model.currentIndexState.value = page
    ActiveMinuteReporterStarter.start(context)
    progress.update(0L, 0L)

    val state = feedsState.value
    if (state is SuccessState) {
        val feedList = state.feeds
        // getOrNull returns null when the page lies past the loaded list, so tracking is then
        // skipped.
        val visibleId = feedList.getOrNull(pagerState.currentPage)?.id
        if (visibleId != null) {
            tracker.startTracking(visibleId)
        }
        // Counts pages after the current one: with 10 feeds on page 4, remaining is 5, which
        // triggers a load.
        val remaining = feedList.size - pagerState.currentPage - 1
        if (remaining <= 5 && state.hasMore) {
            // Reads the model's own state and isLoading so no second load starts while one is
            // running.
            val s = model.feedsState.value
            if (s is SuccessState && s.hasMore && !model.isLoading) {
                model.loadVideoFeedWithInitialId(feedId, append = false, scrollOnLoad = model.scrollOnLoad)
            }
        }
    }
}
