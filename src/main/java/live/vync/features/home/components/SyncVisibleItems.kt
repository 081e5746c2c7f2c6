/*
 * Diffs the currently visible feed ids against the open session set and starts and stops tracker
 * sessions to match. It then raises each tracked session's maximum visibility percentage and asks
 * the tracker to check for a view submission.
 */
package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.core.os.trace
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.SuccessState

/**
 * Synchronizes the [viewSessions] set with current visibility percentages.
 */
internal fun syncVisibleItems(
    viewSessions: MutableSet<String>,
    viewTracker: FeedViewTracker,
    feedState: State<FeedEvent>,
    listState: LazyListState,
    contentFilterRaw: String,
    onCommentClick: ((String) -> Unit)?,
    onHashtagsClick: ((String, Map<String, String>) -> Unit)?,
) {
    val state = feedState.value as? SuccessState
    // Without a loaded feed, every open session is stopped and the set is emptied.
    if (state == null) {
        if (viewSessions.isNotEmpty()) {
            viewSessions.forEach { viewTracker.stopTracking(it) }
            viewSessions.clear()
        }
        return
    }

    // 1. Compute which items are visible & at what percentage
    val isTargetScreen = onHashtagsClick != null || (contentFilterRaw == "discover" && onCommentClick != null)

    val computation: VisibilityComputation = trace("FeedList.visibleWindow") {
        computeVisibleFeeds(
            layoutInfo = listState.layoutInfo,
            feeds = state.feeds,
            isTargetScreen = isTargetScreen,
        )
    }

    val newSet = computation.visibleFeedIds

    // 2. Start tracking newly visible
    (newSet - viewSessions).forEach { feedId -> viewTracker.startTracking(feedId) }

    // 3. Stop tracking no-longer visible
    (viewSessions - newSet).forEach { feedId -> viewTracker.stopTracking(feedId) }
    // For example, sessions {a, b} and visible {b, c} start c, stop a and leave {b, c}.
    viewSessions.clear()
    viewSessions.addAll(newSet)

    // 4. Update max percentages
    computation.visibilityPercentages.forEach { (feedId, pct) ->
        val session = viewTracker.viewSessions[feedId]
        // The maximum only rises: with a stored 40 and pct 65 it becomes 65 and a view check runs,
        // while pct 30 changes nothing; ids without a tracker session are skipped.
        if (session != null && pct > session.maxPercentage) {
            session.maxPercentage = pct
            viewTracker.checkAndSubmitView(feedId)
        }
    }
}
