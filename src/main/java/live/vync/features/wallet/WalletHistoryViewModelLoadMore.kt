/*
 * Fetches one more transaction page and appends its rows to the loaded list, merged by id through
 * mergeDistinctById, then clears the loadingMore flag.
 */
package live.vync.features.wallet

import live.vync.features.wallet.api.TransactionDto
import live.vync.core.network.NetworkSuccess

/**
 * Load an additional history page and append it to the loaded rows.
 */
suspend fun WalletHistoryViewModel.loadMore(nextPage: Int, requestId: Int) {
    when (val response = repository.transactions(nextPage)) {
        is NetworkSuccess -> {
            // Stale check: an id captured as 3 against a current count of 4 means a reload
            // happened, so the page is dropped.
            if (requestId != loadRequestCount) return
            val current = mutableState.value as? HistoryLoaded ?: return
            val page = response.data
            // After page 2 with a next link, nextPage becomes 3; without one it becomes null.
            mutableState.value = HistoryLoaded(
                rows = mergeDistinctById(
                    current.rows,
                    page.results.mapTo(ArrayList(), TransactionDto::toHistoryRow),
                ),
                nextPage = if (page.next == null) null else nextPage + 1,
                loadingMore = false,
            )
        }
        else -> if (requestId == loadRequestCount) {
            // On failure only the flag is cleared, so the same page can be requested again.
            val current = mutableState.value as? HistoryLoaded ?: return
            mutableState.value = current.copy(loadingMore = false)
        }
    }
}
