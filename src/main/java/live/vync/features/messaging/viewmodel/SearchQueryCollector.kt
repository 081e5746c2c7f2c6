/*
 * Collects search queries for MessageRequestsViewModel and skips any query equal to the last one
 * held in the shared Ref.
 */
package live.vync.features.messaging.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/** Resets and reloads the requests whenever the search query changes. */
class SearchQueryCollector(
    private val lastQuery: Ref.ObjectRef<String>,
    private val viewModel: MessageRequestsViewModel,
) : FlowCollector<String> {
    override suspend fun emit(query: String) {
        if (query != lastQuery.element) {
            lastQuery.element = query
            // Bumping refreshCounter and resetting the state to its defaults shows loading with no
            // items before the new refresh.
            viewModel.refreshCounter++
            viewModel.requestsState.value = MessageRequestsState()
            viewModel.refresh()
        }
    }
}
