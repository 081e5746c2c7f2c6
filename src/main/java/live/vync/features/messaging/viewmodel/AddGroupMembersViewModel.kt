/*
 * Drives a screen for adding people the current user follows to a group conversation. All screen
 * data lives in one state flow, and one-off notices go out through a shared event flow. bootstrap
 * resolves the current user, then loads the group's existing members and free slots, and only then
 * loads the first page of followed users. That order matters because the following list filters
 * against existingMemberIds and selection is capped by availableSlots. Typing restarts a debounced
 * search, taps toggle selection, and addMembers submits the selection and turns the server's reply
 * into counts and notices.
 */
package live.vync.features.messaging.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.api.GroupParticipantsResponse
import live.social.features.messaging.models.BannedAddRefusal
import live.social.features.messaging.models.ModerationRefusal
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.repository.ProfileRepository
import app.chat.model.ModerationPermissions

@HiltViewModel
class AddGroupMembersViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val messagingRepository: MessagingRepository
) : ViewModel() {

    companion object {
        /**
         * availableSlots is this cap minus the server-reported member count, floored at zero. For
         * example, a count of 48 leaves 3 slots and a count of 60 leaves 0.
         */
        private const val MAX_GROUP_PARTICIPANTS = 51
    }

    /**
     * IDs of users already in the group, filled by loadExistingParticipants. They are filtered out
     * of the candidate list and out of any submission, and the set is cleared and rebuilt on each
     * reload.
     */
    private val existingMemberIds = mutableSetOf<String>()

    /**
     * Starts loading with zero slots, so no user can be selected until the participant load sets
     * availableSlots.
     */
    private val _uiState = MutableStateFlow(
        AddGroupMembersState(
            isLoading = true,
            isSearching = false,
            isSubmitting = false,
            users = emptyList(),
            selectedUserIds = emptySet(),
            searchQuery = "",
            hasMore = false,
            currentMemberCount = 0,
            availableSlots = 0,
            errorMessage = null,
            bannedUserIds = emptySet()
        )
    )
    val uiState: StateFlow<AddGroupMembersState> = _uiState.asStateFlow()

    /**
     * The event flow has no replay, so a notice emitted while nothing collects is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<ChatListState>()
    val events: SharedFlow<ChatListState> = _events.asSharedFlow()

    /**
     * Group the screen is bound to; bootstrap compares against it to ignore repeat calls.
     */
    private var currentGroupId: String? = null
    private var currentUserId: String? = null
    /**
     * Paging cursor from the last following page; null means fetch from the start.
     */
    private var nextCursor: String? = null
    private var isFollowingLoading: Boolean = false
    /**
     * Pending debounced search, cancelled on each new keystroke so only the last query typed
     * within 250 ms runs.
     */
    private var searchJob: Job? = null

    fun bootstrap(groupId: String) {
        // A repeat call with the same group does nothing, so re-entering the screen does not
        // reload.
        if (currentGroupId == groupId) return
        currentGroupId = groupId

        viewModelScope.launch {
            // Falls back to the first cached profile when no current id is known; a null or blank
            // result stops here with an error.
            currentUserId = profileRepository.getCurrentUserId()
                ?: profileRepository.getCachedUserProfile().first()?.id

            if (currentUserId.isNullOrBlank()) {
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = "Unable to resolve current user"
                )
                return@launch
            }

            loadExistingParticipants(groupId)
            // A failed participant load sets errorMessage, and the following list is then not
            // requested, since its filtering and slot limit would be wrong.
            if (_uiState.value.errorMessage != null) return@launch
            loadFollowing(search = null, reset = true)
        }
    }

    /**
     * Updates the query at once so the field reflects typing, but delays the request by 250 ms. A
     * blank query still reloads, which returns to the unfiltered list.
     */
    fun updateSearchQuery(query: String) {
        _uiState.value = _uiState.value.copy(
            searchQuery = query,
            isSearching = query.isNotBlank()
        )

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(250)
            loadFollowing(search = query, reset = true)
        }
    }

    /**
     * reset clears the list and cursor for a fresh first page, while reset=false appends the next
     * page from nextCursor. Nothing happens until the current user has been resolved.
     */
    fun loadFollowing(search: String?, reset: Boolean) {
        val userId = currentUserId ?: return
        // Whitespace-only input is sent as no query, so "  " behaves like an empty search.
        val query = search?.trim()?.takeIf { it.isNotBlank() }

        if (reset) {
            nextCursor = null
            _uiState.value = _uiState.value.copy(
                isLoading = query == null,
                isSearching = query != null,
                users = emptyList(),
                hasMore = false,
                errorMessage = null
            )
        } else {
            isFollowingLoading = true
            if (query != null) {
                _uiState.value = _uiState.value.copy(isSearching = true)
            }
        }

        viewModelScope.launch {
            when (val result = profileRepository.getFollowing(
                userId = userId,
                cursor = nextCursor,
                query = query.orEmpty()
            )) {
                is NetworkSuccess -> {
                    // Drops the response when the query typed now differs from the one this
                    // request used, so a slow earlier search can't overwrite newer results.
                    val currentQuery = _uiState.value.searchQuery.trim().ifBlank { null }
                    if (currentQuery != query) {
                        isFollowingLoading = false
                        return@launch
                    }

                    // Keyed by id in insertion order, so a user returned on two pages keeps its
                    // first position and takes the latest data.
                    val newUsers = linkedMapOf<String, GroupCandidateUser>()

                    if (!reset) {
                        _uiState.value.users.forEach { user ->
                            newUsers[user.id] = user
                        }
                    }

                    // Drops blank ids, the current user and existing members.
                    result.data.results
                        .orEmpty()
                        .filter { user -> user.id.isNotBlank() && user.id != userId }
                        .filterNot { user -> user.id in existingMemberIds }
                        .forEach { user ->
                            newUsers[user.id] = GroupCandidateUser(
                                id = user.id,
                                fullName = user.fullName?.takeIf { it.isNotBlank() } ?: user.username ?: "Unknown",
                                username = user.username,
                                avatarUrl = user.avatarUrl,
                                canMessage = user.canMessage?.canMessage != false,
                                disabledReason = if (user.canMessage?.canMessage == false) {
                                    user.canMessage?.reason ?: "Messaging unavailable"
                                } else {
                                    null
                                }
                            )
                        }

                    // Stored so the next non-reset call continues after this page.
                    nextCursor = result.data.nextCursor
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSearching = false,
                        users = newUsers.values.toList(),
                        hasMore = result.data.hasMore == true,
                        errorMessage = null
                    )
                }
                is NetworkError -> {
                    // Users already shown are kept; only the flags are cleared and the message
                    // set.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSearching = false,
                        errorMessage = result.message ?: "Failed to load following users"
                    )
                }
                is EmptyResult -> Unit
            }
            isFollowingLoading = false
        }
    }

    /**
     * Checks run in order: banned, unable to message, then slot limit. Deselecting always works
     * even with zero slots. Selecting fails once the selection reaches availableSlots, so with 3
     * slots the fourth pick is refused. Ids not in the current list are ignored.
     */
    fun toggleUserSelection(userId: String) {
        val state = _uiState.value
        val selected = state.users.firstOrNull { it.id == userId } ?: return

        // Members reported as banned can't be selected.
        if (state.bannedUserIds.contains(userId)) {
            viewModelScope.launch {
                _events.emit(ShowNotice(R.string.group_members_banned_cannot_add, null))
            }
            return
        }

        if (!selected.canMessage) {
            viewModelScope.launch {
                _events.emit(ShowMessageAction(selected.disabledReason ?: "You can't add this user"))
            }
            return
        }

        val updated = state.selectedUserIds.toMutableSet()
        if (updated.contains(userId)) {
            updated.remove(userId)
        } else {
            if (updated.size >= state.availableSlots) {
                viewModelScope.launch {
                    _events.emit(ShowMessageAction("No available member slots in this group"))
                }
                return
            }
            updated.add(userId)
        }

        _uiState.value = state.copy(selectedUserIds = updated)
    }

    fun addMembers(groupId: String) {
        val state = _uiState.value
        // Removes blanks and anyone who became a member after being selected.
        val selectedIds = state.selectedUserIds
            .filterNot { it.isBlank() || it in existingMemberIds }
            .distinct()

        if (selectedIds.isEmpty()) {
            viewModelScope.launch {
                _events.emit(ShowMessageAction("Select at least one member"))
            }
            return
        }

        // Checked again here because a participant reload can shrink availableSlots after
        // selection.
        if (selectedIds.size > state.availableSlots) {
            viewModelScope.launch {
                _events.emit(ShowMessageAction("Selection exceeds available member slots"))
            }
            return
        }

        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSubmitting = true)

            when (val result = messagingRepository.addConversationParticipants(groupId, selectedIds)) {
                is NetworkSuccess -> {
                    // The add may be partial: read `skippedBanned` / `invited` and count
                    // the members actually added from `participants`.
                    val payload = result.data
                    // Only ids from this request are counted, and invited excludes banned ids so
                    // no user falls into both groups.
                    val skippedBannedIds = payload.skippedBanned.filter { it in selectedIds }
                    val invitedIds = payload.invited.filter { it in selectedIds && it !in skippedBannedIds }

                    // If `participants` is empty, count as selected − skippedBanned − invited
                    // so pending invites are not over-counted.
                    val participantIds = payload.participants.mapNotNull { it.actualUserId }.toSet()
                    // Example: 5 selected, 1 skipped as banned, 2 invited and an empty
                    // participants list gives 5 − 1 − 2 = 2 added. With a non-empty list, only
                    // selected ids present in it and in neither other group are counted.
                    val addedCount = if (participantIds.isEmpty()) {
                        (selectedIds.size - skippedBannedIds.size - invitedIds.size).coerceAtLeast(0)
                    } else {
                        selectedIds.count { it in participantIds && it !in skippedBannedIds && it !in invitedIds }
                    }

                    // Built before selectMembers runs; that call changes only selection and banned
                    // ids, so the names still resolve from users.
                    val skippedMessage = buildSkippedBannedMessage(skippedBannedIds)
                    selectMembers(skippedBannedIds)
                    _events.emit(
                        MembersAdded(
                            addedCount = addedCount,
                            skipped = skippedMessage,
                            invitedCount = invitedIds.size,
                            skippedCount = skippedBannedIds.size
                        )
                    )
                }
                is NetworkError -> {
                    // A refusal for banned members is shown as the skipped-members banner,
                    // and those members are marked as banned so the picker stops offering them.
                    val skipped = BannedAddRefusal.skippedFrom(result)
                    // A non-null list means the refusal concerned banned members, handled like the
                    // skipped part of a success.
                    if (skipped != null) {
                        val skippedMessage = buildSkippedBannedMessage(skipped)
                        selectMembers(skipped)
                        if (skippedMessage != null) _events.emit(skippedMessage)
                    } else {
                        val refusal = ModerationRefusal.from(result)
                        if (refusal != null) {
                            _events.emit(
                                ShowNotice(ModerationPermissions.refusalMessage(refusal, R.string.group_members_add_failed), null)
                            )
                            // A loading event follows the moderation notice.
                            _events.emit(ChatListLoading.INSTANCE)
                        } else {
                            _events.emit(result.message?.let(::ShowMessageAction) ?: ShowNotice(R.string.group_members_add_failed, null))
                            // Reloads members, then prunes anyone now in the group from the list
                            // and selection so a retry does not resend them.
                            loadExistingParticipants(groupId)
                            _uiState.value = _uiState.value.copy(
                                users = _uiState.value.users.filterNot { it.id in existingMemberIds },
                                selectedUserIds = _uiState.value.selectedUserIds - existingMemberIds
                            )
                        }
                    }
                }
                is EmptyResult -> Unit
            }

            // Cleared after every outcome, including EmptyResult.
            _uiState.value = _uiState.value.copy(isSubmitting = false)
        }
    }

    /** Records members the backend reported as banned and drops them from the selection. */
    private fun selectMembers(skippedBannedIds: List<String>) {
        // An empty list leaves state untouched; recorded ids are later refused by
        // toggleUserSelection.
        if (skippedBannedIds.isEmpty()) return
        val state = _uiState.value
        _uiState.value = state.copy(
            selectedUserIds = state.selectedUserIds - skippedBannedIds.toSet(),
            bannedUserIds = state.bannedUserIds + skippedBannedIds
        )
    }

    private fun buildSkippedBannedMessage(skippedBannedIds: List<String>): ShowNotice? {
        // Null for an empty list, so callers emit nothing.
        if (skippedBannedIds.isEmpty()) return null
        // Map banned user IDs to display names where known and use the localized
        // "skipped (banned)" string; fall back to an ID-agnostic message when the
        // names can't be resolved.
        val names = _uiState.value.users
            .filter { it.id in skippedBannedIds }
            .map { it.fullName }
        // Names are used only when every skipped id matches a loaded user. Two skipped ids with
        // only one known gives the unnamed notice. Names follow the order of users, not of the
        // ids.
        return if (names.size == skippedBannedIds.size) {
            ShowNotice(R.string.group_members_skipped_banned, names.joinToString(", "))
        } else {
            ShowNotice(R.string.group_members_skipped_banned_unnamed, null)
        }
    }

    private suspend fun loadExistingParticipants(groupId: String) {
        when (val result = messagingRepository.getConversationParticipants(groupId)) {
            is NetworkSuccess -> {
                // Cleared first so members who left since the last load stop being filtered out.
                existingMemberIds.clear()

                val payload: GroupParticipantsResponse = result.data
                payload.participants
                    .mapNotNull { it.actualUserId }
                    .forEach(existingMemberIds::add)

                // Uses the server's count rather than the size of participants, so entries without
                // actualUserId still take a slot.
                val count = payload.count
                val availableSlots = (MAX_GROUP_PARTICIPANTS - count).coerceAtLeast(0)

                _uiState.value = _uiState.value.copy(
                    currentMemberCount = count,
                    availableSlots = availableSlots
                )

                // A notice only; loading continues, and the zero slot limit blocks any selection.
                if (availableSlots == 0) {
                    _events.emit(ShowMessageAction("Group is already at max capacity"))
                }
            }
            is NetworkError -> {
                // errorMessage is what bootstrap checks to skip the following load. When called
                // from addMembers, the previous member set and slot count stay as they were.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    errorMessage = result.message ?: "Failed to load group participants"
                )
            }
            is EmptyResult -> Unit
        }
    }

}
