/*
 * Holds the wallet transaction history as a state flow that starts in a loading state and moves to
 * loaded or failed, with the first-page fetch started on creation. load always refetches page 1
 * and replaces every row. loadMore marks a page as loading and hands off to the suspending
 * loadMore(nextPage, requestId) extension, which appends the page. Both share loadRequestCount:
 * load increments it, and any response whose captured id no longer matches is dropped, so a reload
 * outdates pages still in flight.
 */
package live.vync.features.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import live.vync.features.wallet.api.TransactionDto
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.NetworkSuccess
import live.vync.features.wallet.data.WalletRepository

@HiltViewModel
class WalletHistoryViewModel @Inject constructor(
    internal val repository: WalletRepository,
) : ViewModel() {

    internal val mutableState = MutableStateFlow<WalletHistoryState>(HistoryLoading)
    val state: StateFlow<WalletHistoryState> = mutableState.asStateFlow()

    // Bumped on every request; responses of superseded requests are dropped.
    internal var loadRequestCount = 0

    init {
        load()
    }

    fun load() {
        val requestId = ++loadRequestCount
        val current = mutableState.value
        // A reload keeps the rows already shown and only clears loadingMore, because the pending
        // page's response will now be ignored; with no rows yet it shows the loading state.
        if (current is HistoryLoaded) {
            if (current.loadingMore) {
                mutableState.value = current.copy(loadingMore = false)
            }
        } else {
            mutableState.value = HistoryLoading
        }
        viewModelScope.launch {
            when (val response = repository.transactions(1)) {
                is NetworkSuccess -> {
                    // A newer load started while this one was in flight wins; this response is
                    // discarded.
                    if (requestId != loadRequestCount) return@launch
                    val page = response.data
                    mutableState.value = HistoryLoaded(
                        rows = mergeDistinctById(
                            emptyList(),
                            page.results.mapTo(ArrayList(), TransactionDto::toHistoryRow),
                        ),
                        nextPage = if (page.next == null) null else 2,
                        loadingMore = false,
                    )
                }
                else -> if (requestId == loadRequestCount && mutableState.value !is HistoryLoaded) {
                    // A failed reload leaves loaded rows on screen; only a screen without rows
                    // switches to the failure state.
                    mutableState.value = HistoryFailed
                }
            }
        }
    }

    /** Asks for the next page once; ignored while a page is loading or when there is none. */
    fun loadMore() {
        val current = mutableState.value as? HistoryLoaded ?: return
        // nextPage is null once a response came back without a next link, which ends paging.
        val nextPage = current.nextPage ?: return
        if (current.loadingMore) return
        mutableState.value = current.copy(loadingMore = true)
        // Captures the current id without incrementing it, so the page is dropped if load runs
        // meanwhile.
        val requestId = loadRequestCount
        viewModelScope.launch { loadMore(nextPage, requestId) }
    }
}
