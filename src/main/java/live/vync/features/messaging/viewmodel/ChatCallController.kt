package live.vync.features.messaging.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.features.calling.api.ActiveCallResponse
import live.vync.features.calling.api.CallResponse
import live.vync.features.calling.models.CallNotAllowedException
import live.vync.features.calling.repository.CallRepository
import live.social.features.messaging.models.Conversation
import app.common.util.CommonUtils

/**
 * Handles call-related state for the chat screen: starting calls, joining the active call
 * and refreshing the active call of a conversation.
 */
class ChatCallController @Inject constructor(
    private val callRepository: CallRepository,
) {
    private val _activeCall = MutableStateFlow<ActiveCallResponse?>(null)
    val activeCall: StateFlow<ActiveCallResponse?> = _activeCall.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector has taken it.
     */
    private val _callEvent = MutableSharedFlow<Pair<CallResponse, Boolean>>()
    val callEvent: SharedFlow<Pair<CallResponse, Boolean>> = _callEvent.asSharedFlow()

    /**
     * Starts either a direct or group call based on conversation type.
     * Emits the call response via [callEvent] on success.
     *
     * @return null on success, or a [CallAcceptance] on failure.
     */
    suspend fun start(
        conversation: Conversation,
        currentUserId: String,
        isVideo: Boolean,
    ): CallAcceptance? {
        // Every failure, including one thrown by the repository, comes back as a
        // CallAcceptance; only cancellation escapes.
        return try {
            // Prefers the conversation's otherUser and falls back to the first participant who is
            // not the current user; this may be null.
            val otherUserId = conversation.otherUser?.id
                ?: conversation.participants.firstOrNull { it.id != currentUserId }?.id
            val target = CommonUtils.resolveCallTarget(conversation.conversationType, otherUserId)

            val result = when (target) {
                is CallTarget.Direct -> callRepository.startDirectCall(
                    targetUserId = target.targetUserId,
                    isVideo = isVideo,
                    conversationId = conversation.id,
                )
                CallTarget.Group -> callRepository.startGroupCall(
                    conversationId = conversation.id,
                    isVideo = isVideo,
                    null,
                )
                is CallTarget.Blocked -> Result.failure(Exception(target.reason))
            }

            // The active call is refreshed before the event is emitted, so collectors of callEvent
            // see the updated activeCall.
            result.fold(
                onSuccess = { callResponse ->
                    callResponse.conversation_id?.let { refresh(it) }
                    _callEvent.emit(callResponse to isVideo)
                    null
                },
                onFailure = { error ->
                    if (error is CallNotAllowedException) {
                        NotAccepting(error.reason)
                    } else {
                        MessageState(
                            text = error.message ?: "Failed to start call",
                        )
                    }
                },
            )
        } catch (e: CancellationException) {
            // Rethrown before the generic catch below, so cancelling the caller's coroutine
            // propagates instead of becoming a MessageState error.
            throw e
        } catch (e: Exception) {
            MessageState(
                text = e.message ?: "Error starting call",
            )
        }
    }

    /** Forgets the active call of the conversation being left. */
    fun clear() {
        _activeCall.value = null
    }

    /**
     * Joins the currently active call.
     * Emits the joined call via [callEvent] on success.
     *
     * @return null on success, or an error message on failure.
     */
    suspend fun join(): String? {
        val current = _activeCall.value ?: return "No active call to join"
        val joinResult = callRepository.joinCall(current.call_id)

        // The video flag comes from the joined call's type and falls back to the active call's
        // type when that is null.
        return joinResult.fold(
            onSuccess = { callResponse ->
                val isVideo = callResponse.type?.contains("video") ?: current.type.contains("video")
                _callEvent.emit(callResponse to isVideo)
                refresh(current.conversation_id)
                null
            },
            onFailure = { error -> error.message ?: "Failed to join call" },
        )
    }

    /**
     * Refreshes the active call state for a given conversation.
     * Null or blank ids are ignored.
     */
    suspend fun refresh(conversationId: String?) {
        // Surrounding whitespace is trimmed, so " abc " is looked up as "abc".
        val normalizedConversationId = conversationId?.trim()
        if (normalizedConversationId.isNullOrBlank()) return

        // On failure the previous activeCall value is kept, not cleared.
        callRepository.getActiveCall(normalizedConversationId).onSuccess { call ->
            _activeCall.value = call
        }.onFailure {
            Timber.tag("ChatCallController")
            ErrorReporter.report()
        }
    }
}
