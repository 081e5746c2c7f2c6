/*
 * Publishes the ids of visible feed items to the view model as the active tracking set each time
 * scrolling settles, and clears that set when the feed is not loaded or the screen is inactive. A
 * snapshot flow over scroll state, feed state and screen activity drives one collector, which
 * either computes visible ids through computeVisibleFeeds or sends an empty list.
 */
package live.vync.features.home.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.core.os.trace
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import live.vync.features.home.viewmodel.FeedEvent
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.home.viewmodel.SuccessState

@Composable
internal fun FeedHashtagEffect(
    isTrackingEnabled: Boolean,
    listState: LazyListState,
    feedState: State<FeedEvent>,
    contentFilterRaw: String,
    viewModel: FeedViewModel,
    isScreenActive: State<Boolean>,
) {
    LaunchedEffect(isTrackingEnabled, listState) {
        // When tracking is off, the effect ends without touching the tracking ids, which keep
        // whatever was last set.
        if (!isTrackingEnabled) return@LaunchedEffect

        // Reading scroll state with the feed and the screen's activity means a feed change or the
        // screen turning inactive after scrolling stops also recomputes. Repeated identical triples
        // are dropped.
        snapshotFlow { Triple(listState.isScrollInProgress, feedState.value, isScreenActive.value) }
            .distinctUntilChanged()
            // Only act once scrolling has settled
            .filter { (isScrolling, _) -> !isScrolling }
            .collect { (_, state) ->
                val successState = state as? SuccessState
                if (successState == null || !isScreenActive.value) {
                    viewModel.setActiveTrackingIds(emptyList())
                    return@collect
                }
                // Here the target-screen flag depends only on the discover filter, whereas the
                // other effects also check the click callbacks.
                val activeIds = trace("FeedList.activeTrackingIds") {
                    computeVisibleFeeds(
                        layoutInfo = listState.layoutInfo,
                        feeds = successState.feeds,
                        isTargetScreen = contentFilterRaw == "discover",
                    ).visibleFeedIds.toList()
                }
                viewModel.setActiveTrackingIds(activeIds)
            }
    }
}
