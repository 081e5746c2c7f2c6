package live.vync.features.messaging.viewmodel

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkResult
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.database.ConversationDao
import live.vync.features.messaging.database.MessageDao
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.ConversationType
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.repository.observeConversations
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.messaging.share.ShareTarget
import live.vync.features.messaging.share.ShareResult
import live.vync.features.messaging.share.sendShareToAll
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.features.profile.repository.ProfileRepository
import reporting.ErrorReporter
import live.vync.features.messaging.database.toEntity
import uistate.applyRefresh

@HiltViewModel
class ConversationListViewModel @Inject constructor(
    private val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    private val messageDao: MessageDao,
    private val conversationDao: ConversationDao,
    private val galvatoClient: VyncGalvatoClient,
    private val messagingApi: MessagingApi,
    private val ownerScope: OwnerScope,
    private val conversationReadService: ConversationReadService,
    private val rosterStore: AccountRosterStore
) : ViewModel() {

    companion object {
        private const val TAG = "ConversationListVM"
    }

    /**
     * A row is shown when it is not archived and not a request for the current user. Communities
     * and channels are shown even with no last message; other types need one.
     */
    private fun isListVisible(conversation: Conversation): Boolean {
        if (conversation.isArchived) return false
        when (conversation.conversationType) {
            ConversationType.COMMUNITY_ROOM, ConversationType.CHANNEL -> Unit
            else -> {
                if (conversation.lastMessage == null) return false
            }
        }
        if (conversation.isRequestForMe) return false
        return true
    }

    private fun sortConversations(items: List<Conversation>): List<Conversation> =
        items.sortedWith(PinnedThenRecentComparator(PinnedFirstComparator()))

    /** Merges two lists by conversation id; entries from [incoming] replace those in [existing]. */
    private fun mergeById(existing: List<Conversation>, incoming: List<Conversation>): Collection<Conversation> {
        // Insertion order is kept: a replaced entry stays where it was and new ids go last. For
        // example, existing [a, b] and incoming [b', c] give [a, b', c]. Callers sort afterwards
        // anyway.
        val map = LinkedHashMap<String, Conversation>(existing.size + incoming.size)
        for (conversation in existing) {
            map[conversation.id] = conversation
        }
        for (conversation in incoming) {
            map[conversation.id] = conversation
        }
        return map.values
    }

    private fun applySettings(
        conversationId: String,
        settings: ConversationSettings,
        conversations: List<Conversation>
    ): List<Conversation> =
        conversations.map { if (it.id == conversationId) it.copy(settings = settings) else it }

    private val _uiState = MutableStateFlow<ConversationListState>(ConversationListError.INSTANCE)
    val uiState: StateFlow<ConversationListState> = _uiState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream alive for 5 s after the last subscriber leaves, so
     * a short resubscribe does not restart it.
     */
    val draftsFlow: StateFlow<Map<String, Pair<String, Long>>> = messagingRepository.observeDrafts()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyMap())

    private val _unreadCountState = MutableStateFlow(0)
    val unreadCountFlow: StateFlow<Int> = _unreadCountState.asStateFlow()

    private val _searchQueryState = MutableStateFlow("")
    val searchQueryFlow: StateFlow<String> = _searchQueryState.asStateFlow()

    private var conversationsLoadJob: Job? = null
    private var searchJob: Job? = null
    private var currentUserId: String? = null
    private var conversationsCursor: String? = null
    private var realtimeListening = false
    private var observedConversationId: String? = null
    private var observerJob: Job? = null
    private var lastSyncTime: Long = 0L
    private val _archivedCountState = MutableStateFlow(0)
    val archivedCountFlow: StateFlow<Int> = _archivedCountState.asStateFlow()
    private val _archivedState = MutableStateFlow<ReactionState>(ReactionIdle.INSTANCE)
    val archivedStateFlow: StateFlow<ReactionState> = _archivedState.asStateFlow()
    private var archivedCursor: String? = null
    private var archivedLoaded: Boolean = false

    init {
        fetchUnreadCount()
        // Reset the screen when the active account changes.
        viewModelScope.launch {
            // Seeded with the current value because the StateFlow replays it on collect; without
            // the seed the first emission would look like an account switch. Only a change between
            // two non-null ids resets the screen, so a change to or from null does not.
            var lastId: String? = rosterStore.activeId.value
            rosterStore.activeId.collect { id ->
                if (lastId != null && id != null && id != lastId) {
                    // Jobs are cancelled before their fields are cleared, so a load still running
                    // for the previous account cannot write into the reset state.
                    arrayOf<Job?>(
                        observerJob,
                        conversationsLoadJob,
                        searchJob
                    ).forEach { it?.cancel() }
                    observerJob = null
                    observedConversationId = null
                    conversationsLoadJob = null
                    searchJob = null

                    // Wipe the prior account's rendered data so the list cannot show it.
                    _uiState.value = ConversationListError.INSTANCE
                    _unreadCountState.value = 0
                    _archivedCountState.value = 0
                    _archivedState.value = ReactionIdle.INSTANCE
                    currentUserId = null
                    conversationsCursor = null
                    archivedCursor = null
                    // Cleared so that listenToRealtime passes its guard and subscribes again for
                    // the new account.
                    realtimeListening = false
                    listenToRealtime()
                    loadConversations(force = false)
                }
                lastId = id
            }
        }
        viewModelScope.launch {
            // A joined group forces a reload from the first page.
            messagingRepository.groupJoined.collect { loadConversations(force = true) }
        }
        viewModelScope.launch {
            conversationReadService.readEvents.collect { conversationId ->
                updateConversationUnread(0, conversationId)
            }
        }
        viewModelScope.launch {
            try {
                // The cached profile is tried first. Without it (the session that signed in), the
                // network result stores the user id and brings the realtime link up.
                val user = profileRepository.getCachedUserProfile().first()
                if (user?.id != null) {
                    setCurrentUserId(user.id)
                    ensureConversationObserver(user.id)
                    connectRealtime(user.id)
                    listenToRealtime()
                    loadConversations(force = false)
                } else {
                    profileRepository.getCurrentUserProfile(true).collect { result ->
                        when (result) {
                            is NetworkResult.Success -> result.data.id?.let { setCurrentUserId(it); connectRealtime(it) }
                            is ApiError2 -> _uiState.value =
                                ErrorState(result.errorBody ?: "Failed to load user profile")
                            else -> Unit
                        }
                    }
                }
            } catch (e: Exception) {
                _uiState.value = ErrorState("Failed to load user profile: ${e.message}")
            }
        }
    }

    private fun connectRealtime(userId: String) {
        viewModelScope.launch {
            // The realtime connection needs a token from the server; without one the list still
            // loads over HTTP.
            val token = runCatching { messagingApi.getGalvatoToken().body()?.token }.getOrNull() ?: return@launch
            galvatoClient.connect(token, userId)
        }
    }

    private fun listenToRealtime() {
        // Subscribing twice would double every reload and unread update.
        if (realtimeListening) return
        realtimeListening = true

        viewModelScope.launch {
            // Unread counts come with conversation updates.
            galvatoClient.conversationMetadata.collect { (convId, unread) ->
                updateConversationUnread(unread, convId)
            }
        }

        viewModelScope.launch {
            // Joined, invited to or removed from a conversation: the list reloads.
            merge(
                galvatoClient.removedFromConversation,
                galvatoClient.groupInvited,
                galvatoClient.messageRequestDecided
            ).collect { loadConversations(force = true) }
        }

        viewModelScope.launch {
            galvatoClient.newMessage.collect {
                loadConversations(force = true)
                fetchUnreadCount()
            }
        }
    }

    fun refreshArchivedCount() {
        viewModelScope.launch {
            val count = conversationDao.getAllConversations(ownerScope.activeAccountId())
                .count { it.isArchived }
            _archivedCountState.value = count
        }
    }

    fun fetchUnreadCount() {
        viewModelScope.launch {
            when (messagingRepository.getUnreadCount()) {
                is NetworkResult.Success -> Unit
                is EmptyResult -> {}
                is ApiError2 -> {}
            }
        }
    }

    fun deleteConversation(conversationId: String) {
        viewModelScope.launch {
            messagingRepository.deleteConversation(conversationId)
            loadConversations(force = true)
        }
    }

    fun applySetting(
        conversation: Conversation,
        pinned: Boolean? = null,
        muted: Boolean? = null,
        archived: Boolean? = null
    ) {
        viewModelScope.launch {
            val settings = (conversation.settings ?: ConversationSettings()).copy(
                isPinned = pinned ?: conversation.isPinned,
                isMuted = muted ?: conversation.isMuted,
                isArchived = archived ?: conversation.isArchived
            )
            // The list and the archived list change before the server call, and the result of that
            // call is not checked. The cache is written last.
            updateListSettings(conversation.id, settings)
            updateArchivedSettings(conversation.id, settings)
            messagingRepository.updateConversationSettings(conversation.id, settings)
            persistSettingsToCache(conversation.id, settings)
        }
    }

    /** Applies [settings] to the archived list, dropping rows that should no longer be shown there. */
    private fun updateArchivedSettings(conversationId: String, settings: ConversationSettings) {
        val current = _archivedState.value as? ConversationsLoadedState ?: return
        val updated = current.conversations.mapNotNull { conversation ->
            if (conversation.id != conversationId) {
                conversation
            } else {
                val changed = conversation.copy(settings = settings)
                // Unarchived rows leave the archived list. Archived rows stay only if they are a
                // community or channel, or have a last message, as in
                // loadArchivedConversationsInternal.
                if (!changed.isArchived) {
                    null
                } else {
                    when (changed.conversationType) {
                        ConversationType.COMMUNITY_ROOM, ConversationType.CHANNEL -> changed
                        else -> if (changed.lastMessage != null) changed else null
                    }
                }
            }
        }
        _archivedState.value = current.copy(conversations = sortConversations(updated))
    }

    /** Applies [settings] to the main list and the search results, keeping only visible rows. */
    private fun updateListSettings(conversationId: String, settings: ConversationSettings) {
        // Only rows already present are changed, so a conversation that becomes visible is not
        // added here until the next load.
        val current = _uiState.value as? ConversationListSuccess ?: return
        val conversations = sortConversations(
            applySettings(conversationId, settings, current.conversations).filter { isListVisible(it) }
        )
        val searchResults = applySettings(conversationId, settings, current.searchResults)
            .filter { isListVisible(it) }
        _uiState.value = current.copy(conversations = conversations, searchResults = searchResults)
    }

    private suspend fun persistSettingsToCache(conversationId: String, settings: ConversationSettings) {
        val result = runCatching {
            conversationDao.updateConversationSettings(
                ownerScope.activeAccountId(),
                conversationId,
                settings.isPinned,
                settings.isMuted,
                settings.isArchived,
                settings.notificationPreference,
                settings.autoDeleteMessages,
                settings.allowCalls
            )
        }
        // A failed cache write is only logged and reported. The on-screen change is kept.
        if (result.exceptionOrNull() != null) {
            Timber.tag(TAG)
            ErrorReporter.reportError()
        }
    }

    fun loadConversations(force: Boolean = false) {
        // Only the newest load may write state and the cursor. Cancelling the previous job keeps
        // an older response from overwriting a newer one.
        conversationsLoadJob?.cancel(null)
        conversationsLoadJob = viewModelScope.launch {
            loadConversationsInternal(force)
        }
    }

    private suspend fun loadConversationsInternal(force: Boolean) {
        val userId = currentUserId ?: return
        if (force) {
            _uiState.value = applyRefresh(_uiState.value, userId)
            conversationsCursor = null
        }
        val cursor = conversationsCursor
        // A null cursor means the first page, which replaces the list instead of extending it, so
        // rows removed on the server disappear. With a cursor, the new page is merged into the
        // rows already shown.
        val isFirstPage = cursor == null
        messagingRepository
            .observeConversations(cursor, 20)
            .collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        val data = result.data
                        // When both cursor fields are null, the next non-forced load restarts from
                        // the first page. loadMoreIfNeeded only proceeds while hasMore is true.
                        conversationsCursor = data.nextCursor ?: data.next
                        val previous = if (isFirstPage) {
                            emptyList()
                        } else {
                            (_uiState.value as? ConversationListSuccess)?.conversations ?: emptyList()
                        }
                        val visible = sortConversations(
                            mergeById(previous, data.results).filter { isListVisible(it) }
                        )
                        _uiState.value = (_uiState.value as? ConversationListSuccess)?.copy(
                            conversations = visible,
                            hasMore = data.hasMore,
                            isRefreshing = false,
                            isLoadingMore = false
                        ) ?: ConversationListSuccess(
                            conversations = visible,
                            hasMore = data.hasMore,
                            nextCursor = conversationsCursor,
                            currentUserId = userId
                        )
                        recomputeUnreadTotal()
                    }
                    is ApiError2 -> {
                        // With a list already on screen, a failed page keeps that list and only
                        // clears the page-loading flag. Without a list, the error replaces the
                        // state.
                        if (_uiState.value is ConversationListSuccess) {
                            setArchiveLoading(false)
                        } else {
                            _uiState.value = ErrorState(result.errorBody ?: "Failed to load conversations")
                        }
                    }
                    else -> Unit
                }
            }
        // Runs after the whole collect has finished, and only for first-page loads, so paging does
        // not re-count archived rows.
        if (isFirstPage) {
            refreshArchivedCount()
        }
    }

    /** Loads the next page when more pages exist and no refresh or page load is running. */
    fun loadMoreIfNeeded() {
        val state = _uiState.value
        // Paging needs a loaded list that has more pages and is not refreshing.
        if (state !is ConversationListSuccess || !state.hasMore || state.isRefreshing) return
        if (_uiState.value is ConversationListSuccess && (_uiState.value as ConversationListSuccess).isLoadingMore) return
        setArchiveLoading(true)
        loadConversations(force = false)
    }

    /** Loads archived conversations; [refresh] restarts from the first page. */
    fun loadArchivedConversations(refresh: Boolean) {
        viewModelScope.launch {
            loadArchivedConversationsInternal(refresh)
        }
    }

    private suspend fun loadArchivedConversationsInternal(refresh: Boolean) {
        if (refresh) {
            val current = _archivedState.value
            // During a refresh the loaded list stays visible with its refreshing flag set.
            // Otherwise the state falls back to idle.
            _archivedState.value =
                if (current is ConversationsLoadedState) current.copy(isRefreshing = true)
                else ReactionIdle.INSTANCE
            archivedCursor = null
        } else if (_archivedState.value !is ConversationsLoadedState) {
            _archivedState.value = ReactionIdle.INSTANCE
        }
        when (val result = messagingRepository.getArchivedConversations(20, archivedCursor)) {
            is NetworkResult.Success -> {
                val data = result.data
                val nextCursor = data.nextCursor ?: data.next
                archivedCursor = nextCursor
                // A refresh drops the previous rows so that only the first page remains.
                val prev = if (refresh) null else _archivedState.value as? ConversationsLoadedState
                val base = (prev?.conversations ?: emptyList())
                val merged = mergeById(base, data.results)
                    .filter { it.isArchived }
                    .filter {
                        when (it.conversationType) {
                            ConversationType.COMMUNITY_ROOM, ConversationType.CHANNEL -> true
                            else -> it.lastMessage != null
                        }
                    }
                _archivedState.value = ConversationsLoadedState(
                    sortConversations(merged),
                    data.hasMore,
                    nextCursor,
                    false
                )
            }
            is ApiError2 -> {
                // Keep the prior list visible instead of replacing it with an error.
                _archivedState.value = _archivedState.value.let {
                    // A loaded list survives an error with its refreshing flag cleared. The error
                    // is shown only when nothing was loaded.
                    if (it is ConversationsLoadedState) it.copy(isRefreshing = false)
                    else ErrorMessageState(result.errorBody ?: "Failed to load archived conversations")
                }
            }
            is EmptyResult -> Unit
        }
    }

    fun updateConversationUnread(unread: Int, conversationId: String) {
        // Ignored until the list has loaded. The list is re-sorted after the change so its order
        // follows the comparator.
        val s = _uiState.value as? ConversationListSuccess ?: return
        val updated = s.conversations.map {
            if (it.id == conversationId) it.copy(unreadCount = unread) else it
        }
        val sorted = sortConversations(updated)
        _uiState.value = s.copy(conversations = sorted)
        // Archived rows are skipped by persistConversationToCache.
        sorted.firstOrNull { it.id == conversationId }?.let { persistConversationToCache(it) }
        recomputeUnreadTotal()
    }

    /** Sets the unread badge to the sum of the listed conversations' unread counts. */
    fun recomputeUnreadTotal() {
        val s = _uiState.value as? ConversationListSuccess ?: return
        // Sums only the rows loaded so far. For example, unread counts 3, 0 and 2 give a badge of
        // 5.
        var total = 0
        for (conversation in s.conversations) {
            total += conversation.unreadCount
        }
        _unreadCountState.value = total
    }

    /** Starts observing the user's conversations unless an observer for [userId] is already running. */
    fun ensureConversationObserver(userId: String) {
        // Calling again for the same user while the observer runs does nothing. A different user
        // cancels the old observer first.
        if (observedConversationId == userId && observerJob?.isActive == true) return
        observedConversationId = userId
        observerJob?.cancel()
        observerJob = viewModelScope.launch {
            // The empty collector keeps the DAO flow active for the view model's lifetime.
            conversationDao.getConversations(userId).collect { /* keep hot */ }
        }
    }

    fun setArchiveLoading(loading: Boolean) {
        val s = _uiState.value as? ConversationListSuccess ?: return
        // Skips writing state when the flag already has the requested value.
        if (s.isLoadingMore == loading) return
        _uiState.value = s.copy(isLoadingMore = loading)
    }

    fun setCurrentUserId(userId: String) {
        currentUserId = userId
        _searchQueryState.value = userId
    }

    fun persistConversationToCache(conversation: Conversation) {
        if (conversation.isArchived) return
        viewModelScope.launch {
            conversationDao.insertConversation(
                conversation.toEntity(ownerScope.activeAccountId())
            )
        }
    }

    /** Searches conversations on the server; returns null when the request fails. */
    private suspend fun fetchConversationsForSearch(query: String): List<Conversation>? {
        return try {
            // Fetches up to 50 matches from the first page only; search does not page.
            val response = messagingApi.getConversations(50, null, query)
            if (!response.isSuccessful) {
                return null
            }
            // A missing body gives an empty list. Null is kept for failures, so the caller can
            // leave the previous results in place.
            response.body()?.results?.filter { isListVisible(it) }?.let { sortConversations(it) }
                ?: emptyList()
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.reportError()
            null
        }
    }

    fun searchConversations(query: String) {
        // Together with the 300 ms delay this debounces typing: a new query within 300 ms cancels
        // the pending request before it is sent.
        searchJob?.cancel(null)
        searchJob = viewModelScope.launch {
            val s = _uiState.value as? ConversationListSuccess ?: return@launch
            // A blank query clears the results at once, with no delay or request.
            if (query.isBlank()) {
                _uiState.value = s.copy(searchResults = emptyList())
                return@launch
            }
            delay(300)
            val results = fetchConversationsForSearch(query) ?: return@launch
            // State is read again after the network call, because a reload may have replaced it
            // while the request was running.
            val current = _uiState.value as? ConversationListSuccess ?: return@launch
            _uiState.value = current.copy(searchResults = results)
        }
    }

    /** Sends a shared feed, profile, community or room to each chosen conversation. */
    suspend fun shareToConversations(payload: ShareTarget, conversationIds: List<String>): ShareResult =
        messagingRepository.sendShareToAll(payload, conversationIds)
}
