/*
 * Backs the banned-members screen with one state flow for the list and a shared flow of string
 * resource ids for one-shot messages. load and unban each launch a coroutine on the view model
 * scope. readList fills or clears the list from the repository's bans result. After an unban
 * refused by moderation, rereadAfterRefusal fetches the conversation and either locks the screen
 * on the refusal message or reloads the list.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.ModerationRefusal
import live.vync.features.messaging.repository.MessagingRepository
import app.chat.model.ModerationPermissions.refusalMessageOr

/**
 * Lists the active bans of a conversation and lifts them.
 *
 * When a request is refused for lack of permission, the conversation is re-read and, if the
 * viewer can no longer ban, the list is replaced by the refusal message without a retry.
 */
@HiltViewModel
class BannedMembersViewModel @Inject constructor(
    private val repository: MessagingRepository,
) : ViewModel() {

    /**
     * Starts loading with an empty list, so the first readList keeps the spinner on.
     */
    private val state = MutableStateFlow(
        BannedMembersState(
            isLoading = true,
            items = emptyList(),
            errorRes = null,
            isActionInProgress = false,
            canRetry = false,
        )
    )
    val stateFlow: StateFlow<BannedMembersState> = state.asStateFlow()

    /**
     * Replay is zero, so an event emitted while nothing collects is dropped; the buffer lets up to
     * four queue for a slow collector before emit suspends.
     */
    private val events = MutableSharedFlow<Int>(extraBufferCapacity = 4)
    val eventFlow: SharedFlow<Int> = events.asSharedFlow()

    fun load(conversationId: String) {
        viewModelScope.launch { readList(conversationId) }
    }

    private suspend fun readList(conversationId: String) {
        // The spinner shows only when there are no rows yet: reloading over three listed bans
        // keeps them visible with isLoading false.
        state.update { it.copy(isLoading = it.items.isEmpty(), errorRes = null, canRetry = false) }
        when (val outcome = repository.getBans(conversationId)) {
            is NetworkSuccess -> state.update {
                it.copy(isLoading = false, items = outcome.data.items, errorRes = null)
            }
            is ApiError -> state.update {
                // A moderation refusal shows its own text and disables retry; any other error
                // shows the generic failure with retry enabled.
                it.copy(
                    isLoading = false,
                    items = emptyList(),
                    errorRes = refusalMessageOr(outcome, R.string.banned_members_load_failed),
                    canRetry = ModerationRefusal.from(outcome) == null,
                )
            }
            is EmptyResult -> Unit
        }
    }

    fun unban(conversationId: String, userId: String) {
        viewModelScope.launch {
            // The flag is cleared only after every branch, including the conversation re-read, has
            // finished.
            state.update { it.copy(isActionInProgress = true) }
            when (val outcome = repository.unbanMember(conversationId, userId)) {
                is NetworkSuccess -> {
                    // Drop the member from the list at once, without waiting on a refetch.
                    state.update { state -> state.copy(items = state.items.filterNot { it.userId == userId }) }
                    events.emit(R.string.banned_members_unbanned_toast)
                }
                is ApiError -> {
                    val message = refusalMessageOr(outcome, R.string.banned_members_unban_failed)
                    events.emit(message)
                    // A refusal may mean the caller lost the ban permission: re-read the conversation.
                    if (ModerationRefusal.from(outcome) != null) {
                        rereadAfterRefusal(conversationId, message)
                    }
                }
                is EmptyResult -> Unit
            }
            state.update { it.copy(isActionInProgress = false) }
        }
    }

    private suspend fun rereadAfterRefusal(conversationId: String, messageRes: Int) {
        val conversation = (repository.getConversation(conversationId) as? NetworkSuccess)?.data
        // Null permissions count as no ban right; if the conversation fetch fails, conversation is
        // null and the list is simply reloaded.
        if (conversation != null && conversation.viewerPermissions?.canBan != true) {
            state.update { it.copy(isLoading = false, items = emptyList(), errorRes = messageRes, canRetry = false) }
            return
        }
        readList(conversationId)
    }
}
