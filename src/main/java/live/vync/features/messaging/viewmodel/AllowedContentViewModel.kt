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
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.api.UpdateRoomSettingsRequest
import live.social.features.messaging.models.ChatContentType
import live.vync.features.messaging.repository.MessagingRepository
import permissions.MediaPermissions

@HiltViewModel
class AllowedContentViewModel @Inject constructor(
    private val repository: MessagingRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(AllowedContentState())
    val state: StateFlow<AllowedContentState> = _state.asStateFlow()

    /**
     * With no collector, emitted messages are dropped; the buffer lets up to four pending messages
     * be emitted without suspending.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 4)
    /** Failed-save messages. */
    val errorEvents: SharedFlow<String> = _events.asSharedFlow()

    // Content types that can only be toggled while members may send media.
    private val mediaTypes = setOf("photos", "videos", "files")

    // Guards against the last-write-wins race on rapid toggling of the same
    // switch: if the user flips a switch again before the earlier request's
    // response returns, we must not roll the UI back from that stale error.
    private val pendingToggles = mutableMapOf<String, Int>()

    fun load(conversationId: String) {
        viewModelScope.launch {
            // EmptyResult leaves the state as it was.
            when (val result = repository.getConversation(conversationId)) {
                is NetworkSuccess -> {
                    val conversation = result.value
                    // Null rules or a null map make every type read as allowed.
                    val allowed = conversation.roomRules?.allowedContent ?: emptyMap()
                    // A missing key is treated as allowed (default-on).
                    val switches = ChatContentType.ALL.associateWith { type ->
                        allowed[type] ?: true
                    }
                    // Replaces the whole state, so a switch toggled before loading finishes is
                    // overwritten. Media counts as allowed only when the normalized permission is
                    // "all_members".
                    _state.value = AllowedContentState(
                        isLoading = false,
                        switches = switches,
                        membersCanSendMedia = MediaPermissions.normalize(conversation.mediaPermission) == "all_members",
                    )
                }
                is ApiError -> _state.value = AllowedContentState(
                    isLoading = false,
                    errorMessage = result.message ?: "Couldn't load this chat's rules",
                )
                is EmptyResult -> Unit
            }
        }
    }

    /** Optimistic update, rolled back (for that field only) if the update request fails. */
    fun toggle(conversationId: String, contentType: String, enabled: Boolean) {
        val snapshot = _state.value
        // A contentType with no switch reads as null, so it is not filtered here.
        if (snapshot.isLoading || snapshot.switches[contentType] == enabled) return
        // A null membersCanSendMedia blocks media types too.
        if (contentType in mediaTypes && snapshot.membersCanSendMedia != true) return

        _state.update { it.copy(switches = it.switches + (contentType to enabled)) }
        // Per-field counter that only grows: flip twice quickly and the requests carry tokens 1
        // and 2; if request 1 fails after 2 was sent, 1 != 2 and nothing rolls back.
        val token = (pendingToggles[contentType] ?: 0) + 1
        pendingToggles[contentType] = token

        viewModelScope.launch {
            val body = UpdateRoomSettingsRequest(
                allowedContent = mapOf(contentType to enabled),
            )
            // Only this one field is sent, so other switches are untouched on the server.
            when (val result = repository.updateRoomRules(conversationId, body)) {
                is NetworkSuccess, is EmptyResult -> Unit
                is ApiError -> {
                    // Only roll back if this is still the most recent toggle for
                    // this field.
                    if (pendingToggles[contentType] == token) {
                        // Flips just this field back instead of restoring the snapshot, keeping
                        // changes made meanwhile to other fields.
                        _state.update { it.copy(switches = it.switches + (contentType to !enabled)) }
                        _events.emit(result.message ?: "Couldn't save that change")
                    }
                }
            }
        }
    }
}
