/*
 * Holds the state behind a followers/following screen for one profile: two separately paged lists,
 * a shared search query, the selected tab and the follow requests still running. Each list is
 * filled by a load function that either resets it or appends the next page from a stored cursor,
 * and a load-more function adds further pages while a busy flag is set. Search changes are
 * debounced and reload only the visible tab. Tab switches reload when the query is non-blank or
 * differs from the one that list was loaded with. Follow toggles update both lists at once and
 * restore the target's previous entry if the repository call throws.
 */
package live.vync.features.profile.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.profile.repository.ProfileRepository

@HiltViewModel
class FollowViewModel @Inject constructor(
    private val repository: ProfileRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    
    /**
     * A missing id becomes empty, which makes both loads publish an Error instead of calling the
     * repository, so neither list can reach Success without an id.
     */
    private val userId: String = savedStateHandle.get<String>("userId") ?: ""
    
    // Tab 2 shows "followers you follow" on the first tab
    private val openFollowingTab: Boolean
    /**
     * Index of the tab shown first: a requested 2 becomes 0 with openFollowingTab set, a missing
     * value means 0, and any other value passes through unchanged.
     */
    private val initialTab: Int
    
    /**
     * Must stay above the flow declarations, because _selectedTab is initialised from initialTab.
     */
    init {
        savedStateHandle.get<String>("username")
        savedStateHandle.get<Int>("followersCount")
        savedStateHandle.get<Int>("followingCount")
        val requestedTab = savedStateHandle.get<Int>("initialTab") ?: 0
        openFollowingTab = requestedTab == 2
        initialTab = if (openFollowingTab) 0 else requestedTab
    }
    
    /**
     * Starts as Loading because the first load does not reset and so never sets Loading itself.
     */
    private val _followersState = MutableStateFlow<FollowListUiState>(FollowListUiState.Loading)
    val followersState: StateFlow<FollowListUiState> = _followersState.asStateFlow()
    
    private val _followingState = MutableStateFlow<FollowListUiState>(FollowListUiState.Loading)
    val followingState: StateFlow<FollowListUiState> = _followingState.asStateFlow()
    
    private val _selectedTab = MutableStateFlow(initialTab)
    val selectedTab: StateFlow<Int> = _selectedTab.asStateFlow()
    
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    
    /**
     * Ids of users whose follow or unfollow call is still running; toggleFollow ignores any id
     * already in this set.
     */
    private val _followInProgress = MutableStateFlow<Set<String>>(emptySet())
    val followInProgress: StateFlow<Set<String>> = _followInProgress.asStateFlow()
    
    private val _isLoadingMoreFollowers = MutableStateFlow(false)
    val isLoadingMoreFollowers: StateFlow<Boolean> = _isLoadingMoreFollowers.asStateFlow()
    
    private val _isLoadingMoreFollowing = MutableStateFlow(false)
    val isLoadingMoreFollowing: StateFlow<Boolean> = _isLoadingMoreFollowing.asStateFlow()
    
    private val _currentUserId = MutableStateFlow<String?>(null)
    val currentUserId: StateFlow<String?> = _currentUserId.asStateFlow()
    
    /**
     * Null asks for the first page; each successful page replaces the cursor with the server's
     * nextCursor.
     */
    private var followersCursor: String? = null
    private var followingCursor: String? = null
    /**
     * Stop a second load-more from starting while one runs; each is cleared in a finally block, so
     * even a cancelled load-more releases it.
     */
    private var isFetchingMoreFollowers = false
    private var isFetchingMoreFollowing = false
    private var followersJob: Job? = null
    private var followingJob: Job? = null
    private var loadMoreFollowersJob: Job? = null
    private var loadMoreFollowingJob: Job? = null
    /**
     * Query each list was last loaded with, compared against the live query in selectTab.
     */
    private var followersQuery = ""
    private var followingQuery = ""
    
    /**
     * Runs after every field the loads write, so later initializers cannot overwrite the jobs set
     * here. Loading with reset = false still gives a first page, because the cursor is null and
     * the Loading state adds no existing users.
     */
    init {
        loadFollowers(_searchQuery.value, reset = false)
        loadFollowing(_searchQuery.value, reset = false)
        
        viewModelScope.launch {
            // Stays null until the repository call returns.
            _currentUserId.value = repository.getCurrentUserId()
        }
    }
    
    private var searchJob: Job? = null
    
    fun onSearchQueryChanged(query: String) {
        _searchQuery.value = query
        searchJob?.cancel()
        // Each keystroke cancels the pending job, so only a query left unchanged for 250 ms
        // reloads, and only the tab shown at that moment.
        searchJob = viewModelScope.launch {
            kotlinx.coroutines.delay(250)
            if (_selectedTab.value == 0) {
                // The followers-you-follow list takes no query, so searching on that tab fetches
                // nothing.
                if (!openFollowingTab) {
                    loadFollowers(query, reset = true)
                }
            } else {
                loadFollowing(query, reset = true)
            }
        }
    }
    
    fun selectTab(tab: Int) {
        _selectedTab.value = tab
        // With a blank query, switching tabs keeps a list already loaded with a blank query instead
        // of refetching it.
        if (_searchQuery.value.isNotBlank() || (if (tab == 0) followersQuery else followingQuery) != _searchQuery.value) {
            if (tab == 0) {
                if (!openFollowingTab) {
                    loadFollowers(_searchQuery.value, reset = true)
                }
            } else {
                loadFollowing(_searchQuery.value, reset = true)
            }
        }
    }
    
    /**
     * The query is recorded before launching, so selectTab sees it at once. A reset cancels any
     * load-more still running so it cannot append an old page to the cleared list. Any earlier
     * load of this list is always cancelled, so only the newest request writes state.
     */
    private fun loadFollowers(query: String, reset: Boolean) {
        val id = userId
        if (id.isBlank()) {
            _followersState.value = FollowListUiState.Error("Missing user id")
            return
        }
        
        followersQuery = query
        if (reset) loadMoreFollowersJob?.cancel()
        followersJob?.cancel()
        followersJob = viewModelScope.launch {
            // Clearing the cursor here, after the old job was cancelled, makes a reset always
            // fetch the first page.
            if (reset) {
                followersCursor = null
                _followersState.value = FollowListUiState.Loading
            }
            
            val result = if (openFollowingTab) {
                repository.getFollowersYouFollow(id, cursor = followersCursor)
            } else {
                repository.getFollowers(id, cursor = followersCursor, query = query)
            }
            when (result) {
                is NetworkSuccess -> {
                    val payload = result.data
                    val items = payload.results.orEmpty()
                    // A null hasMore counts as no more pages, which stops load-more.
                    val hasMore = payload.hasMore == true
                    followersCursor = payload.nextCursor
                    // If the state is not Success, for example Loading or Error, the page starts
                    // from an empty list.
                    val current = if (reset) emptyList() else {
                        (_followersState.value as? FollowListUiState.Success)?.users.orEmpty()
                    }
                    _followersState.value = FollowListUiState.Success(current + items, hasMore)
                }
                is ApiError -> {
                    // A null message falls back to fixed text. An EmptyResult leaves the state as
                    // it is, which after a reset means it stays Loading.
                    _followersState.value = FollowListUiState.Error(result.message ?: "Unknown error")
                }
                is EmptyResult -> Unit
            }
        }
    }
    
    /**
     * Same flow as loadFollowers, but the repository call always passes the query.
     */
    private fun loadFollowing(query: String, reset: Boolean) {
        val id = userId
        if (id.isBlank()) {
            _followingState.value = FollowListUiState.Error("Missing user id")
            return
        }
        
        followingQuery = query
        if (reset) loadMoreFollowingJob?.cancel()
        followingJob?.cancel()
        followingJob = viewModelScope.launch {
            if (reset) {
                followingCursor = null
                _followingState.value = FollowListUiState.Loading
            }
            
            val result = repository.getFollowing(id, cursor = followingCursor, query = query)
            when (result) {
                is NetworkSuccess -> {
                    val payload = result.data
                    val items = payload.results.orEmpty()
                    val hasMore = payload.hasMore == true
                    followingCursor = payload.nextCursor
                    val current = if (reset) emptyList() else {
                        (_followingState.value as? FollowListUiState.Success)?.users.orEmpty()
                    }
                    _followingState.value = FollowListUiState.Success(current + items, hasMore)
                }
                is ApiError -> {
                    _followingState.value = FollowListUiState.Error(result.message ?: "Unknown error")
                }
                is EmptyResult -> Unit
            }
        }
    }
    
    fun loadMoreFollowers() {
        if (isFetchingMoreFollowers) return
        // Needs a loaded list that reports more pages; this also excludes a blank userId, which
        // never yields Success.
        val current = _followersState.value as? FollowListUiState.Success ?: return
        if (!current.hasMore) return
        
        isFetchingMoreFollowers = true
        _isLoadingMoreFollowers.value = true
        // The new page is appended to the list captured in current when load-more started.
        loadMoreFollowersJob = viewModelScope.launch {
            try {
                // Reads the live search query, not followersQuery.
                val query = _searchQuery.value
                val result = if (openFollowingTab) {
                    repository.getFollowersYouFollow(userId, cursor = followersCursor)
                } else {
                    repository.getFollowers(userId, cursor = followersCursor, query = query)
                }
                // Any result but success leaves the list unchanged and shows no error.
                when (result) {
                    is NetworkSuccess -> {
                        val payload = result.data
                        val items = payload.results.orEmpty()
                        val hasMore = payload.hasMore == true
                        followersCursor = payload.nextCursor
                        _followersState.value = FollowListUiState.Success(
                            users = current.users + items,
                            hasMore = hasMore
                        )
                    }
                    else -> Unit
                }
            } finally {
                isFetchingMoreFollowers = false
                _isLoadingMoreFollowers.value = false
            }
        }
    }
    
    /**
     * Same flow as loadMoreFollowers, applied to the following list.
     */
    fun loadMoreFollowing() {
        if (isFetchingMoreFollowing) return
        val current = _followingState.value as? FollowListUiState.Success ?: return
        if (!current.hasMore) return
        
        isFetchingMoreFollowing = true
        _isLoadingMoreFollowing.value = true
        loadMoreFollowingJob = viewModelScope.launch {
            try {
                val query = _searchQuery.value
                val result = repository.getFollowing(userId, cursor = followingCursor, query = query)
                when (result) {
                    is NetworkSuccess -> {
                        val payload = result.data
                        val items = payload.results.orEmpty()
                        val hasMore = payload.hasMore == true
                        followingCursor = payload.nextCursor
                        _followingState.value = FollowListUiState.Success(
                            users = current.users + items,
                            hasMore = hasMore
                        )
                    }
                    else -> Unit
                }
            } finally {
                isFetchingMoreFollowing = false
                _isLoadingMoreFollowing.value = false
            }
        }
    }
    
    fun toggleFollow(targetUserId: String, isFollowing: Boolean, isPrivate: Boolean) {
        // A second toggle for the same user is dropped while the first runs, so two calls for one
        // id never overlap.
        if (_followInProgress.value.contains(targetUserId)) return
        viewModelScope.launch {
            _followInProgress.value = _followInProgress.value + targetUserId
            // Trace: isFollowing false and isPrivate false give true and call followUser;
            // isFollowing true or isPrivate true give false and call unfollowUser.
            val nextFollowing = !isFollowing && !isPrivate
            // These snapshots are taken before the change and are read only to restore the
            // target's entry if the call throws.
            val previousFollowers = _followersState.value
            val previousFollowing = _followingState.value
            updateFollowState(targetUserId, isFollowing = isFollowing, isPrivate = isPrivate)
            try {
                if (nextFollowing) {
                    repository.followUser(targetUserId)
                } else {
                    repository.unfollowUser(targetUserId)
                }
                // Keep optimistic UI state.
            } catch (_: Exception) {
                // Only a thrown exception reverts the change. The user's entry from before the
                // update is put back in each list.
                _followersState.value = restoreUser(_followersState.value, previousFollowers, targetUserId)
                _followingState.value = restoreUser(_followingState.value, previousFollowing, targetUserId)
            } finally {
                // Runs on success, failure and cancellation, so the id is always released.
                _followInProgress.value = _followInProgress.value - targetUserId
            }
        }
    }
    
    private fun restoreUser(
        currentState: FollowListUiState,
        previousState: FollowListUiState,
        targetUserId: String
    ): FollowListUiState {
        // There is nothing to restore unless both states are Success and the old list held the
        // target.
        if (currentState !is FollowListUiState.Success || previousState !is FollowListUiState.Success) return currentState
        val previous = previousState.users.firstOrNull { it.id == targetUserId } ?: return currentState
        // Only the target's entries are replaced, so pages appended and other toggles made since
        // the snapshot are kept.
        return FollowListUiState.Success(
            users = currentState.users.map { if (it.id == targetUserId) previous else it },
            hasMore = currentState.hasMore
        )
    }
    
    /**
     * Changes both lists, since one user can appear in each; any state that is not Success passes
     * through untouched.
     */
    private fun updateFollowState(targetUserId: String, isFollowing: Boolean, isPrivate: Boolean) {
        val nextFollowing = !isFollowing && !isPrivate
        
        fun apply(currentState: FollowListUiState): FollowListUiState {
            if (currentState !is FollowListUiState.Success) return currentState
            val users = currentState.users
            val updated = users.map { user ->
                if (user.id == targetUserId) {
                    // A follow on an entry whose isPrivate is true becomes a pending request:
                    // isFollowing false and both request flags true. A follow on any other entry
                    // sets isFollowing true, and an unfollow sets all three false.
                    val requested = nextFollowing && (user.isPrivate == true)
                    user.copy(
                        isFollowing = nextFollowing && !requested,
                        followRequestSent = requested,
                        followRequestAlreadySent = requested
                    )
                } else user
            }
            return FollowListUiState.Success(users = updated, hasMore = currentState.hasMore)
        }
        
        _followersState.value = apply(_followersState.value)
        _followingState.value = apply(_followingState.value)
    }
}
