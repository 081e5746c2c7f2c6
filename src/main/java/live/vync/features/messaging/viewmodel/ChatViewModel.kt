/*
 * Backs one open chat screen. It loads paged messages and the conversation detail from the
 * repository into a single ChatUiState, and merges realtime socket events, optimistic text sends
 * and queued media sends into that state. It also turns the state into render items for the
 * timeline. Every result that arrives after a suspension is checked against currentConversationId
 * and dropped if the user has switched chats. loadMessages must run first, because sends,
 * reactions, paging and translation all return early while no conversation is set. Composer drafts
 * are written as the user types and settled by flushDraft on the application scope.
 */
package live.vync.features.messaging.viewmodel

import android.content.Context
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.model.CallBubbleData
import app.chat.model.CommunitySharePreviewData
import app.chat.model.SharePreviewData
import app.chat.model.FeedSharePreviewData
import app.chat.model.LiveRoomSharePreviewData
import app.chat.model.ProfileSharePreviewData
import chatui.Attachment
import chatui.AttachmentKind
import chatui.BubbleKind
import chatui.BubblePosition
import chatui.ChatMessageItem
import chatui.ClearDraft
import chatui.ComposerDraft
import chatui.DateDivider
import chatui.DayDivider
import chatui.DraftAction
import chatui.draftActionFor
import chatui.EncryptedPreview
import chatui.FilePreview
import chatui.GenericPreview
import chatui.GifPreview
import chatui.ImagePreview
import chatui.KeepDraft
import chatui.ReplyPreview
import chatui.ReplyPreviewContent
import app.chat.model.SaveDraft
import chatui.ShareTarget
import chatui.StickerPreview
import chatui.TextPreview
import chatui.TodayDivider
import chatui.VideoPreview
import chatui.VoiceNote
import chatui.VoicePreview
import chatui.YesterdayDivider
import chatui.moderationMessageRes
import chatui.parseMutedUntil
import chatstate.MessagePurge
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import chatui.ChatItemParsing
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import live.social.R
import live.vync.core.i18n.LanguageManager
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.ApiError2 as ApiError
import live.vync.core.network.NetworkSuccess
import live.vync.core.translation.AutoTranslateChats
import live.vync.core.translation.MessageTranslation
import live.vync.core.translation.MessageTranslations
import live.vync.core.translation.TranslateResponse
import live.vync.core.translation.TranslationLanguages
import live.vync.core.translation.TranslationVisibility
import live.vync.core.translation.TranslationPreference
import live.vync.core.translation.TranslationRepository
import live.vync.features.auth.models.VerificationBadge
import live.vync.features.home.repository.FeedRepository
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.api.TypingRequest
import live.vync.features.messaging.components.atoms.extractUrl
import live.vync.features.messaging.mention.ConversationMentionSource
import live.vync.features.mentions.MentionFetcher
import live.social.features.messaging.models.ConnectionState
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageRequestRefusal
import live.social.features.messaging.models.MessageSender
import live.social.features.messaging.models.MessageStatus
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ModerationRefusal
import live.social.features.messaging.models.PaginatedResponse
import live.social.features.messaging.models.ReplyToMessage
import live.social.features.messaging.models.SendRestriction
import live.vync.features.messaging.repository.MessagingRepository
import live.vync.features.messaging.send.ChatSendCoordinator
import live.vync.features.messaging.send.CompletedSend
import live.vync.features.messaging.send.FailedSend
import live.vync.features.messaging.send.GroupedSend
import live.vync.features.messaging.send.SingleSend
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.features.notifications.ConversationNotifications
import live.vync.features.notifications.inapp.InAppNotificationManager
import live.vync.features.profile.repository.ProfileRepository
import pending.OptimisticMessages
import reactions.ReactionMerging
import timber.log.Timber

/**
 * Hilt supplies the dependencies. The named ApplicationScope outlives this view model and is used
 * only by flushDraft, so the final draft write still completes after the screen is gone.
 */
