/*
 * Holds the pending invite list for one group and lets the UI revoke invites, reporting outcomes
 * as string resource ids on a toast stream. loadInvites tags each fetch with a generation, so only
 * the newest load or clear decides the list. Once a group has been loaded, socket answers for that
 * group trigger a reload, and every answer also emits an invalidation signal. revokeInvite raises
 * isActionInProgress around the repository call and drops the user locally on success.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.R
import app.chat.model.ModerationPermissions
import live.vync.core.network.NetworkEmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.ModerationRefusal
import live.vync.features.messaging.repository.MessagingRepository
import live.social.features.messaging.websocket.VyncGalvatoClient

@HiltViewModel
class PendingInvitesViewModel @Inject constructor(
    private val repository: MessagingRepository,
    galvatoClient: VyncGalvatoClient,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PendingInvitesState(emptyList(), false))
    val uiState = _uiState.asStateFlow()

    /**
     * Buffers up to four ids for slow collectors, after which emit suspends; with no collector,
     * ids are dropped.
     */
    private val _toastEvents = MutableSharedFlow<Int>(extraBufferCapacity = 4)
    val toastEvents = _toastEvents.asSharedFlow()

    // Group whose invites are currently displayed (null until loadInvites is called).
    private var groupId: String? = null

    // Bumped on every load and clear; a load whose generation is no longer current drops its
    // response, so a stale result can't overwrite a newer one.
    private var loadGeneration = 0

    // Payload-free invalidation signal.
    private val _invalidateEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 4)
    val invalidateEvents = _invalidateEvents.asSharedFlow()

    init {
        // Refresh the visible list when an invite is answered.
        viewModelScope.launch {
            // Answers arriving before any load are ignored entirely, including the invalidation
            // signal; a null event counts as matching, so it also reloads.
            galvatoClient.groupInviteAnswered.collect { event ->
                val currentGrpId = groupId ?: return@collect
                if (event == null || event.conversationId == currentGrpId) {
                    loadInvites(groupId = currentGrpId)
                }
                // Emitted for every answer once a group is set, even when the answer was for
                // another conversation and no reload ran.
                _invalidateEvents.tryEmit(Unit)
            }
        }
    }

    fun clearInvites() {
        // Any load still in flight now sees a different generation and discards its response, so
        // cleared items can't come back; groupId is kept, so socket answers still reload.
        loadGeneration++
        _uiState.update { it.copy(items = emptyList()) }
    }

    fun loadInvites(groupId: String) {
        this.groupId = groupId
        // Example: two quick calls take generations 1 and 2; if the first response arrives last,
        // its generation no longer matches and it is dropped.
        val generation = ++loadGeneration

        viewModelScope.launch {
            val result =
                repository.getPendingGroupInvites(groupId)

            if (generation != loadGeneration) return@launch

            // Any non-success result replaces the list with an empty one; repeated userIds keep
            // only their first entry.
            _uiState.update {
                it.copy(
                    items = (result as? NetworkSuccess)?.data?.items
                        ?.distinctBy { invited -> invited.userId }
                        ?: emptyList()
                )
            }
        }
    }

    /**
     * isActionInProgress stays true for the whole call and is reset after every branch, including
     * the empty result that changes nothing else.
     */
    fun revokeInvite(groupId: String, userId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isActionInProgress = true) }
            when (val error = repository.revokeGroupInvite(groupId, userId)) {
                is NetworkSuccess -> {
                    _uiState.update { s ->
                        s.copy(
                            items = s.items.filter { it -> it.userId != userId }
                        )
                    }
                    _toastEvents.emit(R.string.group_members_invite_revoked_toast)
                }
                is NetworkEmptyResult -> Unit
                is NetworkError ->
                {
                    // refusalMessageOr picks the toast text from the error, falling back to the
                    // generic revoke failure string.
                    _toastEvents.emit(
                        ModerationPermissions.refusalMessageOr(
                            error,
                            R.string.group_members_invite_revoke_failed,
                        )
                    )
                    // A moderation refusal means the list is stale, so clear it.
                    if (ModerationRefusal.from(error) != null) {
                        clearInvites()
                    }
                }
            }
            _uiState.update { it.copy(isActionInProgress = false) }
        }
    }
}
