/*
 * Keeps one realtime connection through the Centrifuge client library. It rebuilds the connection
 * with a fresh token after transport errors, after a network comes back and when the user changes,
 * and it closes it on any session event. Callers ask for channels through subscribe.
 * desiredChannels holds what they want across client swaps, while subscriptions and
 * pendingSubscriptions track what the current client holds or is still waiting to create. Incoming
 * publications are handed to a relay whose consumer is handleEvent, which passes live-room and
 * game channels on raw and decodes every other payload by its type field into one of the typed
 * shared flows. One lock guards the channel bookkeeping and the client swap.
 */
package live.social.features.messaging.websocket

import timber.log.Timber
import reporting.ErrorReporter
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.JoinEvent
import io.github.centrifugal.centrifuge.LeaveEvent
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionOptions
import io.github.centrifugal.centrifuge.SubscriptionTokenEvent
import io.github.centrifugal.centrifuge.SubscriptionTokenGetter
import io.github.centrifugal.centrifuge.TokenCallback
import java.io.IOException
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.chat.models.LLM_EVENT_TYPES
import live.vync.features.messaging.api.GalvatoSubscriptionRequest
import live.vync.features.messaging.api.MessagingApi
import live.social.features.messaging.models.ConnectionState
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageSender
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ReplyToMessage

/**
 * Galvato client for real-time messaging: keeps one connection per user,
 * tracks channel subscriptions and fans incoming publications out to typed flows.
 */
