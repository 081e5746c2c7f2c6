/*
 * Loads a conversation's moderation log into one state flow, one cursor page at a time. load
 * cancels any page request that is still running, resets the state and fetches the first page.
 * loadMore appends the next page using the stored cursor. Both share pageJob, so calling load
 * always cancels an unfinished append. A blank or missing cursor from the server ends paging.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.NetworkResult
import live.social.features.messaging.models.ModerationLogResponse
import live.vync.features.messaging.repository.MessagingRepository

@HiltViewModel
class ModerationLogViewModel @Inject constructor(
    private val repository: MessagingRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(ModerationLogState())
    val uiState: StateFlow<ModerationLogState> = _uiState.asStateFlow()

    private var pageJob: Job? = null

    fun load(conversationId: String) {
        pageJob?.cancel()
        pageJob = viewModelScope.launch {
            // Replaces the whole state with defaults first, so items and the cursor from an
            // earlier load never mix with this result.
            _uiState.value = ModerationLogState()
            val result = repository.getModerationLog(conversationId, null)
            // A 403 shows the owner-only message with no retry, and any other error offers retry.
            // EmptyResult leaves the state untouched.
            when (result) {
                is NetworkResult.Success -> {
                    val body: ModerationLogResponse = result.data
                    _uiState.value = ModerationLogState(
                        items = body.items,
                        isLoading = false,
                        nextCursor = body.nextCursor?.takeIf { it.isNotBlank() }
                    )
                }
                is NetworkResult.ApiError -> _uiState.value = ModerationLogState(
                    isLoading = false,
                    errorRes = if (result.httpStatus == 403) R.string.moderation_log_owner_only
                    else R.string.moderation_log_load_failed,
                    canRetry = result.httpStatus != 403
                )
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }

    fun loadMore(conversationId: String) {
        // With no cursor there are no more pages. The busy check stops two requests from fetching
        // the same page at once.
        val cursor = _uiState.value.nextCursor ?: return
        val current = _uiState.value
        if (current.isLoading || current.isLoadingMore) return

        _uiState.update {
            it.copy(isLoadingMore = true, loadMoreFailed = false)
        }

        pageJob = viewModelScope.launch {
            val result = repository.getModerationLog(conversationId, cursor)
            when (result) {
                is NetworkResult.Success -> {
                    val body = result.data
                    _uiState.update { state ->
                        val existingIds = state.items.map { it.id }.toSet()
                        // Skips ids already shown, so with items a and b and a page of b and c,
                        // only c is appended.
                        val newItems = body.items.filter { it.id !in existingIds }
                        state.copy(
                            items = state.items + newItems,
                            nextCursor = body.nextCursor?.takeIf { it.isNotBlank() },
                            isLoadingMore = false
                        )
                    }
                }
                is NetworkResult.ApiError -> {
                    // Existing items stay visible, and only the append is flagged as failed.
                    _uiState.update { it.copy(isLoadingMore = false, loadMoreFailed = true) }
                }
                is NetworkResult.EmptyResult -> Unit
            }
        }
    }
}
