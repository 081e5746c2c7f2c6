/*
 * Holds the state for a conversation's restriction lists, keyed by a kind string such as "mute" or
 * "allow", plus the members that can still be added. load and the mutating actions all go through
 * reload, which fetches the conversation and the list together and, for some mute viewers, member
 * roles too. It then writes into the shared _state only if no newer reload has started since.
 * Failures reach the screen as one-shot notices on _events. isActionInProgress is set around each
 * add or remove and cleared once the repository call and any follow-up finish.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.NetworkResult
import live.social.features.messaging.models.ModerationRefusal
import live.vync.features.messaging.repository.MessagingRepository
import app.chat.model.ModerationPermissions
import app.chat.model.RoleChecks

@HiltViewModel
class RoomRestrictionsViewModel @Inject constructor(
    private val repository: MessagingRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(
        RoomRestrictionsState(true, emptyList(), null, false, emptyList(), false, "mute", null, emptyMap())
    )
    val uiState: StateFlow<RoomRestrictionsState> = _state.asStateFlow()

    // One-shot feedback: a message text or a string resource.
    private val _events = MutableSharedFlow<RestrictionNotice>(extraBufferCapacity = 4)
    val eventFlow: SharedFlow<RestrictionNotice> = _events.asSharedFlow()

    // Generation counter: only the latest reload may publish its results.
    private var requestId = 0

    fun loadCandidates(conversationId: String) {
        viewModelScope.launch {
            when (val r = repository.getConversationParticipants(conversationId)) {
                is NetworkResult.Success -> {
                    // Offer only members without an existing row who don't hold a privileged role.
                    val already = _state.value.items.map { it.userId }.toSet()
                    _state.update {
                        it.copy(
                            candidates = r.data.participants.filter { p ->
                                val actualUserId = p.actualUserId
                                // Members whose actualUserId is null can't be matched to a row and
                                // are dropped.
                                actualUserId != null && actualUserId !in already &&
                                    !RoleChecks.isPrivilegedRole(p.role)
                            },
                        )
                    }
                }
                is NetworkResult.ApiError ->
                    _events.emit(RestrictionNotice(text = r.message ?: "Couldn't load members"))
                else -> Unit
            }
        }
    }

    fun load(conversationId: String, kind: String) {
        viewModelScope.launch {
            reload(conversationId, kind)
        }
    }

    suspend fun reload(conversationId: String, kind: String) {
        // Each call takes a new number, for example 1 then 2; when the first call finishes it sees
        // 1 != 2 and leaves the state alone.
        val generation = ++requestId
        // The spinner shows only while the list is empty, so a refresh keeps existing rows
        // visible; the previous error is cleared and the requested kind recorded at once.
        _state.update { it.copy(isLoading = it.items.isEmpty(), errorMessage = null, kind = kind) }

        // Both requests run concurrently and this waits for both; a failed conversation fetch
        // becomes null instead of aborting the list result.
        val (conversation, result) = coroutineScope {
            val detail = async {
                when (val r = repository.getConversation(conversationId)) {
                    is NetworkResult.Success -> r.data
                    else -> null
                }
            }
            val list = async { repository.getRoomRestrictions(conversationId, kind) }
            detail.await() to list.await()
        }

        val postPermission = conversation?.roomRules?.postPermission
        // Only the "allow" list reports this, and only when the conversation loaded and its post
        // permission is unset or "all_members"; for "mute" it is always false.
        val everyoneCanPost = kind == "allow" && conversation != null &&
            (postPermission == null || postPermission == "all_members")
        // Keeps previously known permissions when the conversation fetch failed.
        val viewerPermissions = conversation?.viewerPermissions ?: _state.value.viewerPermissions

        // Member roles are only needed by viewers who can mute but not manage moderators.
        val roleByUserId = if (kind == "mute" && viewerPermissions != null &&
            viewerPermissions.canMute && !viewerPermissions.canManageModerators
        ) {
            // Runs after the parallel pair, so this path costs one extra round trip.
            val response = when (val r = repository.getConversationParticipants(conversationId)) {
                is NetworkResult.Success -> r.data
                else -> null
            }
            // A failed participants call keeps the roles from the last successful load.
            response?.participants?.let { ModerationPermissions.rolesByUserId(it) }
                ?: _state.value.privilegedRoles
        } else {
            emptyMap()
        }

        when (result) {
            is NetworkResult.Success -> _state.update {
                // The generation check sits inside the update, so a stale reload can't overwrite a
                // newer one's list or permissions.
                if (generation == requestId) {
                    it.copy(
                        isLoading = false,
                        items = result.data.items,
                        everyoneCanPost = everyoneCanPost,
                        viewerPermissions = viewerPermissions,
                        privilegedRoles = roleByUserId,
                    )
                } else {
                    it
                }
            }
            is NetworkResult.ApiError -> _state.update {
                if (generation == requestId) {
                    // The rows already shown are kept; only the loading flag and the message
                    // change.
                    it.copy(isLoading = false, errorMessage = result.message ?: "Couldn't load this list")
                } else {
                    it
                }
            }
            is NetworkResult.EmptyResult -> Unit
        }
    }

    fun addAlwaysPost(conversationId: String, userId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isActionInProgress = true) }
            // On success the "allow" list is reloaded before the progress flag is cleared, so the
            // flag covers the refresh as well.
            when (val r = repository.addAlwaysPost(conversationId, userId)) {
                is NetworkResult.Success -> reload(conversationId, "allow")
                is NetworkResult.ApiError ->
                    _events.emit(RestrictionNotice(text = r.message ?: "Couldn't save that change"))
                is NetworkResult.EmptyResult -> Unit
            }
            _state.update { it.copy(isActionInProgress = false) }
        }
    }

    fun remove(conversationId: String, kind: String, userId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isActionInProgress = true) }
            when (val r = repository.removeRoomRestriction(conversationId, kind, userId)) {
                is NetworkResult.Success -> _state.update {
                    // Drops the row locally instead of reloading, so every entry with that userId
                    // disappears without another request.
                    it.copy(items = it.items.filter { i -> i.userId != userId })
                }
                is NetworkResult.ApiError -> reportRemoveFailure(conversationId, kind, r)
                is NetworkResult.EmptyResult -> Unit
            }
            // Cleared after success, error or empty result alike.
            _state.update { it.copy(isActionInProgress = false) }
        }
    }

    // Mute removals get the moderation-aware message and, on a recognized refusal, a reload.
    suspend fun reportRemoveFailure(conversationId: String, kind: String, err: NetworkResult.ApiError) {
        // Lists other than mutes show the server's message, or a generic one when it has none.
        if (kind != "mute") {
            _events.emit(RestrictionNotice(text = err.message ?: "Couldn't save that change"))
            return
        }
        _events.emit(
            RestrictionNotice(resId = ModerationPermissions.refusalMessageOr(err, R.string.chat_rules_unmute_failed))
        )
        // Only an error that ModerationRefusal recognizes triggers a refresh; any other failure
        // just shows the notice.
        if (ModerationRefusal.from(err) == null) {
            return
        }
        // Reloads the mute list, which can refresh the viewer's permissions and the role map after
        // a refusal.
        reload(conversationId, kind)
    }
}
