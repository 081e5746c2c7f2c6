package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.repository.FeedRepository
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.vync.features.messaging.repository.MessagingRepository

class ChatViewModel(
    private val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    private val feedRepository: FeedRepository,
    private val context: Context,
) : ViewModel() {

    /**
     * One slot with DROP_OLDEST makes tryEmit always succeed without suspending, and only the
     * latest scroll request is kept.
     */
    private val scrollToEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun acceptMessageRequest(requestId: String) {
        decideMessageRequest(requestId) { id ->
            val accepted = messagingRepository.acceptMessageRequest(id) is NetworkSuccess
            if (accepted) {
                onMessageRequestAccepted()
            }
            accepted
        }
    }

    /**
     * The block decides the outcome; the decline that follows is sent only after a successful
     * block.
     */
    fun blockMessageRequester(requestId: String, requesterId: String) {
        decideMessageRequest(requestId) { id ->
            val blocked = feedRepository.blockUser(requesterId) is NetworkSuccess
            if (blocked) {
                // A blocked requester's message request is declined as well.
                messagingRepository.declineMessageRequest(id)
                scrollToEvents.tryEmit(Unit)
            }
            // Declining is not checked, so this reports only whether the block succeeded.
            blocked
        }
    }

    /**
     * Runs the action in the ViewModel scope and emits the generic failure string when it returns
     * false.
     */
    private fun decideMessageRequest(requestId: String, action: suspend (String) -> Boolean) {
        viewModelScope.launch {
            val succeeded = try {
                action(requestId)
            } finally {
                // Cleared in finally so it resets even if the action throws.
                decisionInProgress.value = false
            }
            // An exception from the action escapes before this point, so it never produces this
            // error event.
            if (!succeeded) {
                errorEvents.emit(context.getString(R.string.message_request_action_failed))
            }
        }
    }

    /**
     * The caller has already shown pendingReaction under tempReactionId; this swaps it for the
     * server's reaction or removes it.
     */
    fun addReaction(
        messageId: String,
        reactionType: String,
        pendingReaction: MessageReaction,
        tempReactionId: String,
    ) {
        viewModelScope.launch {
            when (val result = messagingRepository.addReaction(messageId, reactionType)) {
                is NetworkSuccess -> {
                    val serverReaction = result.data as MessageReaction
                    // Fill in whatever the server left out from the locally known values.
                    val reaction = serverReaction.copy(
                        messageId = serverReaction.messageId ?: messageId,
                        user = serverReaction.user ?: pendingReaction.user,
                        reactionType = serverReaction.reactionType ?: reactionType,
                    )
                    updateContent { state ->
                        state.copy(
                            messages = state.messages.map { message ->
                                if (message.id == messageId) {
                                    message.copy(
                                        reactions = message.reactions.map {
                                            // Only the placeholder is replaced; if it is already
                                            // gone, nothing is added.
                                            if (it.id == tempReactionId) reaction else it
                                        },
                                    )
                                } else {
                                    message
                                }
                            },
                        )
                    }
                }

                is NetworkError -> {
                    Timber.tag("ChatViewModel")
                    ErrorReporter.warn(result.message)
                    // Roll back the optimistic reaction.
                    val state = _uiState.value as? ChatContentState
                    // Rollback happens only while the content state is shown.
                    if (state != null) {
                        val message = state.messages.firstOrNull { it.id == messageId }
                        val updated = if (message != null) {
                            val withoutReaction = message.copy(
                                reactions = message.reactions.filter { it.id != tempReactionId },
                            )
                            // Data-class equality: an unchanged list means the placeholder was
                            // absent.
                            if (withoutReaction != message) {
                                state.copy(
                                    messages = state.messages.map {
                                        if (it.id == messageId) withoutReaction else it
                                    },
                                )
                            } else {
                                state
                            }
                        } else {
                            state
                        }
                        // Identity check skips writing back a state that did not change.
                        if (updated !== state) {
                            _uiState.value = updated
                        }
                    }
                }

                is EmptyResult -> Unit
            }
        }
    }

    fun clearDraft(conversationId: String) {
        viewModelScope.launch {
            messagingRepository.saveDraft(conversationId, null)
        }
    }

    fun connectRealtime() {
        viewModelScope.launch {
            // Reconnects on every cached-profile emission, passing a null id when there is no
            // profile.
            profileRepository.getCachedUserProfile().collect { profile ->
                connectAs(profile?.id)
            }
        }
    }

    fun deleteMessage(message: Message) {
        viewModelScope.launch {
            purgeLocally(message.id)
        }
    }
}
