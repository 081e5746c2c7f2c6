/*
 * Resolves the current user's id, caching it on the view model after the first profile lookup. It
 * then loads the conversation and its messages. Last, it requests the channel's presence so the
 * other participant's online flag can be updated when the result arrives.
 */
package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.viewModelScope
import io.github.centrifugal.centrifuge.PresenceResult
import io.github.centrifugal.centrifuge.ResultCallback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
internal suspend fun ChatViewModel.loadMessages(conversationId: String, anchorId: String?, forceRefresh: Boolean) {
        // Load the conversation once the current user's id is known.
        val userId = currentUserId
        if (userId != null) {
            loadConversationAndMessages(conversationId, userId, anchorId, forceRefresh)
        } else {
            try {
                val profile = profileRepository.getCachedUserProfile().first()
                currentUserId = profile?.id
                // With no signed-in profile, an error is shown only if this conversation is still
                // the active one.
                if (profile?.id != null) {
                    loadConversationAndMessages(conversationId, profile.id, anchorId, forceRefresh)
                } else if (conversationId == activeConversationId) {
                    _uiState.value = ChatState.Error("User not logged in")
                }
            } catch (e: CancellationException) {
                throw e // Don't report cancellation as error
            } catch (e: Exception) {
                // Errors for a conversation the user has since left are ignored rather than
                // overwriting the current screen.
                if (conversationId == activeConversationId) {
                    _uiState.value = ChatState.Error("Failed to get user ID: ${e.message}")
                }
            }
        }

        // Query the channel's presence to update the other user's online state
        try {
            val channel = "conversation:$conversationId"
            val callback = object : ResultCallback<PresenceResult> {
                override fun onDone(e: Throwable?, result: PresenceResult?) {
                    if (result != null) {
                        // The state update is launched on viewModelScope, so it is cancelled
                        // together with the view model.
                        viewModelScope.launch { applyOtherUserPresence(conversationId, result) }
                    }
                }
            }
            // Without a client or an existing subscription to this channel, the presence query is
            // skipped silently.
            galvatoClient.client?.getSubscription(channel)?.presence(callback)
        } catch (e: CancellationException) {
            throw e // Don't report cancellation as error
        } catch (e: Exception) {
            Timber.tag("ChatViewModel")
            ErrorReporter.report(e, "Failed to query presence for conversation $conversationId")
        }
    }
