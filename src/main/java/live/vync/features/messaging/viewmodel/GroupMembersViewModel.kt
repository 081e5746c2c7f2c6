package live.vync.features.messaging.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.features.messaging.models.ConversationType
import live.social.features.messaging.models.Participant
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.repository.ProfileRepository

/**
 * A group's member list: loads the participants with the viewer's role and permissions, filters
 * them by the search query, and runs the moderation actions (mute, remove, ban, moderator role)
 * and leaving the group.
 */
@HiltViewModel
class GroupMembersViewModel @Inject constructor(
    private val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    private val _state = MutableStateFlow(GroupMembersState())
    val state: StateFlow<GroupMembersState> = _state.asStateFlow()

    /** One message a group left, for the screen to show before it closes. */
    private val _leftGroupEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val leftGroupEvents: SharedFlow<String> = _leftGroupEvents.asSharedFlow()

    // Only the latest load may publish, so a slow reply can't overwrite a fresher list.
    private var generation = 0

    /** First load of [groupId]: the spinner shows until the list arrives. */
    fun loadParticipants(groupId: String, canAdd: Boolean) {
        _state.update { it.copy(isLoading = it.participants.isEmpty(), errorMessage = null) }
        reloadParticipants(groupId)
    }

    /** Reads the members, the viewer's role and the group's kind and permissions again. */
    fun reloadParticipants(groupId: String) {
        val requestId = ++generation
        viewModelScope.launch {
            val me = runCatching { profileRepository.getCachedUserProfile().first()?.id }.getOrNull()
            val conversation = (messagingRepository.getConversation(groupId) as? NetworkSuccess)?.data
            val result = messagingRepository.getConversationParticipants(groupId)
            if (requestId != generation) return@launch
            when (result) {
                is NetworkSuccess -> _state.update {
                    val participants = result.data.participants
                    it.copy(
                        isLoading = false,
                        errorMessage = null,
                        participants = participants,
                        currentUserRole = result.data.currentUserRole ?: it.currentUserRole,
                        currentUserId = me ?: it.currentUserId,
                        mutedUserIds = participants.filter { p -> p.isMuted }.mapNotNull { p -> p.actualUserId }.toSet(),
                        conversationType = conversation?.conversationType ?: it.conversationType,
                        isCommunityRoom = (conversation?.conversationType ?: it.conversationType) == ConversationType.COMMUNITY_ROOM,
                        viewerPermissions = conversation?.viewerPermissions ?: it.viewerPermissions,
                    )
                }
                is ApiError2 -> _state.update { it.copy(isLoading = false, errorMessage = result.message ?: "Couldn't load members") }
                is EmptyResult -> _state.update { it.copy(isLoading = false) }
            }
        }
    }

    fun updateSearchQuery(query: String) = _state.update { it.copy(searchQuery = query) }

    fun clearSearch() = updateSearchQuery("")

    fun muteMember(groupId: String, participant: Participant, duration: String) {
        val userId = participant.actualUserId ?: return
        act(groupId, { messagingRepository.muteMember(groupId, userId, duration) }) {
            it.copy(mutedUserIds = it.mutedUserIds + userId)
        }
    }

    fun unmuteMember(groupId: String, participant: Participant) {
        val userId = participant.actualUserId ?: return
        act(groupId, { messagingRepository.removeRoomRestriction(groupId, "mute", userId) }) {
            it.copy(mutedUserIds = it.mutedUserIds - userId)
        }
    }

    fun removeMember(groupId: String, userId: String) {
        act(groupId, { messagingRepository.removeParticipant(groupId, userId) }) {
            it.copy(participants = it.participants.filter { p -> p.actualUserId != userId })
        }
    }

    fun banMember(groupId: String, userId: String, reason: String?) {
        // A ban also takes the member out of the group.
        act(groupId, { messagingRepository.banMember(groupId, userId, reason?.trim()?.ifEmpty { null }) }) {
            it.copy(participants = it.participants.filter { p -> p.actualUserId != userId })
        }
    }

    /** Makes a member a moderator, or a moderator a plain member again. */
    fun toggleModerator(groupId: String, participant: Participant) {
        val userId = participant.actualUserId ?: return
        val role = if (participant.role.equals("moderator", ignoreCase = true)) "member" else "moderator"
        act(groupId, { messagingRepository.updateParticipantRole(groupId, userId, role) }) {
            it.copy(participants = it.participants.map { p -> if (p.actualUserId == userId) p.copy(role = role) else p })
        }
    }

    fun leaveGroup(groupId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isActionInProgress = true) }
            when (val result = messagingRepository.leaveConversation(groupId)) {
                is NetworkSuccess -> _leftGroupEvents.emit("You left the group")
                is ApiError2 -> _state.update { it.copy(errorMessage = result.message ?: "Failed to leave group") }
                is EmptyResult -> Unit
            }
            _state.update { it.copy(isActionInProgress = false) }
        }
    }

    /**
     * Runs one moderation request; on success [applied] changes the list in place, on failure the
     * list is read again, since the server's view is then the one that counts.
     */
    private fun act(groupId: String, request: suspend () -> BaseResult<*>, applied: (GroupMembersState) -> GroupMembersState) {
        viewModelScope.launch {
            _state.update { it.copy(isActionInProgress = true) }
            when (request()) {
                is NetworkSuccess -> _state.update(applied)
                is ApiError2 -> reloadParticipants(groupId)
                is EmptyResult -> Unit
            }
            _state.update { it.copy(isActionInProgress = false) }
        }
    }
}
