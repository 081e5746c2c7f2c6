/*
 * Watches the links list's scroll state with the same snapshotFlow and LoadMoreCollector pipeline,
 * using the arguments 6 and 1.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import live.vync.features.communities.components.ListScrollProbe

internal suspend fun ObserveLinksNearEnd(
    listState: LazyListState,
    streamState: StreamState,
    uiState: UiState,
    loadMore: () -> Unit
) {
    // Suspends for as long as the calling coroutine stays active, handling each probe emission in
    // order.
    snapshotFlow(ListScrollProbe(listState, 6))
        .collect(LoadMoreCollector(streamState, uiState, loadMore, 1))
}
