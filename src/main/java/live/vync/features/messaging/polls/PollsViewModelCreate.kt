/*
 * Creates a poll for a conversation: it flags creation in progress, trims the input, calls the
 * repository and folds the result into the shared UI state. Each of the three result types clears
 * isCreating.
 */
package live.vync.features.messaging.polls

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.SendRestriction

/** Create a poll. On success the new poll is prepended and its id recorded;
 *  an error surfaces as a typed PollError plus a send-restriction reason. */
internal fun PollsViewModel.create(
    conversationId: String,
    question: String,
    options: List<String>,
) {
    uiState.update { it.copy(isCreating = true) }
    viewModelScope.launch {
        val trimmedQuestion = question.trim()
        // Options are trimmed and blank ones dropped.
        val trimmedOptions = options.map { it.trim() }.filter { it.isNotEmpty() }
        // Trimming happens here, not on the server. If every option is blank, an empty list is
        // still sent.
        when (
            val result =
                messagingRepository.createPoll(
                    conversationId = conversationId,
                    question = trimmedQuestion,
                    options = trimmedOptions,
                )
        ) {
            is NetworkSuccess ->
                {
                    // Bumped before the state update, so a load that launched earlier sees a
                    // mismatch and keeps this list. For example, a load launched at version 2 sees
                    // 3 after this create and discards its own response.
                    mutationVersion++
                    uiState.update {
                        // The new poll goes first, and its id is recorded in createdPollId.
                        it.copy(
                            polls = listOf(result.data) + it.polls,
                            isCreating = false,
                            createdPollId = result.data.id,
                            failure = null,
                            restriction = null,
                        )
                    }
                }

            is ApiError ->
                uiState.update {
                    it.copy(
                        isCreating = false,
                        failure =
                            when (result.httpStatus) {
                                // A 409 here is only shown as a failure; unlike handleError, it
                                // neither reloads nor sets staleNotice.
                                409 -> PollError.Stale
                                403 -> PollError.Forbidden
                                400 -> PollError.Invalid
                                else -> PollError.Unknown
                            },
                        restriction = SendRestriction.from(result),
                        failureFromLoad = false,
                    )
                }

            is EmptyResult -> uiState.update { it.copy(isCreating = false) }
        }
    }
}
