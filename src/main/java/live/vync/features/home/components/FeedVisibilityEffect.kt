/*
 * Keeps view-tracking sessions in step with the visible feed items, resyncing right away when the
 * effect starts and again after the list has stayed still for 300 ms.
 */
package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.home.viewmodel.FeedEvent

@Composable
internal fun FeedVisibilityEffect(
    isTrackingEnabled: Boolean,
    listState: LazyListState,
    viewTracker: FeedViewTracker,
    feedState: State<FeedEvent>,

    contentFilterRaw: String,
    onCommentClick: ((String) -> Unit)?,
    onHashtagsClick: ((String, Map<String, String>) -> Unit)?,
) {
    // Remembered without keys, the set outlives effect restarts, so a disabled run can stop
    // sessions opened by an earlier one.
    val viewSessions = remember { mutableSetOf<String>() }
    // Wrapping the callbacks lets the running collector read their latest values without
    // restarting the effect when they change.
    val currentOnCommentClick = rememberUpdatedState(onCommentClick)
    val currentOnHashtagsClick = rememberUpdatedState(onHashtagsClick)

    LaunchedEffect(isTrackingEnabled, listState, viewTracker, contentFilterRaw) {
        if (!isTrackingEnabled) {
            // Tracking disabled: stop every open view session
            viewSessions.forEach { viewTracker.stopTracking(it) }
            viewSessions.clear()
            return@LaunchedEffect
        }
        // Syncs immediately so visible items are tracked without waiting for the first debounced
        // emission.
        syncVisibleItems(viewSessions, viewTracker, feedState, listState, contentFilterRaw, currentOnCommentClick.value, currentOnHashtagsClick.value)


        snapshotFlow {
            listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset
        }
            .debounce(300L)
            .collect { _ ->
                syncVisibleItems(viewSessions, viewTracker, feedState, listState, contentFilterRaw, currentOnCommentClick.value, currentOnHashtagsClick.value)
            }
    }
}