@HiltViewModel
class ChatViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val messagingRepository: MessagingRepository,
    private val profileRepository: ProfileRepository,
    private val galvatoClient: VyncGalvatoClient,
    private val messagingApi: MessagingApi,
    private val inAppNotifications: InAppNotificationManager,
    private val conversationNotifications: ConversationNotifications,
    private val callController: ChatCallController,
    internal val readReceipts: ChatReadReceipts,
    private val privilegedRoles: ChatPrivilegedRoles,
    private val sendCoordinator: ChatSendCoordinator,
    private val translationRepository: TranslationRepository,
    private val translationPreference: TranslationPreference,
    private val autoTranslateChats: AutoTranslateChats,
    @param:Named("ApplicationScope") private val applicationScope: CoroutineScope,
    private val feedRepository: FeedRepository
) : ViewModel() {

    /**
     * Holds the repository write launched by onComposerChanged. Each new write cancels the
     * previous one, so only the newest text is left to land.
     */
    private var draftJob: Job? = null
    /** Last draft write scheduled by the composer, replayed on flush when nothing new is pending. */
    private var pendingDraftWrite: Pair<String, DraftAction>? = null
    private var peerUserId: String? = null
    private var muteExpiryJob: Job? = null
    /**
     * Cancelled at the start of every loadMessages call, so a slower load for an earlier chat
     * cannot finish after a newer one has started.
     */
    private var loadJob: Job? = null
    /** Conversation whose draft the user has typed into (or cleared) since it was loaded. */
    private var draftComposingId: String? = null
    /**
     * The last draft reported by onComposerChanged, tagged with its chat id. flushDraft reads it
     * only when it is called without a draft and the ids match.
     */
    private var lastComposerState: Pair<String, ComposerDraft>? = null
    /**
     * Filled by refreshConversationDetail. resolveConversation falls back to it when the current
     * state carries no conversation, for example when fetchMessages builds a fresh Success.
     */
    private var cachedConversation: Pair<String, Conversation>? = null
    /**
     * Mirrors the per-chat setting observed from autoTranslateChats. It is reset to false on every
     * chat switch until the new chat's setting first emits.
     */
    private var autoTranslateEnabled = false
    private var autoTranslateJob: Job? = null
    private var autoTranslateConversationId: String? = null
    /**
     * Lets only one older-page fetch from loadMoreMessages run at a time. It is cleared in a
     * finally block, so a failed fetch does not leave it stuck.
     */
    private var loadingOlder = false
    private var currentUserId: String? = null
    /**
     * Gates nearly every method and event handler. Work that suspends compares its captured id
     * with this field afterwards and drops its result on a mismatch.
     */
    private var currentConversationId: String? = null

    private val _uiState = MutableStateFlow<ChatUiState>(ChatUiState.Idle)
    val uiState: StateFlow<ChatUiState> = _uiState.asStateFlow()
    val roles = privilegedRoles.roles
    private val _isPeerTyping = MutableStateFlow(false)
    val isPeerTyping: StateFlow<Boolean> = _isPeerTyping.asStateFlow()
    /**
     * Flattens queued sends from every conversation into a map from message id to progress.
     * Entries without progress are skipped. For example, queued {c1: [a at 0.4, b with none]}
     * gives {a: 0.4}. The map is then cut down to ids present in the loaded list. That list is
     * read when the queue emits, so a later list change alone does not recompute it.
     */
    val uploadProgress = sendCoordinator.queuedMessages
        .map { queued -> queued.values.flatten().mapNotNull { send -> send.progress?.let { send.message.id to it } }.toMap() }
        .map { progress ->
            val loaded = (_uiState.value as? ChatUiState.Success)?.messages.orEmpty()
            progress.filterKeys { id -> loaded.any { it.id == id } }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())
    /**
     * Cursor and has-more flag from the last network page. Cache pages never move it, so paging
     * continues from what the server last returned.
     */
    private var pagination = ChatPaging.EMPTY
    private val pendingMessageIds = LinkedHashSet<String>()
    private val _messageToDraft = MutableStateFlow<String?>(null)
    val messageToDraft: StateFlow<String?> = _messageToDraft.asStateFlow()
    val callEvents = callController.callEvent
    val activeCall = callController.activeCall
    /**
     * Has no buffer, so emit suspends until collectors take the message. Every caller emits from a
     * coroutine.
     */
    private val _errors = MutableSharedFlow<String>()
    val errors: SharedFlow<String> = _errors.asSharedFlow()
    /**
     * Emitted with tryEmit from non-suspending code. While a collector is slow, up to four
     * refusals wait in the buffer; further values make tryEmit return false and are lost.
     */
    private val _messageRestriction = MutableSharedFlow<SendRestriction>(extraBufferCapacity = 4)
    val messageRestriction: SharedFlow<SendRestriction> = _messageRestriction.asSharedFlow()
    private val _messageRefusal = MutableSharedFlow<MessageRequestRefusal>(extraBufferCapacity = 4)
    val messageRefusal: SharedFlow<MessageRequestRefusal> = _messageRefusal.asSharedFlow()
    private val _scrollToBottom = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val scrollToBottom: SharedFlow<Unit> = _scrollToBottom.asSharedFlow()
    private val _isDecidingRequest = MutableStateFlow(false)
    val isDecidingRequest: StateFlow<Boolean> = _isDecidingRequest.asStateFlow()
    /**
     * Reset whenever loadMessages opens a different chat, and notified of every own send before
     * the send starts.
     */
    private val scrollAnchor = ScrollAnchor()
    val newMessagesAnchor: StateFlow<String?> = scrollAnchor.anchor

    /**
     * currentStateFlow emits the current lifecycle state on collection and then each change. Every
     * return to RESUMED therefore marks the open chat read again through onResume.
     */
    init {
        viewModelScope.launch {
            ProcessLifecycleOwner.get().lifecycle.currentStateFlow.collect { state ->
                if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                    onResume()
                }
            }
        }
        // Runs before any chat is open. currentUserId stays null until the user id lookup
        // finishes, and sends and reactions made before then skip the sender or fall back to
        // blanks.
        connectRealtime()
        observeRealtimeEvents()
        observeMediaSends()
    }

    /**
     * Ids already handed to automatic translation in this chat, so scrolling back over them does
     * not translate them twice. The set is cleared on chat switch.
     */
    private val autoTranslateSeen = LinkedHashSet<String>()
    /**
     * Ids skipped by automatic translation. translateMessage removes an id from it, and a chat
     * switch clears it.
     */
    private val autoTranslateOptOut = LinkedHashSet<String>()
    /** Parent of the auto-translation work, replaced whenever the chat changes. */
    private var autoTranslateParent: CompletableJob = SupervisorJob(viewModelScope.coroutineContext[Job])
    private var visibleMessageIds: List<String> = emptyList()
    /**
     * At most three automatic translations run at once. Manual ones from translateMessage take no
     * permit.
     */
    private val translationPermits = Semaphore(3)
    private val _editingMessage = MutableStateFlow<Message?>(null)
    val editingMessage: StateFlow<Message?> = _editingMessage.asStateFlow()

    /**
     * If no current user id is known, nothing connects and currentUserId stays null.
     */
    private fun connectRealtime() {
        viewModelScope.launch {
            val userId = profileRepository.getCurrentUserId() ?: return@launch
            currentUserId = userId
            connectAs(userId)
        }
    }

    /**
     * Each stream is collected in its own coroutine for the view model's lifetime. Events carrying
     * a conversation id are ignored unless it matches the open chat.
     */
    private fun observeRealtimeEvents() {
        viewModelScope.launch {
            galvatoClient.newMessage.collect { message ->
                if (message.conversationId != currentConversationId) return@collect
                // Realtime messages go through reduceAndCache. Only existing rows whose instance
                // the reducer replaced are written back to the cache.
                reduceAndCache { state -> OptimisticMessages.insert(state, message) }
            }
        }
        viewModelScope.launch {
            galvatoClient.messageUpdated.collect { event ->
                if (event.conversationId != currentConversationId) return@collect
                reduceAndCache { state ->
                    state.copy(messages = state.messages.map {
                        // A null content keeps the old text. The row is always flagged edited and
                        // takes the event's edit time as updatedAt.
                        if (it.id == event.messageId) it.copy(content = event.content ?: it.content, isEdited = true, updatedAt = event.editedAt) else it
                    })
                }
            }
        }
        viewModelScope.launch {
            galvatoClient.messageDeleted.collect { (conversationId, messageId) ->
                if (conversationId == currentConversationId) purgeLocally(messageId)
            }
        }
        viewModelScope.launch {
            // Reaction events carry no conversation id, so they are applied by message id to
            // whatever is loaded. An unknown id leaves every message instance unchanged, so
            // nothing is cached.
            galvatoClient.reactionAdded.collect { (messageId, reaction) ->
                reduceAndCache { state ->
                    state.copy(messages = state.messages.map {
                        if (it.id == messageId) it.copy(reactions = ReactionMerging.withReaction(it.reactions, reaction)) else it
                    })
                }
            }
        }
        viewModelScope.launch {
            galvatoClient.reactionRemoved.collect { (messageId, userId, emoji) ->
                reduceAndCache { state ->
                    state.copy(messages = state.messages.map {
                        if (it.id == messageId) it.copy(reactions = ReactionMerging.withoutReaction(emoji, userId, it.reactions)) else it
                    })
                }
            }
        }
        viewModelScope.launch {
            // Another participant's read receipt marks those messages read.
            galvatoClient.readReceipt.collect { (conversationId, userId, messageIds) ->
                if (conversationId != currentConversationId || userId == currentUserId) return@collect
                reduceAndCache { state ->
                    state.copy(messages = state.messages.map {
                        if (it.id in messageIds) it.copy(status = MessageStatus.READ) else it
                    })
                }
            }
        }
        viewModelScope.launch {
            galvatoClient.typing.collect { (userId, conversationId, isTyping) ->
                if (conversationId == currentConversationId && userId != currentUserId) {
                    // A single flag shared by all typists, so in a group the latest event decides
                    // it. typingUserIds tracks each user separately.
                    _isPeerTyping.value = isTyping
                    // The open chat's typists, which its timeline shows as the typing row.
                    _uiState.update { state ->
                        if (state !is ChatUiState.Success) state
                        else state.copy(typingUserIds = if (isTyping) state.typingUserIds + userId else state.typingUserIds - userId)
                    }
                }
            }
        }
        viewModelScope.launch {
            galvatoClient.conversationUpdated.collect { event ->
                if (event.conversationId == currentConversationId) refreshConversationDetail()
            }
        }
        viewModelScope.launch {
            galvatoClient.callEvent.collect { event ->
                val conversationId = event.call.conversationId
                if (conversationId != null && conversationId == currentConversationId) refreshActiveCall(conversationId)
            }
        }
        viewModelScope.launch {
            // drop(1) skips the state seen at subscription. Each later change to CONNECTED reloads
            // the open chat's newest page with refresh set, keeping the current list while the
            // page merges in.
            galvatoClient.connectionState.drop(1).filter { it == ConnectionState.CONNECTED }.collect {
                currentConversationId?.let { loadMessages(it, null, true) }
            }
        }
        viewModelScope.launch {
            galvatoClient.removedFromConversation.collect { conversationId ->
                if (conversationId == currentConversationId) refreshConversationDetail()
            }
        }
        viewModelScope.launch {
            galvatoClient.roomPolicyChanged.collect { conversationId ->
                if (conversationId == currentConversationId) refreshConversationDetail()
            }
        }
    }

    private fun observeMediaSends() {
        viewModelScope.launch {
            // The temporary row is marked FAILED before the error is examined, so the row shows as
            // failed even when the error carries no refusal.
            sendCoordinator.events.filterIsInstance<FailedSend>().collect { failure ->
                markMessageFailed(failure.tempId)
                val error = failure.error ?: return@collect
                // A refusal and a moderation refusal can both match one error. Each path refreshes
                // the conversation detail, so the composer's send policy is re-read.
                handleSendRefusal(error)
                moderationRefusalMessage(error)?.let { _errors.emit(it) }
            }
        }
        viewModelScope.launch {
            // A finished send swaps its temporary row for the sent message; a copy the realtime
            // channel delivered first is dropped.
            sendCoordinator.events.filterIsInstance<CompletedSend>().collect { sent ->
                if (sent.conversationId != currentConversationId) return@collect
                reduceAndCache { state ->
                    state.copy(messages = state.messages.filter { it.id != sent.message.id }.map { if (it.id == sent.tempId) sent.message else it })
                }
            }
        }
        viewModelScope.launch {
            // Any queue change, in any chat, re-runs the merge. mergePendingSends reads only the
            // open chat's entries.
            sendCoordinator.queuedMessages.collect { mergePendingSends() }
        }
    }

    /** Prefers the loaded state's conversation, then the last fetched detail, then [fallback]. */
    private fun resolveConversation(fallback: Conversation?, conversationId: String, state: ChatUiState?): Conversation? {
        // A loaded state counts only when it belongs to conversationId. A Success whose
        // conversation is still null falls through to the cached detail.
        var loaded = state as? ChatUiState.Success
        if (loaded != null) {
            if (currentConversationId != conversationId) {
                loaded = null
            }
            val conversation = loaded?.conversation
            if (conversation != null) {
                return conversation
            }
        }
        val cached = cachedConversation
        if (cached != null && cached.first == conversationId) {
            return cached.second
        }
        return fallback
    }

    private fun sendMediaItem(
        media: MediaFile,
        replyToId: String?,
        senderId: String? = null,
        mentionIds: List<String>? = null,
        type: MessageType? = null,
        caption: String? = null,
        waveform: List<Int>? = null
    ) {
        // launchSend starts the upload before the list is checked, so the send goes ahead even
        // when no Success state is loaded. The returned placeholder replaces any row with its id
        // and is sorted in by createdAt.
        val conversationId = currentConversationId ?: return
        val sender = senderId ?: currentUserId ?: return
        scrollAnchor.onOwnSend()
        val message = sendCoordinator.launchSend(
            SingleSend(conversationId, sender, media, replyToId, buildReplyTo(replyToId), waveform, type, caption),
            null
        )
        val state = _uiState.value as? ChatUiState.Success ?: return
        val updated = state.copy(
            messages = (state.messages.filter { it.id != message.id } + message).sortedBy { it.createdAt }
        )
        if (updated !== state) {
            _uiState.value = updated
        }
    }

    /**
     * SaveDraft stores its text, ClearDraft stores null to remove the draft, and KeepDraft leaves
     * the stored draft as it is.
     */
    private suspend fun applyDraftAction(conversationId: String, action: DraftAction) {
        when (action) {
            is SaveDraft -> messagingRepository.saveDraft(conversationId, action.text)
            ClearDraft -> messagingRepository.saveDraft(conversationId, null)
            KeepDraft -> Unit
        }
    }

    /**
     * Returns true only when the token request succeeded, carried a token and connect was called.
     * Every other failure is logged rather than thrown. CancellationException is rethrown so that
     * cancelling viewModelScope still stops the coroutine.
     */
    private suspend fun connectAs(userId: String): Boolean {
        var connected = false
        try {
            val response = messagingApi.getGalvatoToken()
            val token = response.body()?.token
            connected = if (!response.isSuccessful) {
                Timber.tag("ChatViewModel").w("Realtime token request failed: %d", response.code())
                false
            } else if (token != null) {
                galvatoClient.connect(token, userId)
                true
            } else {
                Timber.tag("ChatViewModel").w("Realtime token response had no token")
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ChatViewModel").w(e, "Realtime connect failed")
        }
        return connected
    }

    /**
     * Picks how to send from the media kinds. [] gives None, and any FILE, as in [IMAGE, FILE],
     * sends each item on its own. A single non-file item such as [VIDEO] gives Single, and several
     * non-file items such as [IMAGE, VIDEO] go as one Album message.
     */
    fun sendMedia(media: List<MediaFile>, replyToId: String? = null, senderId: String? = null, caption: String? = null) {
        val kinds = media.map { it.type }
        val plan = if (kinds.isEmpty()) {
            MediaSendPlan.None
        } else if (kinds.any { it == MediaType.FILE }) {
            MediaSendPlan.EachSeparately
        } else if (kinds.size == 1) {
            MediaSendPlan.Single
        } else {
            MediaSendPlan.Album
        }
        when (plan) {
            MediaSendPlan.None -> Unit
            MediaSendPlan.EachSeparately -> media.forEachIndexed { index, item ->
                // Only the first file carries the caption.
                sendMediaItem(item, replyToId, senderId, caption = if (index == 0) caption else null)
            }
            MediaSendPlan.Single -> sendMediaItem(media.first(), replyToId, senderId, caption = caption)
            MediaSendPlan.Album -> {
                // Follows the single-item path, but one GroupedSend carries every item and the
                // caption as one placeholder message.
                val conversationId = currentConversationId ?: return
                val sender = senderId ?: currentUserId ?: return
                scrollAnchor.onOwnSend()
                val message = sendCoordinator.launchSend(
                    GroupedSend(conversationId, sender, media, replyToId, buildReplyTo(replyToId), caption),
                    null
                )
                val state = _uiState.value as? ChatUiState.Success ?: return
                val updated = state.copy(
                    messages = (state.messages.filter { it.id != message.id } + message).sortedBy { it.createdAt }
                )
                if (updated !== state) {
                    _uiState.value = updated
                }
            }
        }
    }

    /**
     * Shows the cached conversation first, then starts the network detail and the first page.
     * coroutineScope waits for fetchMessages, so loadJob spans the whole fetch and cancelling it
     * stops the page collection.
     */
    private suspend fun loadConversationAndMessages(
        conversationId: String,
        anchorMessageId: String?,
        cursor: String?,
        refresh: Boolean
    ) {
        val conversation = messagingRepository.getCachedConversation(conversationId)
        if (conversationId != currentConversationId) {
            return
        }
        val state = _uiState.value
        // The cached copy fills in only a missing conversation. It never replaces one that is
        // already shown.
        if (state is ChatUiState.Success && state.conversation == null) {
            _uiState.value = state.copy(conversation = conversation)
        }
        // The detail is fetched beside the first page: a chat that is not cached yet (a request,
        // a new group) has no other source for it.
        refreshConversationDetail()
        coroutineScope {
            launch { fetchMessages(conversationId, refresh, anchorMessageId, conversation) }
        }
    }

    /**
     * Does nothing when the list is not loaded or the row is already FAILED. Only the row with
     * this id changes.
     */
    private fun markMessageFailed(messageId: String) {
        val state = _uiState.value as? ChatUiState.Success ?: return
        val updated = if (state.messages.any { it.id == messageId && it.status != MessageStatus.FAILED }) {
            state.copy(messages = state.messages.map {
                if (it.id == messageId) it.copy(status = MessageStatus.FAILED) else it
            })
        } else {
            state
        }
        if (updated !== state) {
            _uiState.value = updated
        }
    }

    /**
     * Returns null, without a refresh, for errors that are not moderation refusals. Otherwise it
     * refreshes the detail and picks the refusal's string, with a generic string as fallback.
     */
    private fun moderationRefusalMessage(error: ApiError): String? {
        val refusal = ModerationRefusal.from(error) ?: return null
        refreshConversationDetail()
        return appContext.getString(moderationMessageRes(refusal, R.string.moderation_refused_generic))
    }

    /**
     * A failed cache delete is logged, and the row is still removed from the in-memory list.
     */
    private suspend fun purgeLocally(messageId: String) {
        try {
            messagingRepository.deleteMessageLocal(messageId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.tag("ChatViewModel").w(e, "Local message delete failed")
        }
        val state = _uiState.value as? ChatUiState.Success ?: return
        val updated = MessagePurge.remove(state, messageId)
        if (updated !== state) {
            _uiState.value = updated
        }
    }

    /** Applies [reducer] and writes messages whose instance changed back to the local cache. */
    private fun reduceAndCache(reducer: (ChatUiState.Success) -> ChatUiState.Success) {
        // A reducer that returns the same instance means nothing changed, and nothing is written.
        // Rows are compared by identity against the previous list, so only replaced rows are
        // cached. For example, an edit that copies m1 caches m1, while a newly inserted message is
        // not cached by this path. The cache write runs on IO and is not awaited.
        val state = _uiState.value as? ChatUiState.Success ?: return
        val updated = reducer(state)
        if (updated === state) return
        _uiState.value = updated
        val previousById = state.messages.associateBy { it.id }
        val changed = updated.messages.filter { previousById[it.id] != null && previousById[it.id] !== it }
        if (changed.isNotEmpty()) {
            viewModelScope.launch(Dispatchers.IO) { messagingRepository.cacheMessages(changed) }
        }
    }

    private fun handleSendRefusal(error: ApiError) {
        // A message-request refusal takes precedence and returns early, so at most one of the two
        // flows emits for a given error.
        val refusal = MessageRequestRefusal.from(error)
        if (refusal != null) {
            _messageRefusal.tryEmit(refusal)
            refreshConversationDetail()
            return
        }
        val restriction = SendRestriction.from(error) ?: return
        _messageRestriction.tryEmit(restriction)
        refreshConversationDetail()
    }

    /** Adds queued sends missing from the list and marks their failures. */
    private fun mergePendingSends() {
        // Adds queued sends missing from the list and marks FAILED rows the queue reports as
        // failed. For example, queue [t1 FAILED, t2 SENDING] with t1 listed as SENDING marks t1
        // FAILED, then appends t2 and sorts. No other queue status is copied onto listed rows.
        val conversationId = currentConversationId ?: return
        val state = _uiState.value as? ChatUiState.Success ?: return
        val messages = state.messages
        val pending = (sendCoordinator.queuedMessages.value[conversationId] ?: emptyList()).map { it.message }
        val updated = if (pending.isNotEmpty()) {
            val byId = messages.associateBy { it.id }
            val missing = pending.filter { !byId.containsKey(it.id) }
            val failedIds = pending
                .filter { it.status == MessageStatus.FAILED }
                .mapNotNull { failed -> byId[failed.id]?.takeIf { it.status != MessageStatus.FAILED }?.id }
                .toSet()
            if (missing.isNotEmpty() || failedIds.isNotEmpty()) {
                val marked = messages.map { if (it.id in failedIds) it.copy(status = MessageStatus.FAILED) else it }
                state.copy(
                    messages = if (missing.isNotEmpty()) (marked + missing).sortedBy { it.createdAt } else marked
                )
            } else {
                state
            }
        } else {
            state
        }
        if (updated !== state) {
            _uiState.value = updated
        }
    }

    private suspend fun runTranslation(conversationId: String, messageId: String, text: String, automatic: Boolean) {
        // The target language is read before the request. The chat and the auto setting are
        // checked again after it returns, because either may have changed while the request
        // suspended.
        val targetLanguage = translationPreference.target()
        val result = translationRepository.translate(text, targetLanguage)
        if (conversationId != currentConversationId) return
        if (automatic && !autoTranslateEnabled) return
        val state = _uiState.value as? ChatUiState.Success ?: return
        val translations = state.translations
        @Suppress("UNCHECKED_CAST")
        val success = result as? NetworkSuccess<TranslateResponse>
        val detectedLanguage = success?.data?.sourceLanguage
        // A result that is not NetworkSuccess counts as unavailable. Otherwise resolveVisibility
        // compares source, translation, detected and target language to choose the outcome.
        val outcome = if (success == null) {
            TranslationVisibility.UNAVAILABLE
        } else {
            TranslationLanguages.resolveVisibility(text, success.data.translatedText, detectedLanguage, targetLanguage)
        }
        when (outcome) {
            TranslationVisibility.SHOW -> {
                // success is non-null here, because the null case was already mapped to
                // UNAVAILABLE. Storing the text also clears the in-flight mark that
                // translateMessage set.
                val translation = MessageTranslation(success!!.data.translatedText, detectedLanguage)
                _uiState.value = state.copy(
                    translations = MessageTranslations(
                        translations.translations + (messageId to translation),
                        translations.inFlight - messageId
                    )
                )
            }
            TranslationVisibility.ALREADY_IN_LANGUAGE -> {
                _uiState.value = state.copy(
                    translations = MessageTranslations(translations.translations, translations.inFlight - messageId)
                )
                // Automatic translations never show toasts. A manual request tells the user the
                // text is already in their language, by display name if known or by raw code.
                if (!automatic) {
                    val languageName = LanguageManager.displayNames[targetLanguage]
                    _errors.emit(
                        appContext.getString(R.string.messaging_already_in_language, languageName ?: targetLanguage)
                    )
                }
            }
            TranslationVisibility.UNAVAILABLE -> {
                _uiState.value = state.copy(
                    translations = MessageTranslations(translations.translations, translations.inFlight - messageId)
                )
                if (!automatic) {
                    _errors.emit(appContext.getString(R.string.messaging_translation_failed))
                }
            }
        }
    }

    /** Refreshes the conversation shortly after a mute runs out so the composer unlocks. */
    private fun scheduleMuteExpiry() {
        // Any earlier timer is cancelled first. The delay is the time left on the mute plus one
        // second, and is never negative. Muted until 30 s from now gives 31000 ms, and an expiry
        // already past gives 1000 ms. Policies that are not mutes, or have an unparsable end,
        // schedule nothing.
        muteExpiryJob?.cancel()
        val conversation = (_uiState.value as? ChatUiState.Success)?.conversation
        val now = Instant.now()
        var delayMillis: Long? = null
        if (conversation != null) {
            val sendPolicy = conversation.sendPolicy
            if (sendPolicy != null && !sendPolicy.canPost && sendPolicy.reason == "muted") {
                val mutedUntil = parseMutedUntil(sendPolicy.mutedUntil)
                if (mutedUntil != null) {
                    delayMillis = (mutedUntil.toEpochMilli() - now.toEpochMilli()).coerceAtLeast(0L) + 1000L
                }
            }
        }
        if (delayMillis != null) {
            muteExpiryJob = viewModelScope.launch {
                delay(delayMillis)
                refreshConversationDetail()
            }
        }
    }

    /** Sends a recorded voice note [item] as an audio message; [waveformSegments] are its level bars (0..100). */
    fun sendMediaItem(item: MediaFile, replyTo: String?, waveformSegments: List<Int>?) {
        // Public overload for recorded voice notes. It forces the AUDIO type and passes the level
        // bars as the waveform.
        sendMediaItem(media = item, replyToId = replyTo, type = MessageType.AUDIO, waveform = waveformSegments)
    }

    /** Puts [message] in the composer for editing; [editMessage] then saves the new text. */
    fun startEditing(message: Message) {
        _editingMessage.value = message
    }

    /** Leaves editing without changing the message. */
    fun cancelEditing() {
        _editingMessage.value = null
    }

    fun initiateCall(isVideo: Boolean) {
        // Needs a loaded conversation and a known user. A MessageState returned by the controller
        // has its text emitted as an error.
        val conversation = (_uiState.value as? ChatUiState.Success)?.conversation ?: return
        val userId = currentUserId ?: return
        viewModelScope.launch {
            val refusal = callController.start(conversation, userId, isVideo)
            if (refusal is MessageState) _errors.emit(refusal.text)
        }
    }

    fun joinActiveCall() {
        // join returns an error text or null, and only a text is emitted.
        viewModelScope.launch { callController.join()?.let { _errors.emit(it) } }
    }

    fun loadDraft(conversationId: String) {
        // Clears the typed-into marker so the loaded draft does not count as user input. The draft
        // flow is emptied first, so the previous chat's draft is not shown while the read runs.
        draftComposingId = null
        _messageToDraft.value = null
        viewModelScope.launch { _messageToDraft.value = messagingRepository.getDraft(conversationId) }
    }

    /** Loads the page that starts right after [createdAt]; returns whether [messageId] is now loaded. */
    suspend fun loadMessageAt(messageId: String, createdAt: String): Boolean {
        // Returns true at once when the message is already loaded.
        val state = _uiState.value as? ChatUiState.Success ?: return false
        if (state.messages.any { it.id == messageId }) {
            return true
        }
        val conversationId = currentConversationId ?: return false
        // The cursor is createdAt plus one millisecond, as an ISO instant encoded to Base64 in
        // UTF-8 without line breaks. Any parse failure returns false.
        val cursor = runCatching {
            Base64.encodeToString(
                Instant.parse(createdAt).plusMillis(1L).toString().toByteArray(Charsets.UTF_8),
                Base64.NO_WRAP
            )
        }.getOrNull() ?: return false
        var page: PaginatedResponse<Message>? = null
        // The flow is collected to its end and the last page wins. This lookup leaves pagination
        // unchanged.
        messagingRepository.getMessages(conversationId, 50, cursor).collect { page = it }
        val response = page ?: return false
        if (conversationId != currentConversationId) return false
        val current = _uiState.value as? ChatUiState.Success ?: return false
        val merged = (current.messages + response.results).distinctBy { it.id }.sortedBy { it.createdAt }
        _uiState.value = current.copy(messages = merged, isLoading = false)
        return merged.any { it.id == messageId }
    }

    /** Pages backwards (at most 8 pages) until [messageId] is loaded. */
    suspend fun loadMessageFromPagination(messageId: String): Boolean {
        // Walks older pages from the current cursor, up to 8 pages of 50, which is 400 more
        // messages. Each page is merged into the list before the target is checked.
        val conversationId = currentConversationId ?: return false
        val state = _uiState.value as? ChatUiState.Success ?: return false
        var cursor = state.nextCursor ?: pagination.nextCursor
        if (cursor.isNullOrBlank()) {
            return false
        }
        var pages = 0
        while (!cursor.isNullOrBlank() && pages < 8) {
            var page: PaginatedResponse<Message>? = null
            messagingRepository.getMessages(conversationId, 50, cursor).collect { page = it }
            val response = page ?: return false
            if (conversationId != currentConversationId) return false
            val current = _uiState.value as? ChatUiState.Success ?: return false
            val merged = (current.messages + response.results).distinctBy { it.id }.sortedBy { it.createdAt }
            var paging = pagination
            // Cache pages keep the old cursor. When the target is still missing after a cache
            // page, the loop stops, because it has no fresh cursor to follow.
            if (!response.fromCache) {
                paging = ChatPaging(response.nextCursor, response.hasMore)
            }
            pagination = paging
            _uiState.value = current.copy(
                messages = merged,
                hasMore = paging.hasMore,
                nextCursor = paging.nextCursor,
                isLoading = false
            )
            if (merged.any { it.id == messageId }) {
                return true
            }
            if (response.fromCache) {
                return false
            }
            cursor = response.nextCursor
            pages++
        }
        return false
    }

    fun loadMessages(conversationId: String, anchorMessageId: String?, refresh: Boolean) {
        // Calling again with the same id, as the reconnect handler does, keeps the loaded state. A
        // different id resets the state, paging, typing, call, mute timer and roles, and leaves
        // the old channel.
        loadJob?.cancel()
        val previousId = currentConversationId
        if (previousId != null && previousId != conversationId) {
            _uiState.value = ChatUiState.Idle
            pagination = ChatPaging.EMPTY
            _isPeerTyping.value = false
            callController.clear()
            muteExpiryJob?.cancel()
            privilegedRoles.clear()
            val leavingId = currentConversationId
            if (leavingId != null) {
                // Channel names follow the subscribe rule below. Id abc becomes conversation:abc,
                // while an id starting with llm: is used as it is.
                galvatoClient.unsubscribe(if (!leavingId.startsWith("llm:")) "conversation:$leavingId" else leavingId)
            }
        }
        val anchor = scrollAnchor
        if (anchor.conversationId != conversationId) {
            anchor.reset(conversationId)
        }
        currentConversationId = conversationId
        pendingMessageIds.clear()
        // Auto-translation state is rebuilt only when the chat changes. The new observer
        // translates whatever is visible as soon as the setting is on.
        if (autoTranslateConversationId != conversationId) {
            autoTranslateJob?.cancel()
            autoTranslateParent.cancel()
            autoTranslateParent = SupervisorJob(viewModelScope.coroutineContext[Job])
            autoTranslateConversationId = conversationId
            autoTranslateSeen.clear()
            autoTranslateOptOut.clear()
            autoTranslateEnabled = false
            autoTranslateJob = viewModelScope.launch {
                autoTranslateChats.observe(conversationId).collect { enabled ->
                    autoTranslateEnabled = enabled
                    if (enabled) onMessagesVisible(visibleMessageIds)
                }
            }
        }
        // Marks this chat as the active one for in-app notifications, and cancels its pending
        // system notifications.
        inAppNotifications.activeConversationId = conversationId
        conversationNotifications.cancelConversationNotifications(conversationId)
        galvatoClient.subscribe(if (conversationId.startsWith("llm:")) conversationId else "conversation:$conversationId")
        refreshActiveCall(conversationId)
        loadJob = viewModelScope.launch {
            loadConversationAndMessages(conversationId, anchorMessageId, null, refresh)
        }
    }

    private suspend fun fetchMessages(
        conversationId: String,
        refresh: Boolean,
        anchorMessageId: String?,
        conversation: Conversation?
    ) {
        // A refresh asks for the first page. Otherwise the fetch continues from the stored cursor.
        val firstPageCursor: String? = null
        if (refresh) {
            val state = _uiState.value
            var loaded = state as? ChatUiState.Success
            // loaded is used only to carry typing ids and translations into the loading state.
            if (loaded == null || currentConversationId != conversationId) {
                loaded = null
            }
            if (conversationId != currentConversationId) {
                return
            }
            // During a refresh the existing rows stay visible, with isLoading set and hasMore and
            // nextCursor cleared until the page arrives.
            if (state is ChatUiState.Success) {
                _uiState.value = ChatUiState.Success(
                    state.messages,
                    resolveConversation(conversation, conversationId, state),
                    false,
                    null,
                    true,
                    loaded?.typingUserIds ?: emptySet(),
                    loaded?.translations ?: MessageTranslations()
                )
            }
        }
        val cursor = if (!refresh) pagination.nextCursor else firstPageCursor
        // The repository may emit a cache page and then a network page. Each one is merged with
        // the current rows by id and sorted, so this function never removes rows already in the
        // list.
        messagingRepository.getMessages(conversationId, 50, cursor).collect { page ->
            if (conversationId != currentConversationId) return@collect
            if (!page.fromCache) {
                pagination = ChatPaging(page.nextCursor, page.hasMore)
            }
            val existing = _uiState.value as? ChatUiState.Success
            val merged = ((existing?.messages ?: emptyList()) + page.results)
                .distinctBy { it.id }
                .sortedBy { it.createdAt }
            _uiState.value = ChatUiState.Success(
                merged,
                resolveConversation(conversation, conversationId, existing),
                pagination.hasMore,
                pagination.nextCursor,
                false,
                existing?.typingUserIds ?: emptySet(),
                existing?.translations ?: MessageTranslations()
            )
            // A page can replace the state wholesale, so queued sends are merged in again and the
            // mute timer is rescheduled from the conversation now shown.
            mergePendingSends()
            scheduleMuteExpiry()
        }
    }

    fun loadMoreMessages() {
        val state = _uiState.value
        val conversationId = currentConversationId
        val userId = currentUserId
        if (state is ChatUiState.Success) {
            // Runs only when more pages exist, no load is in progress and both the chat and the
            // user are known.
            if (state.hasMore && !state.isLoading && !loadingOlder && conversationId != null && userId != null) {
                loadingOlder = true
                viewModelScope.launch {
                    try {
                        fetchMessages(conversationId, false, null, state.conversation)
                    } finally {
                        loadingOlder = false
                    }
                }
            }
        }
    }

    /** Marks the chat read through [lastMessageId]: its unread count here, the other senders' messages on the server. */
    fun markRead(lastMessageId: String) {
        // The server read call covers the whole chat. The rows up to lastMessageId go to
        // markMessagesRead. For ids [a, b, c, d] with b as the last, that is [a, b]. An unknown id
        // gives an empty list.
        val conversationId = currentConversationId ?: return
        viewModelScope.launch { messagingRepository.markConversationRead(conversationId) }
        val messages = (_uiState.value as? ChatUiState.Success)?.messages ?: return
        markMessagesRead(messages.dropLastWhile { it.id != lastMessageId }, conversationId, currentUserId ?: return)
    }

    fun muteSender(senderId: String, duration: String) {
        val conversationId = currentConversationId ?: return
        // The duration string is passed to the repository unchanged.
        viewModelScope.launch { messagingRepository.muteMember(conversationId, senderId, duration) }
    }

    fun onComposerChanged(conversationId: String, draft: ComposerDraft) {
        lastComposerState = conversationId to draft
        val text = draft.text
        var replyToId = draft.replyToId
        val quotedMessageId = draft.quotedMessageId
        val replyDismissed = draft.replyDismissed
        // Without an explicit reply, the quoted message counts as the reply target unless the user
        // dismissed it.
        if (replyToId == null) {
            replyToId = if (!replyDismissed) quotedMessageId else null
        }
        val isEditing = draft.isEditing
        // Non-blank text outside edit mode marks this chat as typed into. From then on
        // draftActionFor is told the draft is the user's own.
        if (!text.isBlank() && !isEditing) {
            draftComposingId = conversationId
        }
        val action = draftActionFor(text, replyToId, isEditing, draftComposingId == conversationId)
        // KeepDraft neither cancels the running write nor replaces pendingDraftWrite, so
        // flushDraft can still replay the last real action.
        if (action is KeepDraft) {
            return
        }
        draftJob?.cancel()
        pendingDraftWrite = conversationId to action
        draftJob = viewModelScope.launch { applyDraftAction(conversationId, action) }
    }

    fun onMessagesVisible(messageIds: List<String>) {
        // The ids are stored even while auto translation is off, so turning it on later translates
        // what is on screen.
        visibleMessageIds = messageIds
        if (!autoTranslateEnabled) return
        val conversationId = currentConversationId ?: return
        val state = _uiState.value as? ChatUiState.Success ?: return
        val userId = currentUserId
        val byId = state.messages.associateBy { it.id }
        viewModelScope.launch(autoTranslateParent) {
            for (id in messageIds) {
                val message = byId[id] ?: continue
                // Own messages, ids already queued or opted out, and blank text are skipped. An id
                // is marked seen before its job starts, so overlapping visibility calls do not
                // queue it twice.
                if (message.senderId == userId || id in autoTranslateSeen || id in autoTranslateOptOut) continue
                val content = message.content?.takeIf { !it.isBlank() } ?: continue
                autoTranslateSeen.add(id)
                // Each translation is a child of autoTranslateParent and waits for one of the
                // three permits.
                launch { translationPermits.withPermit { runTranslation(conversationId, id, content, true) } }
            }
        }
    }

    fun onResume() {
        // Needs an open chat. It repeats the server read call without touching receipts.
        val conversationId = currentConversationId ?: return
        viewModelScope.launch { messagingRepository.markConversationRead(conversationId) }
    }

    fun buildChatItems(viewerId: String?, highlightedMessageId: String?, isGroup: Boolean): List<ChatMessageItem> {
        // Returns an empty list when no messages are loaded. Every item is derived again from the
        // current state on each call.
        val state = _uiState.value as? ChatUiState.Success ?: return emptyList()
        val messages = state.messages
        val translations = state.translations
        if (messages.isEmpty()) {
            return emptyList()
        }
        val sorted = messages.sortedBy { it.createdAt }
        // Latest known badges per sender; an empty list from a newer message clears them.
        val badgesBySender = LinkedHashMap<String, List<VerificationBadge>>()
        // Keeps each sender's latest known badges. A null list is skipped, and an empty list
        // clears them. If sender s has [X] on an older message and [] on a newer one, s ends with
        // no badges. The result applies to all of a sender's messages, older ones included.
        for (message in sorted) {
            val badges = message.sender.verificationBadges ?: continue
            if (badges.isEmpty()) {
                badgesBySender.remove(message.senderId)
                continue
            }
            badgesBySender[message.senderId] = badges
        }
        return sorted.mapIndexed { index, message ->
            val previous = sorted.getOrNull(index - 1)
            val next = sorted.getOrNull(index + 1)
            val isMine = message.senderId == viewerId
            val isHighlighted = highlightedMessageId != null && message.id == highlightedMessageId
            val nextIsHighlighted = highlightedMessageId != null && next?.id == highlightedMessageId
            // The highlighted message breaks runs on both sides. It never joins its previous
            // message, and the message before it never joins it.
            val joinsPrevious = !isHighlighted && previous != null && ChatItemParsing.joinsRun(previous, message)
            val joinsNext = !nextIsHighlighted && next != null && ChatItemParsing.joinsRun(message, next)
            // Joins map to a position. Joining neither side gives SINGLE, joining only the next
            // gives FIRST, both gives MIDDLE, and joining only the previous gives LAST.
            val position = if (!joinsPrevious && !joinsNext) {
                BubblePosition.SINGLE
            } else if (!joinsPrevious && joinsNext) {
                BubblePosition.FIRST
            } else if (joinsPrevious && joinsNext) {
                BubblePosition.MIDDLE
            } else {
                BubblePosition.LAST
            }

            val metadata = message.metadata
            // Files come from metadata "files", or else "media". A non-array value yields none. A
            // bare string entry is taken as a URL, and an object entry is dropped unless it has
            // file_url or url.
            val rawFiles = metadata?.get("files") ?: metadata?.get("media")
            val fileElements: List<JsonElement> =
                if (rawFiles == null) emptyList() else (rawFiles as? JsonArray)?.toList() ?: emptyList()
            val parsed = fileElements.mapNotNull { element ->
                when (element) {
                    is JsonPrimitive -> ChatItemParsing.attachment(element.content, null, null, null, null, null, null, false, null, null)
                    is JsonObject -> {
                        val url = ChatItemParsing.string(element, "file_url") ?: ChatItemParsing.string(element, "url")
                        if (url == null) {
                            null
                        } else {
                            val type = ChatItemParsing.string(element, "type")
                            val mimeType = ChatItemParsing.string(element, "mime_type")
                            val name = ChatItemParsing.string(element, "name")
                            val size = (element["size"] as? JsonPrimitive)?.content?.toLongOrNull()
                            val duration = ChatItemParsing.int(element, "duration")
                            val thumbnail = ChatItemParsing.string(element, "thumbnail_url")
                                ?: ChatItemParsing.string(element, "thumbnail")
                                ?: ChatItemParsing.string(element, "thumb")
                            // is_local counts as true for "true" in any case, or for "1".
                            val isLocal = element["is_local"] as? JsonPrimitive
                            ChatItemParsing.attachment(
                                url, type, mimeType, name, size, duration, thumbnail,
                                isLocal != null && (isLocal.content.equals("true", ignoreCase = true) || isLocal.content == "1"),
                                ChatItemParsing.int(element, "width"), ChatItemParsing.int(element, "height")
                            )
                        }
                    }
                    else -> null
                }
            }
            // Older messages carry the media URL in the text instead of metadata.
            val attachments: List<Attachment> = if (parsed.isEmpty()) {
                // Used only when metadata yields nothing. The whole trimmed text must be a media
                // URL, and either the message type is a media type or the URL's extension gives a
                // kind. Image and other types pass a null kind.
                val content = message.content?.trim() ?: ""
                if (!ChatItemParsing.isMediaUrl(content)) {
                    emptyList()
                } else {
                    val isMediaType = when (message.messageType) {
                        MessageType.IMAGE, MessageType.VIDEO, MessageType.GIF,
                        MessageType.AUDIO, MessageType.FILE, MessageType.STICKER -> true
                        else -> false
                    }
                    if (!isMediaType && ChatItemParsing.kindFromExtension(content) == null) {
                        emptyList()
                    } else {
                        val kind = when (message.messageType) {
                            MessageType.VIDEO -> "video"
                            MessageType.GIF -> "gif"
                            MessageType.AUDIO -> "audio"
                            MessageType.FILE -> "file"
                            MessageType.STICKER -> "sticker"
                            else -> null
                        }
                        listOfNotNull(
                            ChatItemParsing.attachment(
                                content, kind, null, null, null,
                                message.metadata?.let { ChatItemParsing.int("duration", it) }, null,
                                content.startsWith("content://"), null, null
                            )
                        )
                    }
                }
            } else {
                parsed
            }
            // Stickers keep their parsed fields but always render with the STICKER kind.
            val mediaItems = if (message.messageType != MessageType.STICKER) {
                attachments
            } else {
                attachments.map {
                    Attachment(
                        it.url, AttachmentKind.STICKER, it.durationSeconds, it.mimeType, it.name,
                        it.sizeBytes, it.thumbnailUrl, it.isLocal, it.width, it.height
                    )
                }
            }

            val waveformArray = message.metadata?.get("waveform") as? JsonArray
            // Non-integer levels are dropped and the rest clamped to 0..100, so [-5, 50, 130]
            // becomes [0, 50, 100].
            val waveform: List<Int> = waveformArray?.mapNotNull { element ->
                val level = if (element is JsonPrimitive) ChatItemParsing.int(element) else null
                level?.coerceIn(0, 100)
            } ?: emptyList()
            var durationSeconds = message.metadata?.let { ChatItemParsing.int("duration", it) } ?: 0
            // AUDIO messages use the audio attachment's URL, or the text when it is a media URL,
            // with the metadata duration (0 if absent). Other types get a voice note only from an
            // audio attachment, whose own duration wins when present.
            val voiceNote: VoiceNote? = if (message.messageType == MessageType.AUDIO) {
                val audio = mediaItems.firstOrNull { it.kind == AttachmentKind.AUDIO }
                val url = audio?.url
                    ?: message.content?.takeIf { !it.isBlank() && ChatItemParsing.isMediaUrl(it) }
                url?.let { VoiceNote(durationSeconds, it, waveform) }
            } else {
                val audio = mediaItems.firstOrNull { it.kind == AttachmentKind.AUDIO }
                if (audio != null) {
                    val audioDuration = audio.durationSeconds
                    if (audioDuration != null) {
                        durationSeconds = audioDuration
                    }
                    VoiceNote(durationSeconds, audio.url, waveform)
                } else {
                    null
                }
            }

            val replyTo = message.replyTo
            val replyPreview: ReplyPreview? = if (replyTo == null) {
                null
            } else {
                // The first non-blank of full name, username and sender name labels the reply.
                // When none is set the label is null.
                val senderName = replyTo.senderFullName?.takeIf { !it.isBlank() }
                    ?: replyTo.senderUsername?.takeIf { !it.isBlank() }
                    ?: replyTo.senderName?.takeIf { !it.isBlank() }
                val replyFiles = replyTo.metadata?.get("files") ?: replyTo.metadata?.get("media")
                val firstFile = (replyFiles as? JsonArray)?.firstOrNull() as? JsonObject
                val replyKind = firstFile?.let { ChatItemParsing.string(it, "type") }?.let { ChatItemParsing.kindOf(it, null) }
                // Sticker type wins first, then the first file's type. Untyped and text replies
                // are judged by their text, and only then is the declared type used.
                val preview: ReplyPreviewContent = if (replyTo.messageType == MessageType.STICKER) {
                    StickerPreview
                } else if (replyKind != null) {
                    ChatItemParsing.previewOf(replyKind)
                } else if (replyTo.messageType == null || replyTo.messageType == MessageType.TEXT) {
                    val text = replyTo.content?.trim() ?: ""
                    if (text.isBlank()) {
                        GenericPreview
                    } else if (text.startsWith("gAAAA")) {
                        EncryptedPreview
                    } else if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("content://")) {
                        ChatItemParsing.previewOf(ChatItemParsing.kindOf(text, null))
                    } else {
                        TextPreview(text)
                    }
                } else {
                    when (replyTo.messageType) {
                        MessageType.IMAGE -> ImagePreview
                        MessageType.VIDEO -> VideoPreview
                        MessageType.GIF -> GifPreview
                        MessageType.AUDIO -> VoicePreview
                        MessageType.FILE -> FilePreview
                        MessageType.STICKER -> StickerPreview
                        else -> GenericPreview
                    }
                }
                val replySenderId = replyTo.senderId
                val replyBadges = if (replySenderId != null) badgesBySender[replySenderId] else null
                // The reply thumbnail falls back through thumbnail_url, thumbnail, url and
                // file_url on the replied message's first file.
                val thumbnail = firstFile?.let { ChatItemParsing.string(it, "thumbnail_url") }
                    ?: firstFile?.let { ChatItemParsing.string(it, "thumbnail") }
                    ?: firstFile?.let { ChatItemParsing.string(it, "url") }
                    ?: firstFile?.let { ChatItemParsing.string(it, "file_url") }
                ReplyPreview(senderName, replyBadges, preview, thumbnail, replyKind)
            }

            val shareMetadata = message.metadata
            // Each share card needs its id key in metadata, or it is null. Live rooms default a
            // missing host_id to an empty string and room_type to audio_room, and count is_live as
            // true only for "true" or "1".
            val shareCard: SharePreviewData? = if (shareMetadata != null) {
                when (message.messageType) {
                    MessageType.FEED_SHARE -> ChatItemParsing.string("feed_id", shareMetadata)?.let { feedId ->
                        FeedSharePreviewData(
                            message.content, feedId,
                            ChatItemParsing.string("title", shareMetadata),
                            ChatItemParsing.string("thumbnail", shareMetadata),
                            ChatItemParsing.string("username", shareMetadata),
                            ChatItemParsing.string("user_avatar", shareMetadata)
                        )
                    }
                    MessageType.PROFILE_SHARE -> ChatItemParsing.string("user_id", shareMetadata)?.let { userId ->
                        ProfileSharePreviewData(
                            message.content, userId,
                            ChatItemParsing.string("username", shareMetadata),
                            ChatItemParsing.string("name", shareMetadata),
                            ChatItemParsing.string("avatar_url", shareMetadata),
                            ChatItemParsing.string("bio", shareMetadata)
                        )
                    }
                    MessageType.COMMUNITY_SHARE -> ChatItemParsing.string("community_id", shareMetadata)?.let { communityId ->
                        CommunitySharePreviewData(
                            message.content, communityId,
                            ChatItemParsing.string("name", shareMetadata),
                            ChatItemParsing.string("description", shareMetadata),
                            ChatItemParsing.string("image_url", shareMetadata),
                            ChatItemParsing.int("members_count", shareMetadata)
                        )
                    }
                    MessageType.LIVEROOM_SHARE -> ChatItemParsing.string("room_id", shareMetadata)?.let { roomId ->
                        val isLive = shareMetadata["is_live"] as? JsonPrimitive
                        LiveRoomSharePreviewData(
                            message.content, roomId,
                            ChatItemParsing.string("host_id", shareMetadata) ?: "",
                            ChatItemParsing.string("room_name", shareMetadata),
                            ChatItemParsing.string("host_name", shareMetadata),
                            ChatItemParsing.string("host_avatar_url", shareMetadata) ?: ChatItemParsing.string("host_avatar", shareMetadata),
                            ChatItemParsing.int("participant_count", shareMetadata),
                            isLive != null && (isLive.content.equals("true", ignoreCase = true) || isLive.content == "1"),
                            ChatItemParsing.string("thumbnail_url", shareMetadata),
                            ChatItemParsing.string("room_type", shareMetadata) ?: "audio_room"
                        )
                    }
                    else -> null
                }
            } else {
                null
            }

            // Kind precedence is voice note, then media, then reply, then message type. An image
            // that replies to something renders as MEDIA, and only when every attachment is a file
            // does it render as FILE.
            val contentKind = if (voiceNote != null) {
                BubbleKind.AUDIO
            } else if (mediaItems.isNotEmpty()) {
                if (mediaItems.all { it.kind == AttachmentKind.FILE }) BubbleKind.FILE else BubbleKind.MEDIA
            } else if (replyPreview != null) {
                BubbleKind.REPLY
            } else {
                when (message.messageType) {
                    MessageType.FEED_SHARE -> BubbleKind.FEED_SHARE
                    MessageType.PROFILE_SHARE -> BubbleKind.PROFILE_SHARE
                    MessageType.COMMUNITY_SHARE -> BubbleKind.COMMUNITY_SHARE
                    MessageType.LIVEROOM_SHARE -> BubbleKind.LIVE_ROOM_SHARE
                    MessageType.CALL -> BubbleKind.CALL
                    MessageType.SYSTEM -> BubbleKind.SYSTEM
                    else -> BubbleKind.TEXT
                }
            }

            // A profile target uses the non-blank username, falling back to the user id. Any
            // non-share message gets an empty target.
            val shareTarget = when (shareCard) {
                is FeedSharePreviewData -> ShareTarget(feedId = shareCard.feedId)
                is ProfileSharePreviewData -> ShareTarget(
                    userHandle = shareCard.username?.takeIf { !it.isBlank() } ?: shareCard.userId
                )
                is CommunitySharePreviewData -> ShareTarget(communityId = shareCard.communityId)
                is LiveRoomSharePreviewData -> ShareTarget(
                    roomId = shareCard.roomId,
                    hostId = shareCard.hostId,
                    roomType = shareCard.roomType
                )
                else -> ShareTarget()
            }

            // Encrypted payloads are never shown as text.
            val isEncrypted = message.content?.trim()?.startsWith("gAAAA") == true
            // Text with this prefix renders as empty and is flagged encrypted. Otherwise the
            // trimmed text is shown.
            val displayText = if (isEncrypted) {
                ""
            } else {
                val trimmed = message.content?.trim() ?: ""
                if (trimmed.isBlank()) "" else trimmed
            }

            // A row gets a divider when its local day differs from the previous row's, so the
            // first row always gets one. An unparsable time gives none. Three days back in the
            // same week and year shows the full weekday name, other days this year show "MMM d",
            // and older days add the year.
            val createdInstant = ChatItemParsing.parseInstant(sorted[index].createdAt)
            val divider: DayDivider? = if (createdInstant != null) {
                val previousInstant = sorted.getOrNull(index - 1)?.createdAt?.let { ChatItemParsing.parseInstant(it) }
                val day = createdInstant.atZone(ZoneId.systemDefault()).toLocalDate()
                val previousDay = previousInstant?.atZone(ZoneId.systemDefault())?.toLocalDate()
                if (previousDay != day) {
                    val today = LocalDate.now()
                    if (day == today) {
                        TodayDivider
                    } else if (day == today.minusDays(1L)) {
                        YesterdayDivider
                    } else if (day.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())
                        == today.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear())
                        && day.year == today.year
                    ) {
                        DateDivider(day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()))
                    } else if (day.year == today.year) {
                        DateDivider(day.format(DateTimeFormatter.ofPattern("MMM d")))
                    } else {
                        DateDivider(day.format(DateTimeFormatter.ofPattern("MMM d, yyyy")))
                    }
                } else {
                    null
                }
            } else {
                null
            }

            // Only plain text bubbles look for a link to preview.
            val linkUrl = when (contentKind) {
                BubbleKind.TEXT -> displayText.takeIf { !it.isBlank() }?.let { extractUrl(it) }
                else -> null
            }

            val callMetadata = message.metadata
            // Missing call fields default to an empty id, "audio", "ended" and 0 seconds.
            val callInfo = if (message.messageType == MessageType.CALL && callMetadata != null) {
                val callId = ChatItemParsing.string("call_id", callMetadata) ?: ""
                val callType = ChatItemParsing.string("call_type", callMetadata) ?: "audio"
                val callStatus = ChatItemParsing.string("call_status", callMetadata) ?: "ended"
                val callDuration = (callMetadata["duration_seconds"] as? JsonPrimitive)?.content?.toLongOrNull() ?: 0L
                CallBubbleData(callId, callType, callStatus, callDuration, message.createdAt)
            } else {
                null
            }

            val translation = translations.translations[message.id]
            val translating = translations.inFlight.contains(message.id)
            // Sender names show in any chat on the first or only bubble of another user's run.
            // Avatars also require a group.
            val showSenderName = if (!isMine) {
                position == BubblePosition.SINGLE || position == BubblePosition.FIRST
            } else {
                false
            }
            val showAvatar = isGroup && !isMine &&
                (position == BubblePosition.SINGLE || position == BubblePosition.FIRST)
            val senderBadges = badgesBySender[message.senderId]
            val replyToId = message.replyTo?.id ?: message.replyToId

            // Everything that changes how the bubble renders, hashed for cheap diffing.
            val keyTranslation = translations.translations[message.id]
            val keyTranslating = translations.inFlight.contains(message.id)
            val keyParts = mutableListOf<Any?>(
                badgesBySender[message.senderId]?.map { it.badge_type },
                replyPreview?.senderBadges?.map { it.badge_type },
                keyTranslation?.text,
                keyTranslating,
                message.id,
                message.messageType,
                message.updatedAt,
                message.isEdited,
                message.isDeleted,
                message.status,
                message.replyToId,
                displayText,
                isEncrypted,
                position,
                divider,
                voiceNote?.url,
                voiceNote?.durationSeconds,
                voiceNote?.waveform?.joinToString(","),
                replyPreview?.senderName,
                replyPreview?.preview,
                replyPreview?.thumbnailUrl,
                replyPreview?.kind,
                shareCard?.toString(),
                callInfo?.toString()
            )
            for (item in mediaItems) {
                keyParts.addAll(
                    listOf(
                        item.url, item.kind, item.durationSeconds, item.mimeType, item.name,
                        item.sizeBytes, item.thumbnailUrl, item.isLocal, item.width, item.height
                    )
                )
            }
            for (reaction in message.reactions) {
                keyParts.addAll(listOf(reaction.id, reaction.userId, reaction.reactionType, reaction.createdAt))
            }
            val contentHash = keyParts.hashCode()

            ChatMessageItem(
                message.id, message, isMine, showSenderName, showAvatar, senderBadges, contentKind,
                message.reactions, displayText, translation, translating, linkUrl, message.createdAt,
                message.status, replyToId, shareTarget, mediaItems, voiceNote, replyPreview, shareCard,
                callInfo, divider, isEncrypted, position, contentHash
            )
        }
    }

    fun refreshActiveCall(conversationId: String) {
        // The controller fetches the call state for this chat on its own coroutine.
        viewModelScope.launch { callController.refresh(conversationId) }
    }

    fun refreshConversationDetail() {
        // Any result other than NetworkSuccess is ignored. The detail is cached and applied only
        // if the chat is still open, and then the mute timer is re-derived from it.
        val conversationId = currentConversationId ?: return
        viewModelScope.launch {
            val conversation = (messagingRepository.getConversation(conversationId) as? NetworkSuccess)?.data ?: return@launch
            if (conversationId != currentConversationId) return@launch
            cachedConversation = conversationId to conversation
            val state = _uiState.value as? ChatUiState.Success
            if (state != null) {
                _uiState.value = state.copy(conversation = conversation)
            }
            scheduleMuteExpiry()
        }
    }

    fun removeReaction(messageId: String, reactionType: String) {
        // Blank reaction types are ignored.
        if (reactionType.isBlank()) return
        val state = _uiState.value as? ChatUiState.Success ?: return
        val messages = state.messages
        val userId = currentUserId
        val message = messages.firstOrNull { it.id == messageId }
        // Finds the reactions the merge helper would drop for this user and type. When there are
        // none, no server call is made. They are removed locally first, and appended back only if
        // the repository call throws.
        val removed = message?.reactions?.let { reactions ->
            val remaining = ReactionMerging.withoutReaction(reactionType, userId, reactions)
            reactions.filter { !remaining.contains(it) }
        } ?: emptyList()
        if (removed.isEmpty()) {
            return
        }
        val currentUser = currentUserId
        val target = messages.firstOrNull { it.id == messageId }
        var updated = state
        if (target != null) {
            val updatedMessage = target.copy(
                reactions = ReactionMerging.withoutReaction(reactionType, currentUser, target.reactions)
            )
            if (updatedMessage != target) {
                updated = state.copy(messages = messages.map { if (it.id == messageId) updatedMessage else it })
            }
        }
        _uiState.value = updated
        viewModelScope.launch {
            try {
                messagingRepository.removeReaction(messageId, reactionType)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reduceAndCache { current ->
                    current.copy(messages = current.messages.map {
                        if (it.id == messageId) it.copy(reactions = it.reactions + removed) else it
                    })
                }
            }
        }
    }

    /** Index of [messageId] in the loaded list, paging it in if needed; emits [notFoundMessage] otherwise. */
    suspend fun resolveMessageDataIndex(messageId: String, notFoundMessage: String): Int {
        // Returns -1 without emitting when nothing is loaded. Otherwise it tries the loaded list,
        // then paging, and emits notFoundMessage only when paging fails.
        val state = _uiState.value as? ChatUiState.Success ?: return -1
        val index = state.messages.indexOfFirst { it.id == messageId }
        if (index >= 0) {
            return index
        }
        if (loadMessageFromPagination(messageId)) {
            val current = _uiState.value as? ChatUiState.Success ?: return -1
            return current.messages.indexOfFirst { it.id == messageId }
        }
        _errors.emit(notFoundMessage)
        return -1
    }

    fun sendGif(url: String, replyToId: String?) {
        // The GIF goes out as a GIF message whose text is the URL and whose metadata holds one
        // file entry. buildChatItems parses that entry back into an attachment.
        val metadata = mapOf(
            "files" to buildJsonArray {
                addJsonObject {
                    put("url", url)
                    put("type", "gif")
                    put("mime_type", "image/gif")
                }
            }
        )
        sendMessage(url, MessageType.GIF, replyToId, metadata, currentUserId)
    }

    fun acceptMessageRequest() {
        // A successful accept refreshes the detail. Any other result reports the generic failure
        // through decideMessageRequest.
        decideMessageRequest { conversationId ->
            val accepted = messagingRepository.acceptMessageRequest(conversationId) is NetworkSuccess<*>
            if (accepted) {
                refreshConversationDetail()
            }
            accepted
        }
    }

    fun sendMessage(
        content: String,
        type: MessageType = MessageType.TEXT,
        replyToId: String?,
        metadata: Map<String, JsonElement>? = null,
        senderId: String? = null
    ) {
        // Needs an open chat and a sender. The scroll anchor is told before the temporary row
        // appears.
        val conversationId = currentConversationId ?: return
        val sender = senderId ?: currentUserId ?: return
        scrollAnchor.onOwnSend()
        // The temporary row carries this id and SENDING status until the server's message replaces
        // it.
        val tempId = "temp_${System.currentTimeMillis()}"
        val now = Instant.now().toString()
        val replyTo = buildReplyTo(replyToId)
        val messageSender = MessageSender(sender, "", "", "")
        val message = Message(
            tempId, conversationId, sender, content, type, metadata, false, false, now, now,
            messageSender, replyTo, emptyList(), MessageStatus.SENDING, emptyList(), replyToId
        )
        // The row is inserted only when a list is loaded, but the server send goes ahead either
        // way.
        val state = _uiState.value as? ChatUiState.Success
        if (state != null) {
            val updated = OptimisticMessages.insert(state, message)
            if (updated !== state) {
                _uiState.value = updated
            }
        }
        viewModelScope.launch {
            // Success swaps in the server message. An ApiError marks the row failed and runs
            // refusal handling, and any other result only marks it failed.
            when (val result = messagingRepository.sendMessage(conversationId, sender, content, type, replyToId, metadata)) {
                is NetworkSuccess<*> -> {
                    // The temp entry is replaced in place, so its position holds until the next
                    // sort; a copy the realtime channel delivered before this answer is dropped.
                    val sent = result.data as Message
                    reduceAndCache { current ->
                        current.copy(messages = current.messages.filter { it.id != sent.id }.map { if (it.id == tempId) sent else it })
                    }
                }
                is ApiError -> {
                    markMessageFailed(tempId)
                    handleSendRefusal(result)
                    moderationRefusalMessage(result)?.let { _errors.emit(it) }
                }
                else -> markMessageFailed(tempId)
            }
        }
    }

    fun sendStickerMessage(context: Context, stickerUrl: String, replyToId: String?) {
        // Sends the sticker URL as the text with the STICKER type, so buildChatItems can read it
        // as a media URL.
        viewModelScope.launch { sendMessage(stickerUrl, MessageType.STICKER, replyToId) }
    }

    fun sendTypingIndicator(isTyping: Boolean) {
        val conversationId = currentConversationId ?: return
        // Errors from the typing call are discarded by runCatching.
        viewModelScope.launch { runCatching { messagingApi.sendTypingIndicator(conversationId, TypingRequest(isTyping)) } }
    }

    /** Shows or hides the translation of [messageId]; ignored while a request is in flight. */
    fun translateMessage(messageId: String) {
        // Acts as a toggle. A shown translation is hidden, and a missing one is marked in flight
        // and requested manually. Messages with blank or missing text are left alone.
        val conversationId = currentConversationId ?: return
        val state = _uiState.value as? ChatUiState.Success ?: return
        val translations = state.translations
        val pending = translations.inFlight
        val existing = translations.translations
        if (pending.contains(messageId)) {
            return
        }
        // Removes the id from the opt-out set.
        autoTranslateOptOut.remove(messageId)
        if (existing[messageId] != null) {
            _uiState.value = state.copy(
                translations = MessageTranslations(existing - messageId, pending - messageId)
            )
            return
        }
        val content = state.messages.firstOrNull { it.id == messageId }?.content
        if (content != null && !content.isBlank()) {
            _uiState.value = state.copy(translations = MessageTranslations(existing, pending + messageId))
            viewModelScope.launch { runTranslation(conversationId, messageId, content, false) }
        }
    }

    fun addReaction(messageId: String, reactionType: String) {
        // Needs a loaded list.
        val state = _uiState.value as? ChatUiState.Success ?: return
        val messages = state.messages
        val userId = currentUserId
        val message = messages.firstOrNull { it.id == messageId }
        // A reaction of this type by this user already present makes the call a no-op.
        if (message?.reactions?.any { it.userId == userId && it.reactionType == reactionType } == true) {
            return
        }
        val tempId = "temp_${System.currentTimeMillis()}"
        // The optimistic reaction carries a temporary id so the server answer can find and replace
        // it later.
        val optimistic = MessageReaction(
            id = tempId,
            messageId = messageId,
            user = MessageSender(currentUserId ?: "", "You", null, null, false),
            reactionType = reactionType,
            createdAt = Instant.now().toString()
        )
        val target = messages.firstOrNull { it.id == messageId }
        var updated = state
        if (target != null) {
            val updatedMessage = target.copy(reactions = ReactionMerging.withReaction(target.reactions, optimistic))
            if (updatedMessage != target) {
                updated = state.copy(messages = messages.map { if (it.id == messageId) updatedMessage else it })
            }
        }
        _uiState.value = updated
        viewModelScope.launch {
            try {
                val result = messagingRepository.addReaction(messageId, reactionType)
                if (result is NetworkSuccess<*>) {
                    val serverReaction = result.data as MessageReaction
                    // Fill in whatever the server left out from the locally known values.
                    val reaction = serverReaction.copy(
                        messageId = serverReaction.messageId ?: messageId,
                        user = serverReaction.user ?: optimistic.user,
                        reactionType = serverReaction.reactionType ?: reactionType,
                    )
                    reduceAndCache { current ->
                        current.copy(messages = current.messages.map {
                            if (it.id == messageId) it.copy(reactions = it.reactions.map { r -> if (r.id == tempId) reaction else r }) else it
                        })
                    }
                } else {
                    // A non-success result or a thrown error removes only the temporary reaction,
                    // leaving realtime reactions in place.
                    reduceAndCache { current ->
                        current.copy(messages = current.messages.map {
                            if (it.id == messageId) it.copy(reactions = it.reactions.filter { r -> r.id != tempId }) else it
                        })
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reduceAndCache { current ->
                    current.copy(messages = current.messages.map {
                        if (it.id == messageId) it.copy(reactions = it.reactions.filter { r -> r.id != tempId }) else it
                    })
                }
            }
        }
    }

    fun blockMessageRequester(userId: String) {
        // A successful block also asks the screen to scroll to the bottom.
        decideMessageRequest { conversationId ->
            val blocked = messagingRepository.blockMessageRequester(conversationId, userId) is NetworkSuccess<*>
            if (blocked) {
                _scrollToBottom.tryEmit(Unit)
            }
            blocked
        }
    }

    override fun onCleared() {
        // Pending read receipts for the open chat are flushed first.
        val conversationId = currentConversationId
        if (conversationId != null) {
            // Pending read receipts are sent on the application scope before the view model goes.
            readReceipts.flushPending(conversationId)
        }
        val leavingId = currentConversationId
        if (leavingId != null) {
            galvatoClient.unsubscribe(if (!leavingId.startsWith("llm:")) "conversation:$leavingId" else leavingId)
        }
        // Clears the active conversation id that loadMessages set.
        inAppNotifications.activeConversationId = null
    }

    fun buildReplyTo(replyToId: String?): ReplyToMessage? {
        // Resolves only messages in the loaded list, using the trimmed id. A full name that is
        // blank or null falls back to the username.
        val id = replyToId?.trim()?.takeIf { !it.isBlank() } ?: return null
        val state = _uiState.value as? ChatUiState.Success ?: return null
        val message = state.messages.firstOrNull { it.id == id } ?: return null
        val fullName = message.sender.fullName
        val displayName = if (fullName != null) {
            fullName.takeIf { !it.isBlank() } ?: message.sender.username
        } else {
            message.sender.username
        }
        return ReplyToMessage(
            message.id, message.content, message.senderId, displayName,
            message.sender.username, message.sender.fullName, message.messageType, message.metadata
        )
    }

    fun cancelSend(messageId: String) {
        // The coordinator's send is cancelled before the row goes, even when no list is loaded.
        sendCoordinator.cancelSend(messageId)
        val state = _uiState.value as? ChatUiState.Success ?: return
        val updated = OptimisticMessages.remove(state, messageId)
        if (updated !== state) {
            _uiState.value = updated
        }
    }

    fun clearDraft(conversationId: String) {
        // Cancels any pending composer write. The chat is marked as typed into, so later composer
        // changes count as the user's own.
        draftJob?.cancel()
        draftComposingId = conversationId
        _messageToDraft.value = null
        viewModelScope.launch { messagingRepository.saveDraft(conversationId, null) }
    }

    fun createMentionSource(conversationId: String): MentionFetcher =
        ConversationMentionSource(messagingRepository, conversationId)

    /**
     * The action decides the outcome; when it returns false the generic failure string is emitted.
     */
    private fun decideMessageRequest(action: suspend (String) -> Boolean) {
        val conversationId = currentConversationId ?: return
        // Only one decision runs at a time, and later calls return at once while the flag is set.
        // The flag is cleared in finally. An exception from the action still propagates, and no
        // failure string is emitted for it.
        if (_isDecidingRequest.value) return
        _isDecidingRequest.value = true
        viewModelScope.launch {
            val succeeded = try {
                action(conversationId)
            } finally {
                _isDecidingRequest.value = false
            }
            if (!succeeded) {
                _errors.emit(appContext.getString(R.string.message_request_action_failed))
            }
        }
    }

    fun deleteMessage(message: Message, forEveryone: Boolean) {
        // A row already deleted, removed only for this user, is purged locally without a server
        // call.
        if (message.isDeleted && !forEveryone) {
            viewModelScope.launch { purgeLocally(message.id) }
            return
        }
        val id = message.id
        val coordinator = sendCoordinator
        // pendingSends is read while holding the coordinator's lock. A message still being sent is
        // cancelled and never reaches the delete endpoint.
        val isSending = synchronized(coordinator) { coordinator.pendingSends.containsKey(id) }
        if (isSending) {
            cancelSend(id)
            return
        }
        viewModelScope.launch {
            // The local purge follows whatever the call returns. Only a thrown exception stops it.
            messagingRepository.deleteMessage(id, forEveryone)
            purgeLocally(id)
        }
    }

    fun deleteMessageRequest() {
        decideMessageRequest { conversationId -> messagingRepository.deleteMessageRequest(conversationId) is NetworkSuccess<*> }
    }

    fun editMessage(content: String) {
        // Editing mode ends before the request, so the composer leaves edit mode at once. The row
        // is updated locally after the call returns, whatever it returned.
        val editing = _editingMessage.value ?: return
        _editingMessage.value = null
        viewModelScope.launch {
            messagingRepository.editMessage(editing.id, content)
            reduceAndCache { current ->
                current.copy(messages = current.messages.map {
                    if (it.id == editing.id) it.copy(content = content, isEdited = true) else it
                })
            }
        }
    }

    /** Persists the composer's draft on the application scope so it survives leaving the chat. */
    fun flushDraft(conversationId: String, draft: ComposerDraft?) {
        // Uses the draft given, then the last composer state for this chat, then an empty draft.
        var composer = draft
        if (composer == null) {
            val last = lastComposerState
            composer = if (last != null && last.first == conversationId) last.second else null
            if (composer == null) {
                composer = ComposerDraft("", null, null, false, false)
            }
        }
        val text = composer.text
        var replyToId = composer.replyToId
        val quotedMessageId = composer.quotedMessageId
        val replyDismissed = composer.replyDismissed
        if (replyToId == null) {
            replyToId = if (!replyDismissed) quotedMessageId else null
        }
        val isEditing = composer.isEditing
        // Cancels the running write. When the current composer now asks to keep the draft, the
        // last pending action is replayed instead. For example, typing "hi" queued
        // SaveDraft("hi"), so a flush whose action is KeepDraft writes "hi". The write runs on the
        // application scope, so it outlives the view model.
        draftJob?.cancel()
        var action = draftActionFor(text, replyToId, isEditing, draftComposingId == conversationId)
        val pending = pendingDraftWrite
        val pendingAction = if (pending != null && pending.first == conversationId) pending.second else null
        if (action is KeepDraft) {
            action = pendingAction ?: KeepDraft
        }
        pendingDraftWrite = null
        applicationScope.launch { applyDraftAction(conversationId, action) }
    }
}
