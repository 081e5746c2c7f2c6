/*
 * Calls loadMore only when the items are visible and the stream has a next cursor.
 */
package live.vync.features.messaging.shared

import androidx.compose.runtime.State

internal suspend fun LoadMoreWhenVisible(
    streamState: StreamState,
    loadMore: () -> Unit,
    isItemsVisible: State<Boolean>
) {
    if (isItemsVisible.value && streamState.hasNextCursor) loadMore()
}
