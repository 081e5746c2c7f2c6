/*
 * Coroutine block that requests another history page when the given list is empty and the history
 * state allows it; a non-empty list does nothing.
 */
package live.vync.features.cylara.components.molecules

import kotlinx.coroutines.CoroutineScope
import live.vync.features.cylara.people.HistoryState

internal class RoomPeopleLoadCheck(private val history: HistoryState, private val list: List<Any>, private val onLoadMore: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (list.isEmpty()) {
            // Load more only when idle, not exhausted and below 10 pages.
            if (!history.loading && !history.exhausted &&
                history.pagesLoaded < 10
            ) {
                // This runs at most once per invocation, so any further page needs the block to
                // run again.
                onLoadMore()
            }
        }
    }
}
