/*
 * Exposes one conversation's moderator permissions as screen state and one-shot error events,
 * built from a repository fetch and a shared saver. load picks the conversation and starts a first
 * fetch, refresh fetches again later, and toggle hands changes to the saver. The saver's pending
 * map is read and written under a lock on the saver itself. Its published snapshots and failures
 * flow back through the collectors started in init. Each fetch result, snapshot and failure is
 * used only when it matches the conversation last passed to load.
 */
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
import live.vync.core.network.NetworkSuccess
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationType
import live.vync.features.messaging.moderation.ModerationState
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver
import live.vync.features.messaging.moderation.Snapshot
import live.vync.features.messaging.repository.MessagingRepository

@HiltViewModel
class ModeratorPermissionsViewModel @Inject internal constructor(
    private val repository: MessagingRepository,
    private val saver: ModeratorPermissionsSaver,
) : ViewModel() {

    private val _state = MutableStateFlow(ModeratorPermissionsState())
    val state: StateFlow<ModeratorPermissionsState> = _state.asStateFlow()

    /**
     * tryEmit below never suspends. With no collector the event is dropped, and once four events
     * are waiting for a slow collector, further ones are dropped too.
     */
    private val _events = MutableSharedFlow<ModeratorPermissionsEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<ModeratorPermissionsEvent> = _events.asSharedFlow()

    /**
     * Set only by load. The collectors and loadPermissions compare against it, so results for an
     * earlier conversation are ignored.
     */
    private var currentConversationId: String? = null

    init {
        viewModelScope.launch {
            saver.permissions.collect { snapshots ->
                snapshots[currentConversationId]?.let(::applyPermissions)
            }
        }
        viewModelScope.launch {
            saver.failures.collect { failure ->
                if (failure.conversationId == currentConversationId) {
                    _events.tryEmit(ModeratorPermissionsEvent.Error)
                }
            }
        }
    }

    fun load(conversationId: String) {
        currentConversationId = conversationId
        // Keys and permissions from the previous load stay in the copy until the fetch replaces
        // the whole state. Meanwhile isLoading makes applyPermissions and toggle ignore input.
        _state.update { it.copy(isLoading = true, unavailable = false, loadFailed = false) }
        viewModelScope.launch {
            loadPermissions(conversationId, firstLoad = true)
        }
    }

    fun refresh(conversationId: String) {
        val current = _state.value
        // After a failed first load, only load can recover, because refresh returns here.
        if (current.isLoading || current.loadFailed) return
        // Locks on the saver, which guards pending. While a save is running for this conversation,
        // the entry is only flagged for a re-read and no new fetch starts.
        val refreshInFlight = synchronized(saver) {
            saver.pending[conversationId]?.run {
                if (running) invalidated = true
                running
            } ?: false
        }
        if (refreshInFlight) return
        viewModelScope.launch {
            loadPermissions(conversationId, firstLoad = false)
        }
    }

    /**
     * Turns one moderator permission on or off. Ignored while loading, for keys this conversation
     * doesn't show, and when nothing changes; the saver sends it and publishes what is shown.
     */
    fun toggle(conversationId: String, key: String, enabled: Boolean) {
        val current = _state.value
        if (current.isLoading || key !in current.keys || current.permissions.allows(key) == enabled) return
        saver.enqueue(conversationId, key, enabled)
    }

    /**
     * Fetches the conversation and shows its moderator permissions.
     *
     * The fetched permissions are stored in the pending entry when it holds none yet, or when
     * its retry count is unchanged since the fetch started; while a save is in flight the entry
     * is only flagged instead.
     */
    private suspend fun loadPermissions(conversationId: String, firstLoad: Boolean) {
        // Read before the fetch so a change of the retry count during the request can be detected.
        // For example, if 0 is captured and the entry is at 1 afterwards, with permissions already
        // held and no save running, the fetched map is dropped.
        val generation = synchronized(saver) { saver.pending[conversationId]?.retried ?: 0 }
        val response = repository.getConversation(conversationId)
        if (conversationId != currentConversationId) return
        // Any non-success response counts as no conversation. A refresh then keeps what is shown,
        // while a first load ends in loadFailed.
        val conversation = (response as? NetworkSuccess)?.data as Conversation?
        if (!firstLoad && conversation == null) return
        val perms = conversation?.moderatorPermissions
        // Permissions count as editable only when the viewer's canEditPermissions is explicitly
        // true. Null viewer permissions make the screen unavailable.
        val accepted = conversation != null &&
            perms != null &&
            conversation.viewerPermissions?.canEditPermissions == true
        when {
            conversation == null -> _state.value = ModeratorPermissionsState(isLoading = false, loadFailed = true)
            perms == null || !accepted ->
                _state.value = ModeratorPermissionsState(isLoading = false, unavailable = true)
            else -> {
                synchronized(saver) {
                    val pending = saver.pending.getOrPut(conversationId) { ModerationState() }
                    when {
                        pending.permissions == null -> {
                            pending.permissions = perms
                            saver.publish(conversationId, pending)
                        }
                        pending.running -> {
                            pending.invalidated = true
                        }
                        pending.retried == generation -> {
                            pending.permissions = perms
                            saver.publish(conversationId, pending)
                        }
                    }
                }
                val keys = when (conversation.conversationType) {
                    ConversationType.GROUP -> listOf("can_add_members", "can_remove_members", "can_ban", "can_pin", "can_delete_messages")
                    ConversationType.COMMUNITY_ROOM -> listOf("can_pin", "can_delete_messages", "can_mute")
                    ConversationType.CHANNEL -> listOf("can_pin", "can_delete_messages")
                    // These types show no keys, so toggle ignores every key for them.
                    ConversationType.INDIVIDUAL, ConversationType.UNKNOWN -> emptyList()
                }
                // Prefers the snapshot the saver has already published for this conversation over
                // the fetched map, so what the saver shows stays on screen.
                val shown = saver.permissions.value[conversationId]?.shown ?: perms
                _state.value = ModeratorPermissionsState(isLoading = false, keys = keys, permissions = shown)
            }
        }
    }

    /**
     * Snapshots replace permissions only on a loaded, available screen. Keys are never changed
     * here, so a snapshot can't revive a failed or unavailable state.
     */
    private fun applyPermissions(snapshot: Snapshot) {
        _state.update { state ->
            if (state.isLoading || state.loadFailed || state.unavailable) state
            else state.copy(permissions = snapshot.shown)
        }
    }
}
