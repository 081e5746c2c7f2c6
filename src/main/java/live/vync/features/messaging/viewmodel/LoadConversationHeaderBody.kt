package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.NetworkResult

/**
 * Enrich the current Success state's conversation with full details from the API.
 */
internal suspend fun ChatViewModel.loadConversationHeaderBody(conversationId: String) {
    val refreshed = when (val convResult = messagingRepository.getConversation(conversationId)) {
        is NetworkResult.Success -> convResult.data
        is NetworkResult.ApiError -> {
            // 403/404 means the conversation is no longer accessible; report it once per
            // conversation id.
            val status = convResult.httpStatus
            // draftText holds the last conversation id already reported, so a repeated 403 or 404
            // for that id emits nothing.
            if ((status == 403 || status == 404) && draftText != conversationId) {
                draftText = conversationId
                messageLoadRequests.emit(appContext.getString(R.string.chat_unavailable_body))
            }
            null
        }
        is NetworkResult.EmptyResult -> null
    }
    // The fetch suspends, so a header for a conversation that is no longer active is dropped.
    if (refreshed != null && conversationId == activeConversationId) {
        val current = uiState.value
        if (current is ChatUiState.Success) {
            uiState.value = current.copy(conversation = refreshed)
        } else {
            // Not in the Success state yet — cache the fresh header for later.
            cachedConversation = conversationId to refreshed
        }
        // Runs only after a fresh header arrives; errors and Empty leave the state untouched.
        scheduleMuteExpiry()
        // Fire-and-forget refresh of the privileged roles.
        viewModelScope.launch { refreshPrivilegedRoles(refreshed) }
    }
}
