/*
 * Holds the pinned-message list for one conversation at a time and keeps it in step with local pin
 * and unpin calls and with events broadcast through PinnedMessageService. load fetches the list
 * and, for groups and community rooms, the viewer's role. pin and unpin call the repository,
 * update the shared state and rebroadcast success as events, which this same view model also
 * receives. Two counters order the asynchronous work: loadSequence discards responses from
 * superseded loads, and pinSequence stops a load response from overwriting pin changes made while
 * it was in flight. Moderation refusals go both into the state and out as one-shot events.
 */
package live.vync.features.messaging.pinned

import timber.log.Timber
import reporting.ErrorReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.messaging.pin.PinnedMessageEvent
import app.messaging.pin.UnpinnedMessageEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.ModerationRefusal
import live.social.features.messaging.models.PinnedMessage
import live.social.features.messaging.models.ViewerPermissions
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.service.PinnedMessageService
@HiltViewModel
class PinnedViewModel @Inject constructor(
    private val repository: MessagingRepository,
    private val pinnedService: PinnedMessageService,
) : ViewModel() {
    /**
     * Listens for the lifetime of viewModelScope and ignores events for any conversation other
     * than the one last passed to load. pin and unpin broadcast through the same service, so their
     * own events come back here. A repeated pin replaces its existing entry in place, and a
     * repeated unpin filters a message that is already gone.
     */
    init {
        viewModelScope.launch {
            pinnedService.events.collect { event ->
                when (event) {
                    is PinnedMessageEvent -> if (event.conversationId == _uiState.value.conversationId) upsertPinnedMessage(event.pin)
                    is UnpinnedMessageEvent -> {
                        if (event.conversationId == _uiState.value.conversationId) {
                            _uiState.update { it.copy(pins = it.pins.filterNot { pin -> pin.messageId == event.messageId }) }
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Every write goes through update, so each coroutine applies its change to the latest value
     * rather than to a stale copy.
     */
    private val _uiState = MutableStateFlow(PinnedMessagesUiState())
    val state: StateFlow<PinnedMessagesUiState> = _uiState.asStateFlow()

    // Moderation refusals from failed pin/unpin calls, as one-shot events.
    private val _refusals = MutableSharedFlow<ModerationRefusal>(extraBufferCapacity = 4)
    /**
     * With no replay, a refusal emitted while nothing collects is not delivered. When all four
     * buffer slots are full, tryEmit returns false. In both cases the refusal is still kept in
     * state.refusal.
     */
    val refusalsFlow = _refusals.asSharedFlow()

    /**
     * True while a role request is running or queued for retry, so repeated load calls start no
     * second lookup.
     */
    private var resolvingRole = false
    /**
     * Bumped by each load; a response is applied only if the value it captured still matches.
     */
    private var loadSequence = 0
    /**
     * Bumped on each local pin change. For example, a load captures 0, the user pins (now 1), and
     * the load returns; because 0 ≠ 1, the fetched list is ignored and the local one kept.
     */
    private var pinSequence = 0

    /**
     * Matches on pin id, not message id. An existing entry is replaced at its position, and a new
     * one goes first. failure and refusal are cleared, while failureFromLoad keeps its value.
     */
    private fun upsertPinnedMessage(message: PinnedMessage) {
        _uiState.update { current ->
            val existingIndex = current.pins.indexOfFirst { it.id == message.id }
            val nextPins = if (existingIndex >= 0) {
                current.pins.toMutableList().also { it[existingIndex] = message }
            } else {
                listOf(message) + current.pins
            }
            current.copy(pins = nextPins, failure = null, refusal = null)
        }
    }

    /** Stores the viewer's permissions; a null snapshot is ignored. */
    fun updatePermissions(permissions: ViewerPermissions?) {
        if (permissions != null) _uiState.update { it.copy(viewerPermissions = permissions) }
    }

    /** Refreshes the viewer's permissions from the conversation endpoint. */
    fun refreshPermissions(conversationId: String) {
        viewModelScope.launch {
            val response = repository.getConversation(conversationId)
            // An ApiError or EmptyResult gives null here, which updatePermissions ignores, so
            // earlier permissions stay.
            val conversation: Conversation? = (response as? NetworkSuccess)?.value
            updatePermissions(conversation?.viewerPermissions)
        }
    }

    /**
     * Existing pins stay in state until the response arrives, even when conversationId has
     * changed.
     */
    fun load(conversationId: String, type: ConversationType, currentUserRole: String?) {
        // Resolve the role from the participants endpoint when the caller
        // didn't supply one and the conversation is a group/room.
        if ((type == ConversationType.GROUP || type == ConversationType.COMMUNITY_ROOM) &&
            currentUserRole == null && _uiState.value.currentUserRole == null && !resolvingRole
        ) {
            resolvingRole = true
            viewModelScope.launch { resolveRole(conversationId, attempt = 1) }
        }
        // Tag this load; a stale response (older id) must not clobber state.
        val seq = ++loadSequence
        // Captured before the request so pin or unpin changes made during it can be detected.
        val pinSeq = pinSequence
        // A null currentUserRole keeps the stored role instead of erasing it.
        _uiState.update { it.copy(isLoading = true, failure = null, currentUserRole = currentUserRole ?: it.currentUserRole, refusal = null, conversationType = type, conversationId = conversationId) }

        // An EmptyResult changes nothing, including isLoading.
        viewModelScope.launch {
            when (val result = repository.getPinnedMessages(conversationId)) {
                is NetworkSuccess -> {
                    // Drop the response if a newer load superseded it.
                    if (seq != loadSequence) return@launch
                    // Loading flags are cleared even when the fetched pins are set aside for newer
                    // local changes.
                    _uiState.update {
                        it.copy(
                            pins = if (pinSeq == pinSequence) result.value else it.pins,
                            isLoading = false,
                            isRefreshing = false,
                            failure = null,
                            failureFromLoad = false,
                            refusal = null,
                        )
                    }
                }
                is ApiError -> {
                    if (seq != loadSequence) return@launch
                    // Only 403 and 404 get their own kinds; any other status is Unknown.
                    // failureFromLoad = true lets this failure survive a later successful unpin.
                    val failure = when (result.httpStatus) {
                        403 -> FailureKind.Forbidden
                        404 -> FailureKind.NotFound
                        else -> FailureKind.Unknown
                    }
                    _uiState.update { it.copy(isLoading = false, isRefreshing = false, failure = failure, failureFromLoad = true, refusal = null) }
                }
                is EmptyResult -> Unit
            }
        }
    }

    /**
     * The list changes only after the server returns the pinned message, which is upserted and
     * then broadcast when a conversation is set.
     */
    fun pin(messageId: String) {
        viewModelScope.launch {
            when (val result = repository.pinMessage(messageId)) {
                is NetworkSuccess -> {
                    // Bumped before the upsert so a load still in flight keeps this pin instead of
                    // replacing the list.
                    pinSequence += 1
                    upsertPinnedMessage(result.value)
                    _uiState.value.conversationId?.let { pinnedService.mutableEvents.tryEmit(PinnedMessageEvent(it, result.value)) }
                }
                is ApiError -> {
                    // Emit a named moderation refusal, if any, as a one-shot
                    // event and keep it in the state.
                    val refusal = ModerationRefusal.from(result)
                    refusal?.let { _refusals.tryEmit(it) }
                    // Keep failure non-null; the loaded pin list stays in place.
                    val failure = when (result.httpStatus) {
                        403 -> FailureKind.Forbidden
                        404 -> FailureKind.NotFound
                        else -> FailureKind.Unknown
                    }
                    // Pins are left as loaded. failureFromLoad = false lets a later successful
                    // unpin clear this failure.
                    _uiState.update { it.copy(failure = failure, failureFromLoad = false, refusal = refusal) }
                }
                is EmptyResult -> Unit
            }
        }
    }

    fun unpin(messageId: String) {
        // Optimistic: drop the pin from the local list immediately. The
        // subsequent UnpinnedMessageEvent is a no-op since the local state
        // already reflects the change.
        val previous = _uiState.value.pins
        // Marks the optimistic removal so an in-flight load cannot bring the pin back.
        pinSequence += 1
        _uiState.update { current ->
            current.copy(pins = current.pins.filterNot { it.messageId == messageId })
        }
        viewModelScope.launch {
            // On success, a failure recorded by a load is kept, while pin or unpin failures and
            // the refusal are cleared. Results other than success or ApiError leave the removal in
            // place.
            when (val result = repository.unpinMessage(messageId)) {
                is NetworkSuccess -> {
                    // Success — same broadcast as pin.
                    _uiState.update { current ->
                        if (current.failureFromLoad) current else current.copy(failure = null, refusal = null)
                    }
                    _uiState.value.conversationId?.let { pinnedService.mutableEvents.tryEmit(UnpinnedMessageEvent(it, messageId)) }
                }
                is ApiError -> {
                    // Failure — restore the list and record the failure.
                    pinSequence += 1
                    val refusal = ModerationRefusal.from(result)
                    refusal?.let { _refusals.tryEmit(it) }
                    val failure = when (result.httpStatus) {
                        403 -> FailureKind.Forbidden
                        404 -> FailureKind.NotFound
                        else -> FailureKind.Unknown
                    }
                    // Restoring the list is itself a local change, which is why pinSequence was
                    // bumped again first.
                    _uiState.update {
                        it.copy(pins = previous, failure = failure, failureFromLoad = false, refusal = refusal)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Looks the viewer's role up in the participants list. load starts at attempt 1, so at most
     * two attempts are made.
     */
    private suspend fun resolveRole(conversationId: String, attempt: Int) {
        val result = repository.getConversationParticipants(conversationId)
        // Cleared as soon as any response arrives, so a later load may start a new lookup unless
        // the retry below sets it again.
        resolvingRole = false
        when (result) {
            is NetworkSuccess -> {
                val role = result.value.currentUserRole
                // A null or blank role leaves any stored role unchanged.
                if (!role.isNullOrBlank()) {
                    _uiState.update { it.copy(currentUserRole = role) }
                }
            }
            is ApiError -> {
                Timber.tag("PinnedViewModel")
                // Reports the attempt number together with the error message.
                ErrorReporter.report(arrayOf<Any?>(attempt, result.message))
                // Retry once more before giving up.
                if (attempt < 2) {
                    // Set before relaunching so load does not start a parallel lookup between this
                    // attempt and the next.
                    resolvingRole = true
                    viewModelScope.launch { resolveRole(conversationId, attempt + 1) }
                }
            }
            is EmptyResult -> Unit
        }
    }
}

/**
 * Immutable snapshot exposed through state; each change produces a copy.
 */
data class PinnedMessagesUiState(
    val pins: List<PinnedMessage> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    /** Set true when `failure` came from a load (not a failed pin/unpin). */
    internal val failureFromLoad: Boolean = false,
    val failure: FailureKind? = null,
    val currentUserRole: String? = null,
    /** A named moderation refusal from a failed pin/unpin. */
    val refusal: ModerationRefusal? = null,
    val viewerPermissions: ViewerPermissions? = null,
    val conversationType: ConversationType = ConversationType.UNKNOWN,
    val conversationId: String? = null,
)
