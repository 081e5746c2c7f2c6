package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.network.NetworkResult
import live.vync.features.messaging.repository.MessagingRepository
import live.social.features.messaging.websocket.VyncGalvatoClient

/**
 * Backs the message requests inbox.
 *
 * Keeps the list current via two Galvato flows and refetches on account
 * switch. Each refresh is scoped to a counter and the active account so a
 * slow/retired account's response can never overwrite the active account's
 * requests after an account switch.
 */
@HiltViewModel
class MessageRequestsViewModel @Inject constructor(
    private val repository: MessagingRepository,
    galvatoClient: VyncGalvatoClient,
    private val rosterStore: AccountRosterStore,
) : ViewModel() {

    private val _requests = MutableStateFlow(MessageRequestsState())
    val requests: StateFlow<MessageRequestsState> = _requests.asStateFlow()

    private var refreshCounter = 0

    init {
        refresh()

        // Live updates from Galvato: refetch the list.
        galvatoClient.conversationUpdated.onEach { refresh() }.launchIn(viewModelScope)
        galvatoClient.messageRequestDecided.onEach { refresh() }.launchIn(viewModelScope)

        // Account switch → refetch.
        viewModelScope.launch {
            // This is seeded with the current id because the collector first receives that same
            // value, which must not trigger a second refresh on top of the one in init.
            var lastAccountId: String? = rosterStore.activeId.value
            rosterStore.activeId.collect { accountId ->
                if (accountId != lastAccountId) {
                    lastAccountId = accountId
                    refresh()
                }
            }
        }
    }

    /**
     * Refetch the inbox. Snapshots `refreshCounter` + the active account so a
     * slower response can't overwrite a newer refresh or the wrong account's
     * data. On error with items already visible we only flip `isLoading`
     * (preserve the list); otherwise we surface `loadFailed`.
     */
    fun refresh() {
        // The counter is bumped before the null check, so even a refresh with no account
        // invalidates any response still in flight.
        val requestCounter = ++refreshCounter
        val refreshAccountId = rosterStore.activeId.value
        // With no active account, the state resets to an empty list rather than keeping another
        // account's items.
        if (refreshAccountId == null) {
            _requests.value = MessageRequestsState(isLoading = false)
            return
        }
        viewModelScope.launch {
            // The spinner shows only when nothing is visible yet, so refreshing over a list keeps
            // the items on screen.
            _requests.update { current ->
                current.copy(isLoading = current.items.isEmpty(), loadFailed = false)
            }
            val response = repository.getMessageRequests()
            // A newer refresh started while this one awaited, so this stale response is dropped.
            if (requestCounter != refreshCounter) return@launch
            // The account changed mid-request, so the response belongs to the previous account.
            if (refreshAccountId != rosterStore.activeId.value) return@launch
            when (response) {
                is NetworkResult.Success -> {
                    val paginated = response.data
                    // Only recipient-owned requests belong here; drop duplicate ids.
                    val items = paginated.results
                        .filter { it.isRequestForMe }
                        .distinctBy { it.id }
                    // The whole state is replaced, which clears any earlier loadFailed.
                    // serverCount comes from the server and may differ from items.size after
                    // filtering.
                    _requests.value = MessageRequestsState(
                        items = items,
                        isLoading = false,
                        serverCount = paginated.requestCount,
                    )
                }
                is NetworkResult.ApiError -> _requests.update {
                    // Existing items are kept on error, and failure is flagged only when there is
                    // nothing to show.
                    it.copy(isLoading = false, loadFailed = it.items.isEmpty())
                }
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }
}
