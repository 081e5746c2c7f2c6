/*
 * Runs muteMember in a viewModelScope coroutine and turns its result into at most one string on
 * messageLoadRequests: fixed success copy, a chosen error message, or nothing for EmptyResult.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.SendRestriction
import app.chat.model.ContentRules

/**
 * Mutes a sender through the repository and emits simple chat status copy.
 */
private fun ChatViewModel.muteSender(
    roomId: String,
    userId: String,
    reason: String,
) {
    viewModelScope.launch {
        // ApiError here is ApiError2 under an import alias.
        when (val result = messagingRepository.muteMember(roomId, userId, reason)) {
            is NetworkSuccess -> {
                // Show a completion toast.
                messageLoadRequests.emit(appContext.getString(R.string.chat_rules_muted_toast))
            }
            is ApiError -> {
                val restriction = SendRestriction.from(result)
                // Takes the first non-null text in this order: the moderation message, a resource
                // for a restriction that ContentRules marks restricted, a non-blank restriction
                // message, and finally the generic mute-failed string. For example, no moderation
                // message plus an unrestricted restriction with blank text gives
                // chat_rules_mute_failed.
                val userMessage = moderationMessageFor(result)
                    ?: restriction?.takeIf { ContentRules.isRestricted(it) }?.let { appContext.getString(ContentRules.restrictionMessageRes(it)) }
                    ?: restriction?.message?.takeIf { it.isNotBlank() }
                    ?: appContext.getString(R.string.chat_rules_mute_failed)
                messageLoadRequests.emit(userMessage)
            }
            is EmptyResult -> {
                // No message for this result.
            }
        }
    }
}
