/*
 * Reports to the view model which message sits at the first visible list position, once scrolling
 * has settled.
 */
package live.vync.features.messaging.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import live.vync.features.messaging.viewmodel.ChatViewModel

internal suspend fun collectScrollState(
    listState: LazyListState,
    visibleMessageIndices: MutableMap<String, Int>,
    viewModel: ChatViewModel,
) {
    snapshotFlow {
        val firstVisibleIndex = listState.firstVisibleItemIndex
        // This is a reverse lookup of the map. When no message is recorded at that index the
        // result is null, and null is reported as well.
        visibleMessageIndices.entries.firstOrNull { it.value == firstVisibleIndex }?.key
    }
        .distinctUntilChanged()
        .debounce(300)
        .collect { messageId ->
            viewModel.reportScroll(messageId)
        }
}
