/*
 * Backs a screen for creating a group chat. It loads the current user's following list a page at a
 * time by cursor, optionally filtered by a debounced search, lets the user pick members and then
 * submits the group. Startup first resolves the current user id, falling back to the cached
 * profile flow, before the first load. Screen state is one CreateGroupState flow that is replaced
 * by copy on each change, while one-off messages and the created-group result go out through a
 * separate event flow.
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
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class CreateGroupViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val messagingRepository: MessagingRepository
) : ViewModel() {

    /**
     * isLoading starts true so the screen shows loading until the first fetch started in init
     * finishes.
     */
    private val _uiState = MutableStateFlow(
        CreateGroupState(
            groupName = "",
            searchQuery = "",
            isLoading = true,
            isSearching = false,
            isCreating = false,
            users = emptyList(),
            selectedUserIds = emptySet(),
            hasMore = false,
            errorMessage = null
        )
    )
    val uiState: StateFlow<CreateGroupState> = _uiState.asStateFlow()

    /**
     * Created with no replay, so an event emitted while nothing collects is not kept for later
     * collectors.
     */
    private val _events = MutableSharedFlow<CreateGroupEvent>()
    val events: SharedFlow<CreateGroupEvent> = _events.asSharedFlow()

    private var currentUserId: String? = null
    /**
     * Cursor for the next page: reset to null on refresh and replaced from each accepted
     * successful response.
     */
    private var nextCursor: String? = null
    /**
     * Set true when an append load starts and false when it ends, including when its result is
     * dropped as stale.
     */
    private var isLoading = false
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            currentUserId = profileRepository.getCurrentUserId()
            if (currentUserId.isNullOrBlank()) {
                // The collect keeps running, so every later profile emission reloads the list from
                // the start; a null user leaves the id null, and loadFollowing then reports an
                // error.
                profileRepository.getCachedUserProfile().collect { user ->
                    currentUserId = user?.id
                    loadFollowing(search = null, refresh = true)
                }
            } else {
                loadFollowing(search = null, refresh = true)
            }
        }
    }

    /**
     * State updates at once so the field echoes the text, and isSearching is set only for a
     * non-blank query.
     */
    fun updateSearchQuery(query: String) {
        _uiState.value = _uiState.value.copy(
            searchQuery = query,
            isSearching = query.isNotBlank(),
            errorMessage = null
        )
        // Cancelling the pending job means only the last keystroke within 250 ms fetches, e.g.
        // typing "a" then "ab" quickly loads only "ab". Once loadFollowing has launched its own
        // request, this cancel no longer reaches that request; the stale-query check below handles
        // its result.
        searchJob?.cancel()
        // Debounce typing before querying the server
        searchJob = viewModelScope.launch {
            delay(250)
            loadFollowing(search = query, refresh = true)
        }
    }

    fun updateGroupName(name: String) {
        _uiState.value = _uiState.value.copy(groupName = name)
    }

    fun toggleUserSelection(userId: String) {
        val state = _uiState.value
        // Ids not in the loaded list are ignored.
        val user = state.users.firstOrNull { it.id == userId } ?: return
        if (!user.canMessage) {
            viewModelScope.launch {
                _events.emit(
                    ShowMessage(user.disabledReason ?: "You can't message this user")
                )
            }
            return
        }

        val updatedSelection = state.selectedUserIds.toMutableSet()
        if (updatedSelection.contains(userId)) {
            updatedSelection.remove(userId)
        } else {
            // The cap applies only to additions, and removal is always allowed; with 50 selected,
            // a 51st emits a message and leaves the selection as it was.
            if (updatedSelection.size >= 50) {
                viewModelScope.launch {
                    _events.emit(ShowMessage("Group can have up to 50 members"))
                }
                return
            }
            updatedSelection.add(userId)
        }

        _uiState.value = state.copy(selectedUserIds = updatedSelection)
    }

    /**
     * refresh = true clears the list and cursor and loads the first page; false appends the page
     * after nextCursor. Both need currentUserId to be set.
     */
    fun loadFollowing(search: String?, refresh: Boolean) {
        val userId = currentUserId
        if (userId.isNullOrBlank()) {
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isSearching = false,
                errorMessage = "Unable to load current user"
            )
            return
        }

        // "  bob " becomes "bob" and "   " becomes null, so a blank query is treated as the
        // unfiltered list.
        val normalizedSearch = search?.trim()?.ifBlank { null }
        if (refresh) {
            nextCursor = null
            // The plain list and a search raise different flags, letting the UI show different
            // indicators.
            _uiState.value = _uiState.value.copy(
                isLoading = normalizedSearch == null,
                isSearching = normalizedSearch != null,
                users = emptyList(),
                hasMore = false,
                errorMessage = null
            )
        } else {
            isLoading = true
            if (normalizedSearch != null) {
                _uiState.value = _uiState.value.copy(isSearching = true, errorMessage = null)
            }
        }

        viewModelScope.launch {
            when (val result = profileRepository.getFollowing(
                userId = userId,
                cursor = nextCursor,
                query = normalizedSearch.orEmpty()
            )) {
                is NetworkSuccess -> {
                    // Drop results that belong to an outdated search query
                    val currentSearch = _uiState.value.searchQuery.trim().ifBlank { null }
                    // A response for "ab" that arrives after the user has typed "abc" is discarded
                    // without touching the list.
                    if (currentSearch != normalizedSearch) {
                        isLoading = false
                        return@launch
                    }

                    // Appending keys the existing users by id in an insertion-ordered map, so a
                    // user repeated on a later page is overwritten in place and keeps its first
                    // position.
                    val merged = if (refresh) {
                        linkedMapOf<String, GroupCandidateUser>()
                    } else {
                        _uiState.value.users.associateBy { it.id }.toMutableMap()
                    }

                    result.data.results.orEmpty().forEach { user ->
                        if (user.id.isNotBlank() && user.id != userId) {
                            // Missing messaging info counts as allowed; only an explicit false
                            // disables the user. A blank full name falls back to the username,
                            // then to "Unknown".
                            val canMessage = user.canMessage?.canMessage != false
                            merged[user.id] = GroupCandidateUser(
                                id = user.id,
                                fullName = user.fullName?.takeIf { it.isNotBlank() } ?: user.username ?: "Unknown",
                                username = user.username,
                                avatarUrl = user.avatarUrl,
                                canMessage = canMessage,
                                disabledReason = if (canMessage) null else (user.canMessage?.reason ?: "Messaging unavailable")
                            )
                        }
                    }

                    nextCursor = result.data.nextCursor
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSearching = false,
                        users = merged.values.toList(),
                        hasMore = result.data.hasMore == true,
                        errorMessage = null
                    )
                }
                is ApiError -> {
                    // On error the existing users and cursor are kept, so the list stays visible
                    // with the message.
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSearching = false,
                        errorMessage = result.message ?: "Failed to load following users"
                    )
                }
                is EmptyResult -> {}
            }
            isLoading = false
        }
    }

    /**
     * The checks run in order (name, minimum, maximum), and each failing check emits a message and
     * returns before any request.
     */
    fun createGroup() {
        val state = _uiState.value
        val name = state.groupName.trim()
        val creatorId = currentUserId

        if (name.isBlank()) {
            viewModelScope.launch {
                _events.emit(ShowMessage("Group name is required"))
            }
            return
        }

        // The creator and blank ids are removed, so the count below covers only other members.
        val invitedUserIds = state.selectedUserIds
            .filter { it.isNotBlank() && it != creatorId }
            .distinct()

        // For example, one selected member besides the creator is rejected.
        if (invitedUserIds.size < 2) {
            viewModelScope.launch {
                _events.emit(ShowMessage("Select at least 2 members"))
            }
            return
        }

        // Repeats the 50 cap that toggleUserSelection applies, here for the final list.
        if (invitedUserIds.size > 50) {
            viewModelScope.launch {
                _events.emit(ShowMessage("Group can have up to 50 members"))
            }
            return
        }

        viewModelScope.launch {
            // isCreating is raised inside the coroutine and reset below after every outcome,
            // including EmptyResult.
            _uiState.value = _uiState.value.copy(isCreating = true)
            when (val result = messagingRepository.createConversation(
                type = "group",
                userIds = invitedUserIds,
                name = name
            )) {
                is NetworkSuccess -> {
                    val conversation = result.data
                    _events.emit(
                        GroupCreatedState(
                            conversationId = conversation.id,
                            groupName = conversation.name ?: name,
                            invitedCount = conversation.invited.size
                        )
                    )
                }
                is ApiError -> {
                    val message = result.message ?: "Failed to create group"
                    _events.emit(ShowMessage(message))
                }
                is EmptyResult -> {}
            }
            _uiState.value = _uiState.value.copy(isCreating = false)
        }
    }
}
