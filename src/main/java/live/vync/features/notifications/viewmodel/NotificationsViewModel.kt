/*
 * Drives the notifications screen: it holds the list, the unread badge count, the follow requests
 * whose accept or decline call is running, and the active type filter as flows the UI collects.
 * The first load is cache-first. Later loads append pages by cursor or refresh from the first
 * page. Live items arrive through the server-sent-events listener registered in init and are
 * prepended and counted, while sync-service events stamp items as read or remove them. Actions
 * update state optimistically, call a repository, then reload or roll back on an ApiError, and a
 * mark-all generation counter lets in-flight count fetches and list loads detect a mark-all that
 * began under them.
 */
package live.vync.features.notifications.viewmodel

import live.vync.core.network.NetworkResult
import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.notification.DeletedNotification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.BaseResult
import live.vync.features.notifications.NotificationItem
import live.vync.features.notifications.NotificationTypeMappings
import live.vync.features.notifications.inapp.InAppNotification
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.notifications.models.Notification
import live.vync.features.notifications.repository.NotificationsRepository
import live.vync.features.notifications.service.NotificationSyncService
import live.vync.features.notifications.sse.NotificationSseClient
import live.vync.features.notifications.sse.SseListener
import live.vync.features.profile.repository.ProfileRepository
import notifications.formatNotificationText
/**
 * Hilt supplies every dependency; scope is an application-wide coroutine scope, used here only by
 * startMarkAll so that call can outlive this view model.
 */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val notificationsRepository: NotificationsRepository,
    private val profileRepository: ProfileRepository,
    private val sseConnection: NotificationSseClient,
    @Named("ApplicationScope") private val scope: CoroutineScope,
    private val syncService: NotificationSyncService,
    private val inAppNotificationManager: InAppNotificationManager,
) : ViewModel() {

    /**
     * Starts as LoadingState, becomes NotificationsSuccessState or NotificationsErrorState through
     * the load paths, and is reset to LoadingState by applyFilter.
     */
    private val _notificationsState =
        MutableStateFlow<NotificationsUiState>(LoadingState)
    val notificationsState: StateFlow<NotificationsUiState> = _notificationsState.asStateFlow()
    /**
     * Idle until the first count fetch; startMarkAll sets it straight to UnreadCountSuccess(0),
     * and onNewNotification increments it.
     */
    private val _unreadCountState =
        MutableStateFlow<UnreadCountState>(UnreadCountState.Idle)
    val unreadCountState: StateFlow<UnreadCountState> = _unreadCountState.asStateFlow()

    /**
     * An id is added before the profile call and removed after it returns, whatever the result.
     */
    private val _pendingRequestIds = MutableStateFlow<Set<String>>(emptySet())
    val pendingRequestIds: StateFlow<Set<String>> = _pendingRequestIds.asStateFlow()
    /**
     * Cursor for the next page; cleared on refresh and filter change, set from each successful
     * response.
     */
    private var nextCursor: String? = null
    /**
     * Blocks overlapping non-refresh paged loads; only the paged branch of loadNotifications sets
     * it, the cache-first first load does not.
     */
    private var loading = false
    /** The running list load, if any; the screen skips its entry reload while a first load runs. */
    var notificationsJob: Job? = null
        private set
    /**
     * Latest mark-all job, launched in the application scope; fetchFreshUnreadCount waits on it
     * before reading the count.
     */
    @Volatile private var markAllJob: Job? = null
    /**
     * Bumped by each startMarkAll; readers compare the value taken at their start with the current
     * one to tell whether a mark-all began in between.
     */
    @Volatile private var markAllGeneration: Int = 0
    @Volatile private var lastMarkAllTime: Long? = null
    /**
     * Reset by startMarkAll and set when an unread notification arrives live.
     */
    @Volatile private var hasUnreadChanged: Boolean = false
    /**
     * Working copy used to merge pages; state receives a toList() snapshot of it, never the
     * mutable list itself.
     */
    private var notifications = mutableListOf<Notification>()

    /**
     * Returns null when the result must be discarded, and callers then leave the badge as it is.
     */
    private suspend fun fetchFreshUnreadCount(): BaseResult<Int>? {
        // Drain any in-flight mark-all before reading the count so the fetch
        // sees its result. Loop until markAllJob is actually settled — another
        // mark-all can swap in a new job mid-join (a single check-then-join would miss it).
        while (markAllJob
                ?.takeIf { it.isActive }
                ?.also { it.join() } != null
        ) {
        }
        // Read after draining, so a mark-all starting during the network call is detectable:
        // genAtStart 3, startMarkAll mid-fetch makes it 4, the result is dropped and the
        // optimistic 0 stays.
        val genAtStart = markAllGeneration
        val result = notificationsRepository.getUnreadCount()
        // A mark-all that started during this fetch means the response may be
        // pre-mark-all; discard so it can't overwrite the optimistic 0.
        return if (genAtStart == markAllGeneration) result else null
    }
    /**
     * extraBufferCapacity 1 lets tryEmit hand one message to a slow collector without suspending;
     * messages emitted while nobody collects are not kept.
     */
    private val _errorEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorEvents: SharedFlow<String> = _errorEvents.asSharedFlow()
    /**
     * null means no filter; otherwise its keywords are sent as verbs with each load and live items
     * are matched against it.
     */
    private val _activeFilter = MutableStateFlow<NotificationItem?>(null)
    val activeFilter: StateFlow<NotificationItem?> = _activeFilter.asStateFlow()
    /**
     * Kept so onCleared removes exactly the instance added in init.
     */
    private var sseListener: SseListener? = null

    init {
        // These collectors run in viewModelScope and stop when the view model is cleared.
        viewModelScope.launch { syncService.syncRequests.collect { handleSyncRequest() } }
        viewModelScope.launch { syncService.progressUpdates.collect { id -> handleProgressUpdate(id) } }
        viewModelScope.launch { syncService.completionEvents.collect { deleted -> handleDeletedNotification(deleted) } }
        // The first callback forwards each pushed notification to onNewNotification and the second
        // refreshes the badge; the remaining three do nothing.
        val listener = SseListener(
            { notif -> onNewNotification(notif) },
            { updateUnreadCount() },
            {},
            {},
            {},
        )
        sseListener = listener
        // addIfAbsent keeps the same listener from being registered twice.
        sseConnection.listeners.addIfAbsent(listener)
        // The connection belongs to the shared client; onCleared detaches the listener but makes
        // no disconnect call.
        sseConnection.connect()
        // Count and first page load in separate coroutines, so neither waits on the other.
        loadUnreadCount()
        loadNotifications(refresh = false)
    }

    override fun onCleared() {
        // Detaching stops pushed events from reaching this cleared view model.
        sseListener?.let { sseConnection.listeners.remove(it) }
        sseListener = null
    }

    // Marks every unread notification as read with the current timestamp.
    private fun stampUnread(list: List<Notification>): List<Notification> {
        // Returning the same list when nothing is unread skips building a new list and timestamp.
        if (list.none { it.unread }) return list
        // One timestamp is shared by every item stamped in this call; a new formatter is built per
        // call.
        val ts = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(Date())
        return list.map { if (it.unread) it.copy(unread = false, readAt = ts) else it }
    }

    // ---- Follow-request actions ----

    fun acceptFollowRequest(followRequestId: String, notificationId: String) {
        // On success the notification is removed through deleteNotification, which also runs the
        // server delete.
        viewModelScope.launch {
            _pendingRequestIds.update { it + followRequestId }
            when (val result = profileRepository.acceptFollowRequest(followRequestId)) {
                is NetworkResult.Success -> { deleteNotification(notificationId) }
                is NetworkResult.ApiError -> {
                    Timber.tag("NotificationsVM")
                    ErrorReporter.reportError()
                    // Falls back to a fixed text when the API gives no message.
                    _errorEvents.tryEmit(result.message ?: "Could not accept the request")
                }
                is NetworkResult.EmptyResult -> {}
            }
            // Also runs after EmptyResult, which otherwise changes nothing.
            _pendingRequestIds.update { it - followRequestId }
        }
    }

    /**
     * Same flow as acceptFollowRequest, using the reject call and its own fallback message.
     */
    fun rejectFollowRequest(followRequestId: String, notificationId: String) {
        viewModelScope.launch {
            _pendingRequestIds.update { it + followRequestId }
            when (val result = profileRepository.rejectFollowRequest(followRequestId)) {
                is NetworkResult.Success -> { deleteNotification(notificationId) }
                is NetworkResult.ApiError -> {
                    Timber.tag("NotificationsVM")
                    ErrorReporter.reportError()
                    _errorEvents.tryEmit(result.message ?: "Could not decline the request")
                }
                is NetworkResult.EmptyResult -> {}
            }
            _pendingRequestIds.update { it - followRequestId }
        }
    }

    // ---- Sync service handlers ----

    private fun handleSyncRequest() {
        // Ignored unless a list is showing; stamps every unread item as read in one pass.
        val s = _notificationsState.value as? NotificationsSuccessState ?: return
        _notificationsState.value = s.copy(notifications = stampUnread(s.notifications))
    }

    private fun handleProgressUpdate(notificationId: String) {
        val s = _notificationsState.value as? NotificationsSuccessState ?: return
        // Only the matching item, and only while unread, is stamped; stampUnread on a one-item
        // list returns that item with readAt set.
        val updated = s.notifications.map { if (it.id == notificationId && it.unread) stampUnread(listOf(it)).first() else it }
        _notificationsState.value = s.copy(notifications = updated)
    }

    private fun handleDeletedNotification(event: DeletedNotification) {
        val s = _notificationsState.value as? NotificationsSuccessState ?: return
        // Removes the item by id; if it was unread the badge is reloaded from the server instead
        // of being decremented locally.
        val updated = s.notifications.filter { it.id != event.id }
        _notificationsState.value = s.copy(notifications = updated)
        if (event.wasUnread) loadUnreadCount()
    }

    // ---- Delete ----

    fun deleteNotification(id: String) {
        viewModelScope.launch {
            // Must be read before the optimistic removal below, since afterwards the item is gone
            // from the list.
            val wasUnread = (_notificationsState.value as? NotificationsSuccessState)
                ?.notifications?.find { it.id == id }?.unread == true
            _notificationsState.update { state ->
                if (state is NotificationsSuccessState) state.copy(notifications = state.notifications.filter { it.id != id })
                else state
            }
            when (notificationsRepository.deleteNotification(id)) {
                is NetworkResult.Success -> {
                    // On success the deletion is announced with its unread flag through the sync
                    // service.
                    syncService._completionEvents.tryEmit(DeletedNotification(id, wasUnread))
                }
                is NetworkResult.ApiError -> {
                    // The optimistic removal is undone by reloading the list from the first page
                    // and re-fetching the count.
                    loadNotifications(refresh = true)
                    loadUnreadCount()
                }
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    // ---- Load notifications ----

    fun loadNotifications(refresh: Boolean) {
        // Non-refresh calls are dropped while a paged load runs; refreshes always go ahead and
        // cancel the running job.
        if (loading && !refresh) return
        // Filter, generation and mark-all activity are captured now, so the launched load can
        // compare against them later.
        val currentFilter = _activeFilter.value
        val currentGeneration = markAllGeneration
        // Needed beside the generation check: a mark-all begun before this load leaves the
        // generation unchanged during it, yet its server effect may not show in the page.
        val markAllWasRunning = markAllJob?.isActive == true

        // Cancelling the earlier job keeps a slower old response from overwriting the refresh.
        if (notificationsJob != null && refresh) notificationsJob?.cancel()
        notificationsJob = viewModelScope.launch {
            val currentState = _notificationsState.value as? NotificationsSuccessState
            when {
                refresh -> {
                    nextCursor = null
                    // A refresh over a shown list keeps it visible with isRefreshing; with no list
                    // it falls back to LoadingState.
                    if (currentState != null) {
                        _notificationsState.value = currentState.copy(isRefreshing = true, isAppending = false, appendError = null)
                    } else {
                        _notificationsState.value = LoadingState
                    }
                }
                // Append: keeps the list, shows the append indicator and clears a previous append
                // error.
                currentState != null -> {
                    _notificationsState.value = currentState.copy(isAppending = true, appendError = null)
                }
            }

            // Only a non-refresh load with no list showing takes the cache-first path; each
            // emission of the flow replaces the whole list.
            if (!refresh && currentState == null) {
                // First load with no cache — use cache-first flow
                notificationsRepository.getNotificationsWithCache(
                    refresh = false,
                    verbs = _activeFilter.value?.let { NotificationTypeMappings.keywordsFor(it) }
                ).collect { result ->
                    when (result) {
                        is NetworkResult.Success -> {
                            // While mark-all is running or has started since this load began,
                            // normalize the visible list via stampUnread().
                            val value = result.value
                            nextCursor = value.nextCursor
                            // Example: generation 2 when the load began, a mark-all moves it to 3
                            // before the page arrives, so every unread item in the page is shown
                            // as read.
                            val incoming = if (markAllWasRunning || markAllGeneration != currentGeneration) {
                                stampUnread(value.results)
                            } else {
                                value.results
                            }
                            notifications = incoming.toMutableList()
                            _notificationsState.value = NotificationsSuccessState(
                                notifications = notifications.toList(),
                                hasMore = value.hasMore,
                                nextCursor = value.nextCursor,
                            )
                        }
                        is NetworkResult.ApiError -> {
                            _notificationsState.value = NotificationsErrorState(
                                result.message ?: "Failed to load notifications"
                            )
                        }
                        is NetworkResult.EmptyResult -> {
                            _notificationsState.value = NotificationsErrorState(
                                "No data available"
                            )
                        }
                    }
                }
                // Skips the paged branch below; this path never sets loading.
                return@launch
            }

            // Cleared in finally, so a cancelled or failed load does not block later appends.
            loading = true
            try {
                val keywordFilter = _activeFilter.value?.let { NotificationTypeMappings.keywordsFor(it) }
                // A refresh always fetches the first page; an append continues from the stored
                // cursor.
                val cursor = if (refresh) null else nextCursor
                val result = notificationsRepository.getNotifications(cursor = cursor, verbs = keywordFilter)
                // A filter change while the request ran makes the result stale, so it is dropped
                // without touching state.
                if (_activeFilter.value != currentFilter) return@launch
                when (result) {
                    is NetworkResult.Success -> {
                        val data = result.value
                        val incoming = if (markAllWasRunning || markAllGeneration != currentGeneration) stampUnread(data.results) else data.results
                        // For an append, the working list is resynced from the shown state so
                        // deletes, reads and pushes made since are kept.
                        if (!refresh) (_notificationsState.value as? NotificationsSuccessState)?.let { notifications = it.notifications.toMutableList() }
                        // Merge example: list [a, b] and page [b, c] give [a, b, c]; a refresh or
                        // an empty list takes the page as it is.
                        val isFirstLoad = refresh || notifications.isEmpty()
                        if (!isFirstLoad) {
                            val existingIds = notifications.map { it.id }.toSet()
                            notifications.addAll(incoming.filterNot { it.id in existingIds })
                        } else { notifications = incoming.toMutableList() }
                        nextCursor = data.nextCursor
                        _notificationsState.value = NotificationsSuccessState(notifications = notifications.toList(), hasMore = data.hasMore, nextCursor = data.nextCursor)
                    }
                    is NetworkResult.ApiError -> {
                        // With nothing loaded the screen shows the error; otherwise the list
                        // stays, an append shows its message as appendError, and a failed refresh
                        // only ends its spinner.
                        if (notifications.isEmpty()) { _notificationsState.value = NotificationsErrorState(result.message ?: "Failed to load notifications") }
                        else { _notificationsState.update { s -> if (s is NotificationsSuccessState) s.copy(isRefreshing = false, isAppending = false, appendError = if (refresh) null else result.message) else s } }
                    }
                    is NetworkResult.EmptyResult -> {
                        Timber.tag("NotificationsVM")
                        ErrorReporter.reportEmpty()
                    }
                }
            } finally { loading = false }
        }
    }

    // ---- Unread count ----

    private fun updateUnreadCount() {
        // Used by the push callback; only a success changes the badge, so errors and empty results
        // keep the current count.
        viewModelScope.launch {
            val result = fetchFreshUnreadCount() ?: return@launch
            if (result is NetworkResult.Success) {
                _unreadCountState.value = UnreadCountSuccess(result.value)
            }
        }
    }

    /**
     * Unlike updateUnreadCount, errors become ActionError and an empty result resets to Idle; a
     * discarded null result changes nothing.
     */
    fun loadUnreadCount() {
        viewModelScope.launch {
            val result = fetchFreshUnreadCount() ?: return@launch
            when (result) {
                is NetworkResult.Success -> _unreadCountState.value = UnreadCountSuccess(result.value)
                is NetworkResult.ApiError -> _unreadCountState.value = ActionError(result.message ?: "Failed to load unread count")
                is NetworkResult.EmptyResult -> { _unreadCountState.value = UnreadCountState.Idle }
            }
        }
    }

    // ---- Mark as read ----

    fun markAsRead(id: String) {
        // Optimistic: the item shows as read before the call; on ApiError it goes back to unread
        // with readAt cleared and the count is reloaded.
        viewModelScope.launch {
            _notificationsState.update { state ->
                if (state is NotificationsSuccessState)
                    state.copy(notifications = state.notifications.map { if (it.id == id) it.copy(unread = false, readAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(Date())) else it })
                else state
            }
            when (notificationsRepository.markAsRead(id)) {
                is NetworkResult.Success -> {}
                is NetworkResult.ApiError -> {
                    _notificationsState.update { state ->
                        if (state is NotificationsSuccessState)
                            state.copy(notifications = state.notifications.map { if (it.id == id) it.copy(unread = true, readAt = null) else it })
                        else state
                    }
                    loadUnreadCount()
                }
                is NetworkResult.EmptyResult -> {}
            }
        }
    }

    fun startMarkAll(onFailure: ((NetworkResult.ApiError) -> Unit)?) {
        // The badge drops to 0 at once, and the generation is bumped before the job starts, so
        // count fetches and list loads already in flight see the change.
        _unreadCountState.value = UnreadCountSuccess(0)

        // Generation barrier — in-flight unread-count fetches discard their result
        // and in-flight list loads stamp their pages as read.
        markAllGeneration++
        val myGeneration = markAllGeneration
        hasUnreadChanged = false

        // markAllJob is assigned only after launch returns; the loop in fetchFreshUnreadCount
        // picks up such a replacement job.
        markAllJob = scope.launch {
            val markAllResult = notificationsRepository.markAllAsRead()
            // Milliseconds from the monotonic nanoTime clock, not wall-clock time.
            lastMarkAllTime = System.nanoTime() / 1_000_000

            if (onFailure != null && markAllResult is NetworkResult.ApiError) {
                // The callback waits on viewModelScope until this job has completed; if that scope
                // is already cancelled, the block never starts.
                val self = coroutineContext[Job]
                viewModelScope.launch {
                    self?.join()
                    // Only report the failure if no newer mark-all has started.
                    if (myGeneration == markAllGeneration) {
                        onFailure(markAllResult)
                    }
                }
            }
        }
    }

    /**
     * Updates the filter, cancels the in-flight fetch and resets the list to a
     * fresh Loading state.
     */
    fun applyFilter(item: NotificationItem?) {
        // No new load starts here; the state stays LoadingState until loadNotifications is called.
        notificationsJob?.cancel()
        _activeFilter.value = item
        nextCursor = null
        notifications = mutableListOf()
        _notificationsState.value = LoadingState
    }

    /**
     * Every push shows an in-app banner, even when the active filter keeps it out of the list.
     */
    private fun onNewNotification(notification: Notification) {
        viewModelScope.launch {
            // Prefers fullName, then username, then a fixed fallback.
            val displayName = notification.actor?.fullName ?: notification.actor?.username ?: "Brightloop"
            val body = formatNotificationText(context, notification)

            // feedId prefers data.feedId, else the action object id when its type is "feed";
            // communityId is set only for "community" objects.
            inAppNotificationManager.currentNotification.value = InAppNotification(
                id = notification.id,
                title = displayName,
                body = body,
                avatarUrl = notification.actor?.avatarUrl,
                notificationType = notification.verb,
                feedId = notification.data?.feedId
                    ?: notification.actionObjectInfo?.id?.takeIf { notification.actionObjectInfo?.type == "feed" },
                actorId = notification.actor?.id,
                conversationId = notification.actionObjectInfo?.id?.takeIf {
                    // conversationId is set only for these two message verbs.
                    notification.verb == "sent_you_a_message" || notification.verb == "mentioned_you_in_message"
                },
                communityId = notification.actionObjectInfo?.id?.takeIf { notification.actionObjectInfo?.type == "community" },
                commentId = notification.data?.commentId,
            )

            // Duplicate guard — an already listed notification must not bump the unread count again.
            val wasDuplicate = (_notificationsState.value as? NotificationsSuccessState)
                ?.notifications?.any { it.id == notification.id } == true

            val filter = _activeFilter.value
            // A push is listed only with no filter or when its verb maps to the active filter.
            if (filter == null || NotificationTypeMappings.filterForVerb(notification.verb) == filter) {
                // A matching push moves to the top, replacing any copy with the same id; hasMore
                // and nextCursor carry over, and fields not passed take their constructor
                // defaults.
                _notificationsState.update { state ->
                    if (state is NotificationsSuccessState) {
                        // Prepend the new notification — deduplicate then build new immutable list
                        NotificationsSuccessState(
                            notifications = listOf(notification) + state.notifications.filter { it.id != notification.id },
                            hasMore = state.hasMore,
                            nextCursor = state.nextCursor,
                        )
                    } else {
                        // With no list showing, a refresh load starts instead and the state is
                        // returned unchanged.
                        loadNotifications(refresh = true)
                        state
                    }
                }
            }
            if (notification.unread) hasUnreadChanged = true
            // Example: a badge at 5 becomes 6, and an Idle or error count becomes 1; a duplicate
            // id does not bump it.
            if (notification.unread && !wasDuplicate) {
                _unreadCountState.update { state ->
                    if (state is UnreadCountSuccess) UnreadCountSuccess(state.count + 1) else UnreadCountSuccess(1)
                }
            }
        }
    }
}
