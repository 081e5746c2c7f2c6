/*
 * Keeps one livestream room's chat as an in-memory list and publishes it through a StateFlow. The
 * list is fed from three places: history loaded from the repository, the local user's own
 * messages, and messages and deletions pushed by the server. A local message appears at once under
 * a temporary id and is swapped for the server's copy when a matching server message arrives.
 * Every change edits messageList and then publishes a fresh copy to messages. Reaction taps go
 * through a batcher that sends them to the repository, and reactionTotal only rises, whether the
 * total comes from a send reply or from the realtime stream.
 */
package live.vync.features.livestream.chat

import timber.log.Timber
import reporting.ErrorReporter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.TransientRetry
import live.social.features.cylara.chat.CylaRaChatService
import live.social.features.cylara.chat.CursorState
import live.social.features.cylara.chat.DeleteResult
import live.vync.features.livestream.models.LivestreamMessage
import live.vync.features.livestream.reactions.ReactionBatcher
import live.vync.features.livestream.repository.LivestreamRepository
/**
 * Manages livestream chat: the message list, reactions and chat history.
 */
class LivestreamChatManager(
    internal val userId: String,
    private val displayName: String,
    private val avatarUrl: String,
    private val repository: LivestreamRepository?,
    private val gifterStyleCache: CursorState
) : CylaRaChatService {
    /**
     * Needed by flushReactions, which sends nothing while this is null; server-pushed messages use
     * an empty room id in that case.
     */
    var roomId: String? = null

    private val _messages = MutableStateFlow<List<LivestreamMessage>>(emptyList())
    val messages: StateFlow<List<LivestreamMessage>> = _messages.asStateFlow()

    /**
     * Working copy that is changed in place and never exposed; collectors only see the snapshot
     * copies pushed into _messages.
     */
    private val messageList = ArrayList<LivestreamMessage>()

    /** Max messages to keep in memory. */
    private val maxMessages = 1000

    /**
     * Runs on the main dispatcher, so server-message and deletion updates touch messageList there;
     * the SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // Reaction total
    private val _reactionTotal = MutableStateFlow(0)
    /**
     * Raised by both flushReactions and applyServerReaction but never lowered, so an older,
     * smaller total arriving late is ignored.
     */
    val reactionTotal: StateFlow<Int> = _reactionTotal.asStateFlow()

    // Reaction events
    private val _reactionEvents = MutableSharedFlow<Int>(extraBufferCapacity = 64)
    /**
     * The extra buffer lets tryEmit return without suspending; once 64 counts are waiting on a
     * slow collector, tryEmit fails and that count is lost.
     */
    val reactionEvents: SharedFlow<Int> = _reactionEvents.asSharedFlow()

    // Mute events
    private val _muteEvents = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val muteEvents: SharedFlow<String> = _muteEvents.asSharedFlow()

    // Server-created chat messages
    private val _chatEvents = MutableSharedFlow<LivestreamMessage>(
        extraBufferCapacity = 64,
        onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
    )
    /**
     * With DROP_OLDEST, emit never suspends; a collector more than 64 events behind loses the
     * oldest ones.
     */
    val chatEvents: SharedFlow<LivestreamMessage> = _chatEvents.asSharedFlow()

    // Once set, chat history is no longer loaded
    var isClosed = false

    // Callback for kick events
    private var kickedListener: ((String) -> Unit)? = null
    fun setOnKickedListener(listener: (String) -> Unit) { kickedListener = listener }

    /**
     * Drops any message whose id is already present, so a repeated server push is shown once; the
     * check scans the whole list.
     */
    private fun appendMessage(message: LivestreamMessage) {
        val exists = messageList.any { it.id == message.id }
        if (exists) return

        messageList.add(message)
        // Trims from the front: adding message 1001 removes the oldest entry, so the list never
        // exceeds maxMessages.
        if (messageList.size > maxMessages) {
            messageList.removeAt(0)
        }
        _messages.value = messageList.toList()
    }

    private fun replaceMessages(newMessages: List<LivestreamMessage>) {
        // List equality compares element by element, so an identical list publishes nothing; the
        // new list is taken as it is, with no size cap.
        if (newMessages == messageList) return

        messageList.clear()
        messageList.addAll(newMessages)
        _messages.value = messageList.toList()
    }

    /**
     * Load chat history from backend for a room.
     */
    suspend fun loadChatHistory(roomId: String) {
        // History is skipped entirely once the chat is closed or when there is no repository.
        if (isClosed || repository == null) return
        try {
            // Retry transient failures before giving up.
            val result = TransientRetry.retry {
                repository.getChatHistory(roomId)
            }
            when (result) {
                is NetworkSuccess -> {
                    val history = result.data.messages.map { msg ->
                        // Sync gifter style data from history into the cache
                        val gifterInfo = msg.userInfo
                        // Each history sender's gifter fields are passed to the cache before the
                        // message is built.
                        gifterStyleCache.updateIfMatch(
                            gifterInfo.id,
                            gifterInfo.gifterLevel,
                            gifterInfo.gifterBadgeTier,
                            gifterInfo.gifterStyleOff
                        )
                        LivestreamMessage(
                            id = msg.id,
                            roomId = msg.roomId ?: roomId,
                            userId = msg.userInfo.id,
                            displayName = msg.userInfo.displayName,
                            avatarUrl = msg.userInfo.avatarUrl,
                            message = msg.message,
                            timestamp = try {
                                // A createdAt that is null or not an ISO-8601 instant falls back
                                // to the current time instead of failing the whole load.
                                java.time.Instant.parse(msg.createdAt).toEpochMilli()
                            } catch (_: Exception) { System.currentTimeMillis() },
                            verificationBadges = msg.userInfo.verificationBadges,
                            gifterLevel = msg.userInfo.gifterLevel,
                            gifterBadgeTier = msg.userInfo.gifterBadgeTier,
                            gifterStyleOff = msg.userInfo.gifterStyleOff
                        )
                    }
                    // Apply the history on the main thread
                    withContext(Dispatchers.Main) {
                        // History replaces, not merges, the current list, and it does so on Main,
                        // where the scope's coroutines also change messageList.
                        replaceMessages(history)
                    }
                }
                is ApiError2 -> {
                    Timber.tag("LivestreamChatManager")
                    ErrorReporter.reportApiError()
                }
                is EmptyResult -> Unit
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's cancellation still propagates instead of
            // being reported as an error.
            if (e is CancellationException) throw e
            Timber.tag("LivestreamChatManager")
            ErrorReporter.reportException(e)
        }
    }

    private suspend fun flushReactions(pending: Map<String, Int>) {
        // Without a room or repository the batch is returned from without being sent.
        val activeRoomId = roomId ?: return
        val repo = repository ?: return
        val result = repo.sendReactions(
            roomId = activeRoomId,
            reactions = pending
        )
        if (result is NetworkSuccess) {
            val total = result.data.total
            // Example: local total 120 and reply total 118 leaves 120; a reply of 125 raises it to
            // 125.
            if (total > _reactionTotal.value) {
                _reactionTotal.value = total
            }
        }
    }

    fun sendMessage(text: String, roomId: String) {
        val trimmed = text.trim()
        // Text that is blank after trimming is not shown or sent.
        if (trimmed.isEmpty()) return
        val now = System.currentTimeMillis()
        val optimisticId = "optimistic-$now"
        appendMessage(
            LivestreamMessage(
                optimisticId,
                roomId,
                userId,
                displayName,
                avatarUrl,
                trimmed,
                now,
                false,
                gifterLevel = gifterStyleCache.offset,
                gifterBadgeTier = gifterStyleCache.limit,
                gifterStyleOff = gifterStyleCache.pinned
            )
        )
        // The send result is not checked; the temporary entry stays until a matching server
        // message replaces it.
        scope.launch(Dispatchers.IO) {
            repository?.sendMessage(roomId, trimmed)
        }
    }

    fun applyServerChatMessage(
        messageId: String,
        userId: String,
        displayName: String,
        avatarUrl: String,
        message: String,
        createdAt: String,
        emotes: List<Map<String, Any?>>,
        gifterLevel: Int?,
        gifterBadgeTier: Int?,
        gifterStyleOff: Boolean?
    ) {
        // The cache is updated right away, before the message itself is applied on Main.
        gifterStyleCache.updateIfMatch(userId, gifterLevel, gifterBadgeTier, gifterStyleOff)
        scope.launch {
            val newMsg = LivestreamMessage(
                id = messageId,
                roomId = roomId ?: "",
                userId = userId,
                displayName = displayName,
                avatarUrl = avatarUrl,
                message = message,
                timestamp = try {
                    java.time.Instant.parse(createdAt).toEpochMilli()
                } catch (_: Exception) { System.currentTimeMillis() },
                verificationBadges = emptyList(),
                gifterLevel = gifterLevel,
                gifterBadgeTier = gifterBadgeTier,
                gifterStyleOff = gifterStyleOff
            )
            // Matches the first temporary entry with the same sender and text. Example: if "hi"
            // was sent twice, the first echo replaces the earlier one.
            val optimisticIndex = messageList.indexOfFirst {
                it.id.startsWith("optimistic-") && it.userId == userId && it.message == message
            }
            // If the server id is already listed, the message goes to appendMessage, whose
            // duplicate check leaves the list unchanged.
            if (optimisticIndex >= 0 && messageList.none { it.id == messageId }) {
                replaceMessages(messageList.toMutableList().apply { set(optimisticIndex, newMsg) })
            } else {
                appendMessage(newMsg)
            }
            // Emitted for every call, even when the list did not change.
            _chatEvents.emit(newMsg)
        }
    }

    fun applyServerMessageDeleted(messageId: String) {
        scope.launch {
            // An unknown id filters to an equal list, so replaceMessages publishes nothing.
            val filtered = messageList.filter { it.id != messageId }
            replaceMessages(filtered)
        }
    }

    override suspend fun deleteMessage(channelId: String, messageId: String): DeleteResult {
        // Without a repository the delete fails at once and the list is untouched.
        val repository = repository ?: return DeleteResult.FAILED
        // The inner launch resumes the continuation once, guarded by isResumed, with the server's
        // answer.
        return scope.async {
            suspendCoroutine { continuation ->
                var isResumed = false

                scope.launch {
                    // The message leaves the list at once and comes back at its place if the
                    // server refuses the delete.
                    val index = messageList.indexOfFirst { it.id == messageId }
                    val removed = messageList.getOrNull(index)
                    if (removed != null) replaceMessages(messageList.filter { it.id != messageId })
                    // Any result other than NetworkSuccess counts as a failed delete.
                    val deleted = repository.deleteChatMessage(roomId = channelId, messageId = messageId) is NetworkSuccess
                    if (!deleted && removed != null && messageList.none { it.id == messageId }) {
                        // Restores the message at its old index, clamped to the current size.
                        // Example: index 5 in a list now 3 long puts it at position 3. Nothing is
                        // restored if the message is already back in the list.
                        replaceMessages(messageList.toMutableList().apply { add(index.coerceAtMost(size), removed) })
                    }
                    if (!isResumed) {
                        isResumed = true
                        continuation.resume(if (deleted) DeleteResult.DELETED else DeleteResult.FAILED)
                    }
                }
            }
        }.await()
    }

    override suspend fun reportMessage(
        roomId: String,
        messageId: String,
        category: String,
        reason: String,
        freeTextReason: String
    ): BaseResult<*> {
        // With no repository the report resolves to an ApiError2 wrapping an IllegalStateException
        // and makes no call.
        return repository?.reportChatMessage(roomId, messageId, category, reason, freeTextReason)
            ?: ApiError2(cause = IllegalStateException("No chat repository"))
    }

    /**
     * Another viewer's reactions, as the room's realtime stream reports them: the total only
     * grows, and the count of new reactions floats up on screen.
     */
    fun applyServerReaction(total: Int, reactions: Map<String, Any?>) {
        if (total > _reactionTotal.value) _reactionTotal.value = total
        // Non-numeric values count as zero. Example: 3, 2.0 and "x" give 5; a zero count emits
        // nothing.
        val count = reactions.values.sumOf { (it as? Number)?.toInt() ?: 0 }
        if (count > 0) _reactionEvents.tryEmit(count)
    }

    /** Sends a reaction of this kind; taps are batched before they reach the room. */
    fun addReaction(key: String) {
        // Taps are dropped when there is no repository, since a flush could not send them.
        if (repository != null) reactionBatcher.tap(key)
    }

    /**
     * Built at construction after scope is set; each batch the batcher releases goes to
     * flushReactions.
     */
    private val reactionBatcher = ReactionBatcher(
        scope = scope,
        flushBlock = { pending -> flushReactions(pending) }
    )

}
