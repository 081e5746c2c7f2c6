package live.vync.features.messaging.moderation

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.vync.core.network.ApiError2
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.session.UserSessionService
import live.vync.features.messaging.repository.MessagingRepository

/** Queues a moderator's permission changes per conversation and sends them to the server one at
a time, publishing what to show for each conversation in the meantime. */
@Singleton
internal class ModeratorPermissionsSaver @Inject constructor(
    private val repository: MessagingRepository,
    @Named("ApplicationScope") private val scope: CoroutineScope,
    sessionService: UserSessionService,
) {
    /**
     * Guarded by this instance's lock. Entries are never removed, so a drain keeps using the state
     * object it read at its start.
     */
    internal val pending = HashMap<String, ModerationState>()

    private val permissionsState = MutableStateFlow<Map<String, Snapshot>>(emptyMap())

    /** What to show for each conversation: the last known permissions with the change being sent
    and the queued ones applied, keyed by conversation id. */
    val permissions: StateFlow<Map<String, Snapshot>> = permissionsState.asStateFlow()

    /**
     * With no subscriber, or with 16 failures still unread, tryEmit drops the failure instead of
     * suspending the sender.
     */
    private val failureSource = MutableSharedFlow<Failure>(extraBufferCapacity = 16)

    /** Changes the server rejected, for whoever sent them to report. */
    val failures: SharedFlow<Failure> = failureSource.asSharedFlow()

    /** A session event marks the known permissions as stale, so the next drain re-reads them. */
    init {
        // Undispatched, collection starts on the constructing thread before the constructor
        // returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            sessionService.userEventsFlow.collect {
                synchronized(this@ModeratorPermissionsSaver) {
                    for (state in pending.values) {
                        // Conversations whose permissions were never read have nothing to mark as
                        // stale.
                        if (state.permissions != null) state.invalidated = true
                    }
                }
            }
        }
    }

    /** Queue one change for a conversation. Only one drain runs per conversation at a time. */
    fun enqueue(conversationId: String, key: String, enabled: Boolean) {
        val squad: Boolean
        synchronized(this) {
            val state = pending.getOrPut(conversationId) { ModerationState() }
            // A later change to the same key replaces one that is still queued.
            state.queue[key] = enabled
            state.retried++
            squad = state.running
            // Setting this under the lock means only the first caller launches a drain. Later
            // calls only add to the queue.
            state.running = true
            publish(conversationId, state)
        }
        if (!squad) {
            scope.launch { drain(conversationId) }
        }
    }

    private suspend fun drain(conversationId: String) {
        val state = synchronized(this) { pending[conversationId] } ?: return
        var done = false
        try {
            while (true) {
                var next: Send? = null
                var invalidated = false
                synchronized(this) {
                    // Queued changes are always sent before any re-read, so a re-read only runs
                    // when the queue is empty.
                    val key = state.queue.keys.firstOrNull()
                    val enabled = key?.let { state.queue.remove(it) }
                    if (key != null && enabled != null) {
                        // The change being sent stays shown until the server answers.
                        state.sending = key to enabled
                        next = Send(key, enabled)
                    } else if (state.invalidated) {
                        state.invalidated = false
                        invalidated = true
                    } else {
                        state.running = false
                        // Running is cleared under the same lock that enqueue checks, so a change
                        // queued after this point starts a new drain.
                        done = true
                        publish(conversationId, state)
                        return
                    }
                }
                val change = next
                when {
                    change != null -> send(conversationId, state, change)
                    invalidated -> reread(conversationId, state)
                }
            }
        } finally {
            if (!done) {
                // Cancelled or failed: let the next enqueue start a new drain.
                synchronized(this) {
                    state.running = false
                    state.sending = null
                    publish(conversationId, state)
                }
            }
        }
    }

    internal fun publish(conversationId: String, state: ModerationState) {
        // Nothing is shown for a conversation until its permissions are first known.
        val permissions = state.permissions ?: return
        val sending = state.sending
        val shown = if (sending != null) {
            permissions.with(sending.first, sending.second)
        } else {
            permissions
        }
        // Changes still queued are shown as if already accepted.
        val overlaid = state.queue.entries.fold(shown) { current, (key, enabled) ->
            current.with(key, enabled)
        }
        val snapshot = Snapshot(overlaid)
        permissionsState.update { it + (conversationId to snapshot) }
    }

    /** Fetch the conversation again and take its permissions, unless new changes were queued
    in the meantime. */
    private suspend fun reread(conversationId: String, state: ModerationState) {
        // A failed fetch leaves the permissions unchanged. The stale mark was already cleared, so
        // no retry follows until another event or failure.
        val fresh = (repository.getConversation(conversationId) as? NetworkSuccess)
            ?.value
            ?.moderatorPermissions
        synchronized(this) {
            // A change queued during the fetch will be sent, and its answer replaces the
            // permissions.
            if (fresh != null && state.queue.isEmpty()) {
                state.permissions = fresh
                state.retried++
                publish(conversationId, state)
            }
        }
    }

    private suspend fun send(
        conversationId: String,
        state: ModerationState,
        change: Send,
    ) {
        // Runs outside the lock, so enqueue calls are not blocked while the request is in flight.
        val result = repository.updateModeratorPermissions(conversationId, change.key, change.on)
        synchronized(this) {
            state.sending = null
            state.retried++
            when (result) {
                is NetworkSuccess -> state.permissions = result.value
                // A 4xx is a plain refusal; any other failure leaves the server's state unknown,
                // so it is read again.
                is ApiError2 ->
                    if (result.httpStatus !in 400..499) state.invalidated = true
                is EmptyResult -> Unit
            }
            publish(conversationId, state)
        }
        if (result is ApiError2) {
            failureSource.tryEmit(Failure(conversationId, result))
        }
    }
}