@Singleton
class VyncGalvatoClient @Inject constructor(
    private val messagingApi: MessagingApi,
    @ApplicationContext private val appContext: Context,
    private val userSessionService: UserSessionService,
) {
    companion object {
        private const val TAG = "VyncGalvatoClient"
        /**
         * Upper bound on the backoff base in scheduleReconnect, reached from attempt 5 onward,
         * where 2^5 s = 32000 ms is cut to 30000 ms.
         */
        private const val MAX_RECONNECT_DELAY_MS = 30000L
        // The realtime endpoint sits on the API host; ServerAddress points it at another machine.
        private const val GALVATO_URL = "wss://api.app.example/connection/websocket"
    }

    /**
     * SupervisorJob keeps one failing child (a reconnect, a token fetch, a parked subscribe) from
     * cancelling the others, and all network and token work runs on Dispatchers.IO.
     */
    @JvmField internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The live library client, or null before the first connect and after disconnect; connect and
     * disconnect swap it only while holding lock.
     */
    @JvmField internal var galvatoClient: Client? = null
    /**
     * User of the current or most recent connection. disconnect leaves it set, so stopped, not a
     * null userId, is what blocks reconnects after a session event. attemptReconnect refuses to
     * run while it is null, that is, before the first connect.
     */
    private var userId: String? = null
    /**
     * At most one pending reconnect: every writer cancels the previous job before storing a new
     * one or clearing it.
     */
    @JvmField internal var reconnectJob: Job? = null
    /**
     * Guards subscriptions, pendingSubscriptions, desiredChannels, the lookup in tokenProviders
     * and the client swap in connect and disconnect.
     */
    @JvmField internal val lock = Any()

    /**
     * Channels with a Subscription object on the current client, keyed by channel name; emptied
     * whenever the client is replaced or closed.
     */
    @JvmField internal val subscriptions = mutableMapOf<String, Subscription>()
    /**
     * Channels parked until a client exists and reaches CONNECTED. subscribe only adds a channel
     * here when it is in neither collection, and removes it again before retrying.
     */
    @JvmField internal val pendingSubscriptions = mutableSetOf<String>()
    /**
     * Channels callers still want. Unlike the two collections above, connect keeps it across a
     * client swap, so parked retries still go ahead after a reconnect; only unsubscribe and
     * disconnect remove entries.
     */
    @JvmField internal val desiredChannels = mutableSetOf<String>()
    /**
     * ignoreUnknownKeys lets each event class take only the fields it declares from the shared
     * payload, and the same string is decoded once for the type and again by the handler.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Feeds the backoff exponent in scheduleReconnect: the scheduled job stores attempts + 1
     * before retrying, and onAvailable resets it to 0.
     */
    @JvmField internal var reconnectAttempts = 0
    /**
     * Set by disconnect and cleared by connect; while it is true, scheduleReconnect, onAvailable,
     * onError's retry and subscribe's reconnect trigger do nothing.
     */
    private var stopped = false

    /**
     * Any emission from the session's user event flow, whatever the event, closes the connection
     * and forgets all wanted channels.
     */
    init {
        scope.launch {
            userSessionService.userEventsFlow.collect { disconnect() }
        }
    }

    /**
     * This class writes only CONNECTING, DISCONNECTED and FAILED; attemptReconnect, subscribe and
     * connect read it to decide whether a new connection is needed.
     */
    @JvmField internal val _connectionState = MutableStateFlow(ConnectionState.DISCONNECTED)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Every flow here has no replay: an event emitted while nobody collects is dropped, and once
     * the extra buffer is full, emit suspends the emitting handler until collectors catch up.
     */
    private val _newMessage = MutableSharedFlow<Message>(extraBufferCapacity = 64)
    val newMessage: SharedFlow<Message> = _newMessage.asSharedFlow()

    private val _messageUpdated = MutableSharedFlow<MessageUpdatedEvent>(extraBufferCapacity = 16)
    val messageUpdated: SharedFlow<MessageUpdatedEvent> = _messageUpdated.asSharedFlow()

    /**
     * Pairs of conversation id and message id.
     */
    private val _messageDeleted = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 16)
    val messageDeleted: SharedFlow<Pair<String, String>> = _messageDeleted.asSharedFlow()

    /**
     * Triples of user id, conversation id and whether typing started (true) or stopped (false).
     */
    private val _typing = MutableSharedFlow<Triple<String, String, Boolean>>(extraBufferCapacity = 32)
    val typing: SharedFlow<Triple<String, String, Boolean>> = _typing.asSharedFlow()

    /**
     * Pairs of message id and the reaction built from the event.
     */
    private val _reactionAdded = MutableSharedFlow<Pair<String, MessageReaction>>(extraBufferCapacity = 16)
    val reactionAdded: SharedFlow<Pair<String, MessageReaction>> = _reactionAdded.asSharedFlow()

    /**
     * Triples of message id, user id and emoji.
     */
    private val _reactionRemoved = MutableSharedFlow<Triple<String, String, String>>(extraBufferCapacity = 16)
    val reactionRemoved: SharedFlow<Triple<String, String, String>> = _reactionRemoved.asSharedFlow()

    /**
     * Triples of conversation id, the reader's user id and the ids of the messages read.
     */
    private val _readReceipt = MutableSharedFlow<Triple<String, String, List<String>>>(extraBufferCapacity = 32)
    val readReceipt: SharedFlow<Triple<String, String, List<String>>> = _readReceipt.asSharedFlow()

    /**
     * Pairs of conversation id and unread count, emitted only for conversation updates that carry
     * a count.
     */
    private val _conversationMetadata = MutableSharedFlow<Pair<String, Int>>(extraBufferCapacity = 16)
    val conversationMetadata: SharedFlow<Pair<String, Int>> = _conversationMetadata.asSharedFlow()

    /**
     * Pairs of user id and online flag, fed both by presence_update events and by the join and
     * leave notifications.
     */
    private val _presenceUpdate = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 16)
    val presenceUpdate: SharedFlow<Pair<String, Boolean>> = _presenceUpdate.asSharedFlow()

    /**
     * Raw JSON of LLM events, passed through undecoded.
     */
    private val _llmEvent = MutableSharedFlow<String>(extraBufferCapacity = 64)
    val llmEvent: SharedFlow<String> = _llmEvent.asSharedFlow()

    private val _conversationUpdated = MutableSharedFlow<ConversationUpdatedEvent>(extraBufferCapacity = 16)
    val conversationUpdated: SharedFlow<ConversationUpdatedEvent> = _conversationUpdated.asSharedFlow()

    /**
     * Carries only the conversation id; the same holds for removedFromConversation and
     * groupInvited below.
     */
    private val _roomPolicyChanged = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val roomPolicyChanged: SharedFlow<String> = _roomPolicyChanged.asSharedFlow()

    private val _removedFromConversation = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val removedFromConversation: SharedFlow<String> = _removedFromConversation.asSharedFlow()

    private val _groupInvited = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val groupInvited: SharedFlow<String> = _groupInvited.asSharedFlow()

    private val _messageRequestDecided = MutableSharedFlow<MessageRequestEvent>(extraBufferCapacity = 16)
    val messageRequestDecided: SharedFlow<MessageRequestEvent> = _messageRequestDecided.asSharedFlow()

    private val _groupInviteAnswered = MutableSharedFlow<GroupInviteAnsweredEvent>(extraBufferCapacity = 16)
    val groupInviteAnswered: SharedFlow<GroupInviteAnsweredEvent> = _groupInviteAnswered.asSharedFlow()

    private val _callEvent = MutableSharedFlow<CallEvent>(extraBufferCapacity = 16)
    val callEvent: SharedFlow<CallEvent> = _callEvent.asSharedFlow()

    /**
     * Pairs of live-room id (the channel name without its liveroom: prefix) and the raw payload.
     */
    private val _liveRoomEvent = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 64)
    val liveRoomEvents: SharedFlow<Pair<String, String>> = _liveRoomEvent.asSharedFlow()

    // Hands publications to handleEvent in the order they arrive.
    private val liveRoomConsumer: suspend (Pair<String, String>) -> Unit = { (channel, data) -> handleEvent(channel, data) }
    @JvmField internal val liveRoomRelay = OrderedPublicationRelay(scope, liveRoomConsumer as Function2<*, *, *>)
    // Other channels' publications get a relay of their own, so they too arrive in order.
    private val publicationRelay = OrderedPublicationRelay(scope, liveRoomConsumer as Function2<*, *, *>)

    /**
     * Emptied by disconnect and trimmed per channel by unsubscribe.
     */
    private val pendingCalls = mutableSetOf<String>()

    private val _pendingEvents = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 16)
    val pendingEvents: SharedFlow<Pair<String, String>> = _pendingEvents.asSharedFlow()

    /**
     * Pairs of the full game: channel name, prefix kept, and the raw payload.
     */
    private val _gameEvent = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 64)
    val gameEvent: SharedFlow<Pair<String, String>> = _gameEvent.asSharedFlow()

    init {
        realtime.RealtimeGate.attach(connectionState)
        try {
            // The network callback is registered once for the life of this singleton. If anything
            // here throws, the failure is logged and the client runs without the callback.
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()

            val networkCallback = object : ConnectivityManager.NetworkCallback() {
                // A network that becomes available restarts from attempt 0 and reconnects at once,
                // without backoff, replacing any delayed retry. This is also what resumes
                // reconnecting after scheduleReconnect returned early while offline.
                override fun onAvailable(network: Network) {
                    if (!stopped && userId != null) {
                        reconnectAttempts = 0
                        reconnectJob?.cancel()
                        reconnectJob = scope.launch {
                            attemptReconnect()
                        }
                    }
                }
            }

            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logWarning()
        }
    }

    /**
     * Set as options.tokenGetter in every connect, so all clients built by this singleton share
     * this one instance.
     */
    private val eventListener = ConnectionTokenGetter(this)

    /**
     * Keys are channel prefixes. mutableMapOf keeps insertion order and the first match wins: with
     * chat: registered before chat:vip, the channel chat:vip1 uses the chat: provider.
     * resolveSubscriptionToken reads the map under lock.
     */
    val tokenProviders = mutableMapOf<String, suspend (String) -> String?>()

    /**
     * Resolves a subscription token for [channel]: the first registered provider whose
     * prefix matches the channel is used, otherwise the backend API is asked.
     */
    @Throws(IOException::class)
    suspend fun resolveSubscriptionToken(channel: String): String? {
        // Only the lookup is locked; the provider itself runs outside lock, so a slow provider
        // does not hold up connect or subscribe.
        val provider = synchronized(lock) {
            tokenProviders.entries.find { channel.startsWith(it.key) }?.value
        }

        // No matching prefix, so the backend is asked. A non-2xx reply returns null, and a 2xx
        // reply without a token is logged and also returns null. Errors from the call itself
        // escape as declared.
        if (provider == null) {
            val response = messagingApi.getGalvatoSubscriptionToken(
                GalvatoSubscriptionRequest(channel = channel),
            )
            if (!response.isSuccessful) {
                Timber.tag(TAG)
                ErrorReporter.logError(channel, response.code(), response.errorBody()?.string().orEmpty())
                return null
            }
            val token = response.body()?.token
            if (token == null) {
                Timber.tag(TAG)
                ErrorReporter.logError(channel)
            }
            return token
        }

        // A throwing provider yields null with a warning, and a provider that returns null is
        // logged as an error; either way the caller receives null.
        val result = runCatching { provider(channel) }
        if (result.exceptionOrNull() != null) {
            Timber.tag(TAG)
            ErrorReporter.logWarning(channel)
        }
        val token = result.getOrNull()
        if (result.isSuccess && token == null) {
            Timber.tag(TAG)
            ErrorReporter.logError(channel)
        }
        return token
    }

    private suspend fun attemptReconnect() {
        // userId is read once, so a concurrent connect for another user cannot change whom this
        // attempt connects.
        val currentUserId = userId
        if (currentUserId == null) {
            Timber.tag(TAG)
            ErrorReporter.logDebug()
            return
        }
        val state = connectionState.value
        // Skips the token fetch when a connection is already live or starting; FAILED and
        // DISCONNECTED go on.
        if (state == ConnectionState.CONNECTED || state == ConnectionState.CONNECTING) return

        try {
            // Every attempt fetches a new connection token. A failed reply or any exception
            // schedules the next backed-off attempt, so retries go on until connect is reached,
            // the device goes offline or stopped is set.
            val response = messagingApi.getGalvatoToken()
            val tokenResponse = response.body()
            if (!response.isSuccessful || tokenResponse == null) {
                Timber.tag(TAG)
                ErrorReporter.logError()
                scheduleReconnect()
                return
            }
            connect(tokenResponse.token, currentUserId)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logWarning()
            scheduleReconnect()
        }
    }

    private suspend fun handleEvent(channel: String, data: String) {
        // liveroom: and game: channels skip JSON decoding. For example, liveroom:42 reaches
        // liveRoomEvents as 42 with its payload untouched, while game:7 keeps its full name.
        if (channel.startsWith("liveroom:")) {
            _liveRoomEvent.emit(channel.removePrefix("liveroom:") to data)
            return
        }
        if (channel.startsWith("game:")) {
            _gameEvent.emit(channel to data)
            return
        }
        try {
            // Branches are tested top to bottom, so a type listed in two sets goes to the earlier
            // branch. Unknown types are logged at info level and dropped, and a payload whose type
            // cannot be decoded is logged as a warning.
            val event = json.decodeFromString(GalvatoEvent.serializer(), data)
            val type = event.type
            when {
                type == "new_message" -> handleNewMessage(data)
                type == "message_updated" -> handleMessageUpdated(data)
                type == "message_deleted" -> handleMessageDeleted(data)
                type == "typing_started" -> handleTypingStarted(data)
                type == "typing_stopped" -> handleTypingStopped(data)
                type == "reaction_added" -> handleReactionAdded(data)
                type == "reaction_removed" -> handleReactionRemoved(data)
                type == "read_receipt" -> handleReadReceipt(data)
                type == "presence_update" -> handlePresenceUpdate(data)
                type == "conversation_updated" -> handleConversationUpdated(data)
                type in MessagingEventSets.roomRulesEvents -> handleRoomPolicyChanged(data)
                type in MessagingEventSets.removedFromConversationEvents -> handleRemovedFromConversation(data)
                type in MessagingEventSets.groupInvitedEvents -> handleGroupInvited(data)
                type in MessagingEventSets.messageRequestEvents -> handleMessageRequestDecided(data)
                type in MessagingEventSets.groupInviteAnsweredEvents -> handleGroupInviteAnswered(data)
                type == "call_invited" ||
                    type == "call_declined" ||
                    type == "call_canceled" ||
                    type == "call_ended" ||
                    type == "call_participant_joined" ||
                    type == "call_participant_left" -> handleCallEvent(data)
                type in LLM_EVENT_TYPES -> handleLLMEvent(data)
                else -> {
                    Timber.tag(TAG)
                    ErrorReporter.logInfo()
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logWarning(e.message)
        }
    }

    /**
     * All six call_ types decode into CallEvent and go to the single callEvent flow.
     */
    private suspend fun handleCallEvent(data: String) {
        try {
            val event = json.decodeFromString(CallEvent.serializer(), data)
            _callEvent.emit(event)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logWarning(e.message)
        }
    }

    /**
     * The unread count, when present, goes out first as its own pair and then the full event
     * follows; a null count skips only the pair.
     */
    private suspend fun handleConversationUpdated(data: String) {
        try {
            val event = json.decodeFromString(ConversationUpdatedEvent.serializer(), data)
            val metadata = event.unreadCount
            if (metadata != null) {
                _conversationMetadata.emit(Pair(event.conversationId, metadata))
            }
            _conversationUpdated.emit(event)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    /**
     * Only the answer accepted is forwarded; any other answer is decoded and then dropped without
     * a log.
     */
    private suspend fun handleGroupInviteAnswered(data: String) {
        try {
            val event = json.decodeFromString(GroupInviteAnsweredEvent.serializer(), data)
            if (event.answer == "accepted") {
                _groupInviteAnswered.emit(event)
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleGroupInvited(data: String) {
        try {
            _groupInvited.emit(json.decodeFromString(GroupInvitedEvent.serializer(), data).conversationId)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    /**
     * Forwards the raw string; nothing is decoded in this handler.
     */
    private suspend fun handleLLMEvent(data: String) {
        try {
            _llmEvent.emit(data)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleMessageDeleted(data: String) {
        try {
            val event = json.decodeFromString(MessageDeletedEvent.serializer(), data)
            _messageDeleted.emit(Pair(event.conversationId, event.messageId))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleMessageRequestDecided(data: String) {
        try {
            _messageRequestDecided.emit(json.decodeFromString(MessageRequestEvent.serializer(), data))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleMessageUpdated(data: String) {
        try {
            val event = json.decodeFromString(MessageUpdatedEvent.serializer(), data)
            _messageUpdated.emit(event)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    /**
     * Builds the app's Message from the wire payload; any decode failure drops the whole message
     * with a warning.
     */
    private suspend fun handleNewMessage(data: String) {
        try {
            val event = json.decodeFromString(NewMessageEvent.serializer(), data)
            val payload = event.message
            // uppercase(Locale.ROOT) keeps the enum lookup independent of the device locale, and a
            // type with no matching enum constant falls back to TEXT, so the message is still
            // emitted.
            val type = try {
                MessageType.valueOf(payload.messageType.uppercase(Locale.ROOT))
            } catch (e: Exception) {
                MessageType.TEXT
            }
            val sender = MessageSender(
                payload.sender.id,
                payload.sender.username,
                payload.sender.fullName,
                payload.sender.avatarUrl,
                payload.sender.isVerified,
            )
            val replyPayload = payload.replyTo
            val replyTo = if (replyPayload != null) {
                // Unlike the main message, an unknown or absent reply type becomes null rather
                // than TEXT.
                val replyType = replyPayload.messageType?.let {
                    try {
                        MessageType.valueOf(it.uppercase(Locale.ROOT))
                    } catch (e: Exception) {
                        null
                    }
                }
                ReplyToMessage(
                    replyPayload.id,
                    replyPayload.content,
                    senderId = replyPayload.senderId,
                    senderName = replyPayload.senderName,
                    messageType = replyType,
                    metadata = replyPayload.metadata,
                )
            } else {
                null
            }
            // Fields the event does not carry are filled positionally with fixed values (two false
            // flags, a null and an empty reaction list), and clientMessageId is passed through as
            // sent.
            val message = Message(
                payload.id,
                payload.conversationId,
                payload.senderId,
                payload.content,
                type,
                payload.metadata,
                false,
                false,
                payload.createdAt,
                null,
                sender,
                replyTo,
                emptyList(),
                clientMessageId = payload.clientMessageId,
            )
            _newMessage.emit(message)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logWarning(e.message)
        }
    }

    private suspend fun handlePresenceUpdate(data: String) {
        try {
            val event = json.decodeFromString(PresenceUpdateEvent.serializer(), data)
            _presenceUpdate.emit(Pair(event.userId, event.isOnline))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleReactionAdded(data: String) {
        try {
            val event = json.decodeFromString(ReactionAddedEvent.serializer(), data)
            // The event has no reaction id or sender profile, so the reaction gets an empty id and
            // a sender holding only the user id, a fixed placeholder name and no avatar or
            // verification.
            val reaction = MessageReaction(
                "",
                event.messageId,
                user = MessageSender(event.userId, "User", null, null, false),
                reactionType = event.emoji,
                createdAt = event.createdAt,
            )
            _reactionAdded.emit(Pair(event.messageId, reaction))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleReactionRemoved(data: String) {
        try {
            val event = json.decodeFromString(ReactionRemovedEvent.serializer(), data)
            _reactionRemoved.emit(Triple(event.messageId, event.userId, event.emoji))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleReadReceipt(data: String) {
        try {
            val event = json.decodeFromString(ReadReceiptEvent.serializer(), data)
            _readReceipt.emit(Triple(event.conversationId, event.userId, event.messageIds))
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleRemovedFromConversation(data: String) {
        try {
            _removedFromConversation.emit(
                json.decodeFromString(RemovedFromConversationEvent.serializer(), data).conversationId,
            )
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleRoomPolicyChanged(data: String) {
        try {
            _roomPolicyChanged.emit(json.decodeFromString(RoomPolicyEvent.serializer(), data).conversationId)
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleTypingStarted(data: String) {
        try {
            val event = json.decodeFromString(TypingStartedEvent.serializer(), data)
            // Own typing events are not echoed back.
            if (event.userId != userId) {
                _typing.emit(Triple(event.userId, event.conversationId, true))
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    private suspend fun handleTypingStopped(data: String) {
        try {
            val event = json.decodeFromString(TypingStoppedEvent.serializer(), data)
            // Same self-filter as typing_started; before the first connect userId is null, so
            // every event passes.
            if (event.userId != userId) {
                _typing.emit(Triple(event.userId, event.conversationId, false))
            }
        } catch (e: Exception) {
            Timber.tag(TAG)
            ErrorReporter.logError()
        }
    }

    /**
     * Reuses the live client only for the same user while CONNECTED or CONNECTING. Any other case,
     * such as another user id or a FAILED or DISCONNECTED state, tears the old client down and
     * builds a new one.
     */
    fun connect(token: String, userId: String) {
        synchronized(lock) {
            val currentState = connectionState.value
            if (galvatoClient != null && this.userId == userId &&
                (currentState == ConnectionState.CONNECTED || currentState == ConnectionState.CONNECTING)
            ) {
                return
            }

            // This also covers connect being called from attemptReconnect inside that very job:
            // cancellation is cooperative and this block never suspends, so the rest of connect
            // still runs.
            reconnectJob?.cancel()
            reconnectJob = null
            stopped = false

            // Subscriptions are removed before the old client is closed and nulled, because clear
            // reaches the client through galvatoClient and would do nothing once it is null.
            // desiredChannels is kept, so parked retries in subscribe pick their channels up on
            // the new client.
            val currentClient = galvatoClient
            if (currentClient != null) {
                subscriptions.values.forEach { runCatching { it.clear() } }
                subscriptions.clear()
                pendingSubscriptions.clear()
                runCatching { galvatoClient?.close(0) }
                galvatoClient = null
                _connectionState.value = ConnectionState.DISCONNECTED
            }

            this.userId = userId

            val options = Options()
            // The passed token serves the first connect; later tokens come from eventListener when
            // the library asks for one.
            options.token = token
            options.tokenGetter = eventListener

            val handler = ChannelSubscriptionHandler(this@VyncGalvatoClient, userId)
            val client = Client(ServerAddress.resolve(GALVATO_URL), options, object : EventListener() {
                override fun onConnected(client: Client, event: ConnectedEvent) = handler.onSubscribed()

                // A failed transport marks the client FAILED and, unless stopped, schedules a
                // reconnect before the library client is disconnected.
                override fun onError(client: Client, event: ErrorEvent) {
                    Timber.tag(TAG)
                    ErrorReporter.onTransportFailure()
                    // FAILED is set before scheduleReconnect, so the later attemptReconnect does
                    // not see CONNECTED or CONNECTING and return early.
                    _connectionState.value = ConnectionState.FAILED
                    if (!stopped) scheduleReconnect()
                    client.disconnect()
                }
            })
            galvatoClient = client
            // Until onConnected, a second connect for this user is a no-op (the guard above).
            _connectionState.value = ConnectionState.CONNECTING

            // Runs while lock is held, so subscribe cannot see the new client before its state
            // reads CONNECTING.
            client.connect()
        }
    }

    /**
     * Runs for callers and on every session event. Unlike connect's teardown, it also forgets
     * desiredChannels and pendingCalls, and it sets stopped so no reconnect path restarts the
     * connection until the next connect.
     */
    fun disconnect() {
        synchronized(lock) {
            stopped = true
            reconnectJob?.cancel()
            reconnectJob = null

            subscriptions.values.forEach { runCatching { it.clear() } }
            subscriptions.clear()
            pendingSubscriptions.clear()
            desiredChannels.clear()
            pendingCalls.clear()

            runCatching { galvatoClient?.close(0) }
            galvatoClient = null
            _connectionState.value = ConnectionState.DISCONNECTED
        }
    }

    /**
     * When offline, no job is scheduled at all, and the network callback's onAvailable is then
     * what restarts reconnecting. If the connectivity check itself throws, the device is treated
     * as online.
     */
    fun scheduleReconnect() {
        if (stopped) return
        val online = try {
            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        } catch (e: Exception) {
            true
        }

        if (!online) {
            Timber.tag(TAG)
            ErrorReporter.logInfo()
            return
        }

        reconnectJob?.cancel()
        reconnectJob = null

        // Exponential backoff capped at MAX_RECONNECT_DELAY_MS, with +/-25% jitter and a 500 ms floor.
        val attempts = reconnectAttempts
        // Attempts 0 give a 1000 ms base, 3 give 8000 ms, and 5 or more give 32000 ms capped to
        // 30000 ms. Jitter comes from the capped base, so 1000 ms lands in 750 to 1250 ms and
        // 30000 ms in 22500 to 37500 ms. With these numbers the smallest result is 750 ms, so the
        // 500 ms floor is not reached.
        val baseDelay = minOf(2.0.pow(min(attempts, 5)).toLong() * 1000, MAX_RECONNECT_DELAY_MS)
        val jitter = (baseDelay * (Math.random() * 0.5 - 0.25)).toLong()
        val delayMs = maxOf(500L, baseDelay + jitter)

        Timber.tag(TAG)
        ErrorReporter.logInfo()
        reconnectJob = scope.launch {
            delay(delayMs)
            // The counter advances only when the delay completes; a job cancelled during the
            // delay, by connect or by a newer schedule, leaves it unchanged.
            reconnectAttempts = attempts + 1
            attemptReconnect()
        }
    }

    fun subscribe(channel: String) {
        synchronized(lock) { desiredChannels.add(channel) }

        // Asking for a channel while no connection is live or starting and no retry is running
        // starts a reconnect, as long as some user has connected and disconnect has not been
        // called since.
        if (reconnectJob?.isActive != true &&
            connectionState.value.let { it != ConnectionState.CONNECTED && it != ConnectionState.CONNECTING } &&
            !stopped && userId != null
        ) {
            Timber.tag(TAG)
            ErrorReporter.logInfo(channel)
            scheduleReconnect()
        }

        // Creation happens under lock but subscribe() outside it. createSubscription first returns
        // any object the client already holds for the channel, so a racing second call gets the
        // same object.
        val (alreadyTracked, subscription) = synchronized(lock) {
            if (!subscriptions.containsKey(channel) && !pendingSubscriptions.contains(channel)) {
                false to galvatoClient?.createSubscription(channel)
            } else {
                true to null
            }
        }
        if (alreadyTracked) return

        // With a client present, the subscription is recorded even when subscribe() threw, so a
        // later subscribe for the same channel returns early.
        if (subscription != null) {
            val result = runCatching { subscription.subscribe() }
            val error = result.exceptionOrNull()
            // A stopped client's RejectedExecutionException is not logged; any other failure is logged as a warning.
            if (error != null && error !is RejectedExecutionException) {
                Timber.tag(TAG)
                ErrorReporter.logWarning(channel, error.message)
            }
            synchronized(lock) { subscriptions[channel] = subscription }
            return
        }

        // No client yet (before connect or after disconnect): the channel is parked and retried
        // once the state first reads CONNECTED.
        synchronized(lock) { pendingSubscriptions.add(channel) }

        scope.launch {
            // first suspends until CONNECTED is observed; if that state never comes, this
            // coroutine keeps waiting on the scope.
            connectionState.first { it == ConnectionState.CONNECTED }
            // Drop the pending mark before retrying, or the recursive call would find the channel
            // in pendingSubscriptions, treat it as already tracked and return without subscribing.
            // A channel no longer desired (unsubscribed or signed out) is not retried.
            val wanted = synchronized(lock) { pendingSubscriptions.remove(channel); channel in desiredChannels }
            if (wanted) subscribe(channel)
        }
    }

    fun unsubscribe(channel: String) {
        // Removal from every collection happens under lock, and a parked retry for this channel
        // will later find it no longer desired and skip it.
        synchronized(lock) {
            desiredChannels.remove(channel)
            pendingCalls.remove(channel)
            val subscription = subscriptions[channel]
            if (subscription != null) runCatching { subscription.clear() }
            subscriptions.remove(channel)
            pendingSubscriptions.remove(channel)
        }
    }

    /** Fetches a connection token and hands it, or the failure, to [callback]. */
    fun fetchConnectionToken(callback: TokenCallback) = scope.launch {
        runCatching {
            val response = messagingApi.getGalvatoToken()
            // A non-2xx reply and a missing token both become an exception carrying the HTTP code,
            // so the callback always gets exactly one of an error or a token.
            response.body()?.token.takeIf { response.isSuccessful }
                ?: error("connection token fetch failed: HTTP ${response.code()}")
        }.onSuccess { token ->
            // Only synchronizes with the client's lock; nothing is changed under it.
            synchronized(lock) {}
            // Done is wrapped so that an exception thrown by the library callback does not fail
            // the job.
            runCatching { callback.Done(null, token) }
        }.onFailure { error ->
            Timber.tag(TAG)
            ErrorReporter.warn()
            runCatching { callback.Done(error, null) }
        }
    }

    fun getSubscriptionToken(callback: TokenCallback, channel: String) = scope.launch {
        val result = runCatching { resolveSubscriptionToken(channel) }
        val token = result.getOrNull()
        // A client closed meanwhile (a reconnect or sign-out) has shut its executor, and Done throws
        // RejectedExecutionException: the token has nowhere to go then.
        runCatching {
            if (token != null) {
                callback.Done(null, token)
            } else {
                // When resolve returned null without throwing, an IllegalStateException naming the
                // channel is passed as the error.
                callback.Done(result.exceptionOrNull() ?: IllegalStateException("no subscription token for " + channel), null)
            }
        }
    }

    /**
     * Hands each publication to publicationRelay, whose consumer calls handleEvent.
     */
    fun handlePublication(channel: String, data: String) = publicationRelay.emit(channel to data)

    // True marks a join.
    fun notifyJoin(joinedInfo: JoinEvent) = scope.launch { _presenceUpdate.emit(joinedInfo.info.user to true) }

    // False marks a leave.
    fun notifyLeave(leftInfo: LeaveEvent) = scope.launch { _presenceUpdate.emit(leftInfo.info.user to false) }

    /** Drops [this] from the client, which unsubscribes it first. */
    private fun Subscription.clear() = galvatoClient?.removeSubscription(this)

    /** A subscription whose listener and token getter are a [ChannelSubscriptionHandler] for [channel]. */
    private fun Client.createSubscription(channel: String): Subscription {
        val handler = ChannelSubscriptionHandler(channel, this@VyncGalvatoClient)
        val options = SubscriptionOptions()
        options.tokenGetter = object : SubscriptionTokenGetter() {
            override fun getSubscriptionToken(event: SubscriptionTokenEvent, cb: TokenCallback) =
                handler.fetchSubscriptionToken(cb)
        }
        // When the client already holds a subscription for the channel, that object is returned,
        // and the options and handler built above are discarded.
        return getSubscription(channel) ?: newSubscription(channel, options, handler)
    }

    /** Subscribes the personal channel claimed in pendingSubscriptions by onSubscribed. */
    fun subscribeToUserChannel(channel: String) = scope.launch {
        // Unlike subscribe, it does not mark the channel as desired, and when no client exists it
        // records nothing; the pending mark is removed either way.
        val subscription = synchronized(lock) { galvatoClient?.createSubscription(channel) }
        if (subscription != null) {
            val error = runCatching { subscription.subscribe() }.exceptionOrNull()
            if (error != null && error !is RejectedExecutionException) {
                Timber.tag(TAG)
                ErrorReporter.logWarning(channel, error.message)
            }
        }
        synchronized(lock) {
            pendingSubscriptions.remove(channel)
            if (subscription != null) subscriptions[channel] = subscription
        }
    }

    /**
     * The prefix matches the liveroom: routing in handleEvent, so callers pass the bare room id.
     */
    fun unsubscribeLiveRoom(channelId: String) = unsubscribe("liveroom:$channelId")

}
