/*
 * Watches the documents list's scroll state and passes each snapshotFlow emission to
 * LoadMoreCollector, which decides whether to call loadMore.
 */
package live.vync.features.messaging.shared

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import live.vync.features.communities.components.ListScrollProbe

internal suspend fun ObserveDocumentsNearEnd(
    listState: LazyListState,
    streamState: StreamState,
    uiState: UiState,
    loadMore: () -> Unit
) {
    // collect suspends until the calling coroutine is cancelled, because snapshotFlow never
    // completes by itself.
    snapshotFlow(ListScrollProbe(listState, 5))
        .collect(LoadMoreCollector(streamState, uiState, loadMore, 0))
}
