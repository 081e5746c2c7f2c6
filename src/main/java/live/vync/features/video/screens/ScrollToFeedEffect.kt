package live.vync.features.video.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import live.vync.features.video.viewmodel.SuccessState
import live.vync.features.video.viewmodel.VideoUiState

/** Scrolls the pager to the feed with [feedId] once; sets [scrolled] so it only runs once. */
internal suspend fun scrollToFeed(
    feedsState: VideoUiState, pagerState: PagerState, scrolled: MutableState<Boolean>, feedId: String,
) {
    // Once a scroll has landed, later calls return at once, even if feedId changes.
    if (scrolled.value) return
    val success = feedsState as? SuccessState ?: return
    val idx = success.feeds.indexOfFirst { it.id == feedId }
    // If the feed isn't in the list yet, scrolled stays false so a later call with more feeds can
    // try again.
    if (idx >= 0) { pagerState.scrollToPage(idx); scrolled.value = true }
}
