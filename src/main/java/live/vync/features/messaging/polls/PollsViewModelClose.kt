package live.vync.features.messaging.polls

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess

/**
 * Close a poll. On success the poll is replaced with the server's closed poll;
 * an error goes through handleError.
 */
internal fun PollsViewModel.close(
    pollId: String,
    conversationId: String,
) {
    // There is no local closed check here, unlike vote; success goes through replacePoll, which
    // bumps mutationVersion so an in-flight load keeps the closed poll.
    viewModelScope.launch {
        when (val result = messagingRepository.closePoll(pollId = pollId)) {
            is NetworkSuccess -> replacePoll(result.data)
            is ApiError -> handleError(conversationId, result.httpStatus)
            is EmptyResult -> Unit
        }
    }
}
