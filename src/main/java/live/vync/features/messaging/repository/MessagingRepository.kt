/*
 * Connects the messaging screens to the server API and the local Room cache. Each server call is
 * wrapped in safeApiCall and returned as a BaseResult. A few methods then copy a successful result
 * into the conversation, message or draft tables, keyed by the account id that
 * OwnerScope.ownerId() gives at that moment. Hand-parsed responses pass through decoded, which
 * turns a parse exception into an ApiError2, while the companion's list, one and nextCursorOf read
 * the JSON shapes. getMessages emits a cached page before the server page, accepting a group
 * invite also emits on groupJoined, and markConversationRead clears unread state through the DAO,
 * the notification store and the read service.
 */
package live.vync.features.messaging.repository

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import live.social.features.messaging.models.AcceptGroupInviteResponse
import live.social.features.messaging.models.BanListResponse
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationEvent
import live.social.features.messaging.models.ConversationFile
import live.social.features.messaging.models.ConversationLink
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.CreateEventRequest
import live.social.features.messaging.models.GroupInviteListResponse
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageSearchResponse
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ModerationLogResponse
import live.social.features.messaging.models.ModeratorPermissions
import live.social.features.messaging.models.PaginatedResponse
import live.social.features.messaging.models.PendingGroupInviteListResponse
import live.social.features.messaging.models.PinnedMessage
import live.social.features.messaging.models.Poll
import live.social.features.messaging.models.RestrictionListResponse
import live.social.features.messaging.models.RsvpRequest
import live.social.features.messaging.models.UpdateModeratorPermissionsRequest
import live.social.features.messaging.models.VotePollRequest
import live.social.features.messaging.models.CreatePollRequest
import live.vync.core.database.OwnerScope
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.mentions.models.MentionUserDto
import live.vync.features.messaging.api.AddParticipantsRequest
import live.vync.features.messaging.api.AddReactionRequest
import live.vync.features.messaging.api.CreateConversationRequest
import live.vync.features.messaging.api.EditMessageRequest
import live.vync.features.messaging.api.GroupParticipantsResponse
import live.vync.features.messaging.api.MarkReadRequest
import live.vync.features.messaging.api.MessageRequestDecision
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.messaging.api.MuteMemberRequest
import live.vync.features.messaging.api.ParticipantRoleResponse
import live.vync.features.messaging.api.UpdateParticipantRoleRequest
import live.social.features.messaging.models.BanMemberRequest
import live.social.features.messaging.models.BanMemberResponse
import live.vync.features.messaging.api.RenameGroupRequest
import live.vync.features.messaging.api.RoomSettingsResponse
import live.vync.features.messaging.api.SendMessageRequest
import live.vync.features.messaging.api.UpdateRoomSettingsRequest
import live.vync.features.messaging.api.UpdateSettingsRequest
import live.vync.features.messaging.database.ConversationDao
import live.vync.features.messaging.database.EncryptionMetadata
import live.vync.features.messaging.database.MessageDao
import live.vync.features.messaging.database.MessageDraftDao
import live.vync.features.messaging.database.MessageDraftEntity
import live.vync.features.messaging.database.toConversation
import live.vync.features.messaging.database.toEntity
import live.vync.features.messaging.database.toMessage
import live.vync.features.messaging.service.ConversationReadService
import live.vync.features.messaging.shared.FilesPage
import live.vync.features.messaging.shared.LinksPage
import live.vync.features.notifications.api.UnreadCountResponse
import live.vync.features.notifications.chat.ChatNotificationStore
import retrofit2.Response

/**
 * deleteConversation treats these HTTP statuses as meaning the server no longer holds the
 * conversation. For them the local rows are removed even though the call itself failed.
 */
private val GONE_STATUSES = setOf(404, 410)

/**
 * The messaging data layer: every server call goes through [safeApiCall] and comes back as a
 * [BaseResult]; the Room cache (conversations, messages, drafts) is kept under the active
 * account's owner id.
 */
@Singleton
class MessagingRepository @Inject constructor(
    internal val messagingApi: MessagingApi,
    internal val messageDao: MessageDao,
    internal val conversationDao: ConversationDao,
    private val messageDraftDao: MessageDraftDao,
    internal val ownerScope: OwnerScope,
    private val conversationReadService: ConversationReadService,
    private val chatNotificationStore: ChatNotificationStore,
) {
    // The flow has no replay, so a collector that subscribes after an accept never sees that id.
    // The 16-slot buffer lets tryEmit in acceptGroupInvite return at once while collectors lag. If
    // 16 ids are already waiting for a slow collector, tryEmit returns false and the id is
    // dropped.
    private val _groupJoined = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Emits the conversation id of each group invite accepted on this device. */
    val groupJoined: SharedFlow<String> = _groupJoined.asSharedFlow()

    // Every cache read and write calls this when the operation runs. The owner id therefore
    // follows whichever account is active at that moment, not one fixed when the singleton was
    // built.
    internal fun OwnerScope.ownerId(): String = activeAccountId()

    /** A cursor that is a whole URL is a backend-provided next page link. */
    internal fun looksLikeNextPageUrl(cursor: String): Boolean =
        cursor.startsWith("http://") || cursor.startsWith("https://") || cursor.startsWith("/")

    /** Cached pages are keyed by createdAt, so a cursor reads as the timestamp it stands for. */
    internal fun cursorAsTimestamp(cursor: String): String = cursor

    // getMessages and getMessagesFlow both fetch server pages through this one entry point, so the
    // network request for a message page is changed here for both.
    internal suspend fun networkResult(conversationId: String, limit: Int, cursor: String?) =
        getMessagesPage(conversationId, limit, cursor)

    // Conversations

    suspend fun getArchivedConversations(limit: Int, cursor: String?): BaseResult<PaginatedResponse<Conversation>> =
        safeApiCall { getArchivedConversationsPage(cursor, limit) }

    // This uses the same conversations endpoint as the normal list and differs only by the
    // requests="true" query value. The results are returned without being cached.
    suspend fun getMessageRequests(cursor: String? = null): BaseResult<PaginatedResponse<Conversation>> =
        safeApiCall { messagingApi.getConversations(cursor = cursor, requests = "true") }

    /** Fetches the conversation and refreshes its cached row when the server copy arrives. */
    suspend fun getConversation(conversationId: String): BaseResult<Conversation> {
        val result = safeApiCall { messagingApi.getConversation(conversationId) }
        // Only a success writes to the cache, and it writes the server's copy under the current
        // owner id. A failed fetch leaves any cached row as it was.
        if (result is NetworkSuccess) conversationDao.insertConversation(result.data.toEntity(ownerScope.ownerId()))
        return result
    }

    // This takes only the first emission of the DAO flow, so it is a one-shot snapshot that does
    // not keep observing. It returns null when this account has no row for the id.
    suspend fun getCachedConversation(conversationId: String): Conversation? =
        conversationDao.getConversationById(ownerScope.ownerId(), conversationId).first()?.toConversation()

    // The created conversation is returned to the caller without being written to the cache.
    suspend fun createConversation(type: String, userIds: List<String>, name: String? = null): BaseResult<Conversation> =
        safeApiCall { messagingApi.createConversation(CreateConversationRequest(type, userIds, name)) }

    suspend fun deleteConversation(conversationId: String): BaseResult<Unit> {
        val result = safeApiCall { messagingApi.deleteConversation(conversationId) }
        // A conversation the server no longer has is dropped from the cache as well.
        if (result is NetworkSuccess || (result is ApiError2 && result.httpStatus in GONE_STATUSES)) {
            // The conversation's cached messages are removed together with its row, so none remain
            // under an id that has no conversation.
            conversationDao.deleteConversation(ownerScope.ownerId(), conversationId)
            messageDao.deleteMessagesByConversation(ownerScope.ownerId(), conversationId)
        }
        // The caller still gets the original result, so a 404 or 410 reports as an error even
        // though the cache was cleared.
        return result
    }

    suspend fun leaveConversation(conversationId: String): BaseResult<Unit> {
        val result = safeApiCall { messagingApi.leaveConversation(conversationId) }
        // Only the conversation row is removed here and its cached messages stay. A 404 or 410
        // leaves the cache untouched, unlike deleteConversation.
        if (result is NetworkSuccess) conversationDao.deleteConversation(ownerScope.ownerId(), conversationId)
        return result
    }

    // Every field of settings is forwarded, so each one is sent even when unchanged. Note the
    // renames: autoDeleteMessages becomes autoDeleteEnabled and readReceiptsEnabled becomes
    // readReceipts.
    suspend fun updateConversationSettings(conversationId: String, settings: ConversationSettings): BaseResult<ConversationSettings> =
        updateConversationSettings(
            conversationId = conversationId,
            isPinned = settings.isPinned,
            isMuted = settings.isMuted,
            isArchived = settings.isArchived,
            autoDeleteEnabled = settings.autoDeleteMessages,
            notificationPreference = settings.notificationPreference,
            readReceipts = settings.readReceiptsEnabled,
            allowCalls = settings.allowCalls,
        )

    // Each setting defaults to null, so callers name only the ones they want to pass.
    suspend fun updateConversationSettings(
        conversationId: String,
        isPinned: Boolean? = null,
        isMuted: Boolean? = null,
        isArchived: Boolean? = null,
        autoDeleteEnabled: Boolean? = null,
        notificationPreference: String? = null,
        readReceipts: Boolean? = null,
        allowCalls: Boolean? = null,
    ): BaseResult<ConversationSettings> {
        // The arguments are positional in this order: isPinned, isMuted, isArchived,
        // notificationPreference, autoDeleteEnabled, readReceipts, allowCalls. That differs from
        // this method's parameter order, so reordering either side can silently swap values of the
        // same type.
        val request = UpdateSettingsRequest(
            isPinned, isMuted, isArchived, notificationPreference, autoDeleteEnabled, readReceipts, allowCalls,
        )
        val result = safeApiCall { messagingApi.updateConversationSettings(conversationId, request) }
        if (result is NetworkSuccess) {
            val s = result.data
            // The cache is updated from the settings the server returned, not from the request, so
            // the server's values win. readReceipts is not among the fields written to the cache.
            conversationDao.updateConversationSettings(
                ownerScope.ownerId(), conversationId, s.isPinned, s.isMuted, s.isArchived,
                s.notificationPreference, s.autoDeleteMessages, s.allowCalls,
            )
        }
        return result
    }

    suspend fun getUnreadCount(): BaseResult<UnreadCountResponse> = safeApiCall { messagingApi.getUnreadCount() }

    // Messages

    /**
     * Emits the cached page first (flagged fromCache) when there is one, then the server page,
     * which is written to the cache before it is emitted. A failed request emits nothing more.
     */
    fun getMessages(conversationId: String, limit: Int = 50, cursor: String? = null): Flow<PaginatedResponse<Message>> = flow {
        // The owner id is captured once, so the cache read and the later upsert use the same
        // account even if the active account changes while the flow runs.
        val ownerId = ownerScope.ownerId()
        // With a cursor, the DAO is queried from that timestamp, which cursorAsTimestamp passes
        // through unchanged. Without one, the DAO returns up to limit rows in its own order.
        val cached = if (cursor != null) {
            messageDao.getMessagesByConversationWithCursor(ownerId, conversationId, cursorAsTimestamp(cursor), limit).first()
        } else {
            messageDao.getMessagesByConversation(ownerId, conversationId, limit).first()
        }
        if (cached.isNotEmpty()) {
            // Cached rows take their stored content as is, with null becoming an empty string.
            // They are then sorted ascending by createdAt, so the cached page's order does not
            // depend on the DAO's order.
            val messages = cached.map { e -> e.toMessage { content, _, _, _ -> content.orEmpty() } }.sortedBy { it.createdAt }
            // Only results, count and the cache flag are set here. For example, 30 cached rows
            // give count 30 and no next-page information.
            emit(PaginatedResponse(results = messages, count = messages.size, fromCache = true))
        }
        // The server is asked even after a cached emission, so a collector usually gets two pages
        // for one request. With an empty cache it gets only the server page, and if the call fails
        // it gets nothing at all.
        val result = safeApiCall { networkResult(conversationId, limit, cursor) }
        if (result is NetworkSuccess) {
            // Server messages are stored through createMetadataPair, so the cached content is the
            // plain text. The upsert runs before the emit, so a reader of the DAO already sees
            // these rows when the server page reaches the collector.
            messageDao.upsertMessages(result.data.results.map { it.toEntity(ownerId, ::createMetadataPair) })
            emit(result.data)
        }
    }

    // This uses the same entity conversion as getMessages, with every message stored under the
    // current owner id whatever conversation it belongs to.
    suspend fun cacheMessages(messages: List<Message>) {
        val ownerId = ownerScope.ownerId()
        messageDao.upsertMessages(messages.map { it.toEntity(ownerId, ::createMetadataPair) })
    }

    // This changes the cache only and makes no server call. deleteMessage calls it after the
    // server confirms the deletion.
    suspend fun deleteMessageLocal(messageId: String) = messageDao.deleteMessage(ownerScope.ownerId(), messageId)

    suspend fun sendMessage(
        conversationId: String,
        senderId: String,
        text: String,
        messageType: MessageType = MessageType.TEXT,
        replyToId: String? = null,
        metadata: Map<String, JsonElement>? = null,
        mimeType: String? = null,
    ): BaseResult<Message> {
        // The type is sent as the enum's SerialName via wireName. A given mimeType is merged into
        // metadata under "mime_type" by withMimeType.
        val request = SendMessageRequest(text, wireName(messageType), replyToId, withMimeType(metadata, mimeType))
        val result = safeApiCall { messagingApi.sendMessage(conversationId, request) }
        if (result is NetworkSuccess) {
            val ownerId = ownerScope.ownerId()
            val sent = result.data
            // The message is cached from the server's copy, not from the request, so
            // server-assigned fields such as id and createdAt are stored.
            messageDao.upsertMessage(sent.toEntity(ownerId, ::createMetadataPair))
            // The conversation preview takes its sender id from the caller's senderId rather than
            // from sent.sender. sent.createdAt fills both timestamp arguments.
            conversationDao.updateLastMessage(
                ownerId, conversationId, sent.content, wireName(sent.messageType), senderId,
                sent.sender?.username, sent.sender?.fullName, sent.createdAt, sent.createdAt,
            )
        }
        return result
    }

    // The edited message is returned, but its cached row is not rewritten here.
    suspend fun editMessage(messageId: String, content: String): BaseResult<Message> =
        safeApiCall { messagingApi.editMessage(messageId, EditMessageRequest(content)) }

    suspend fun deleteMessage(messageId: String, forEveryone: Boolean = false): BaseResult<Unit> {
        val result = safeApiCall { messagingApi.deleteMessage(messageId, forEveryone) }
        // The cached row is removed after any successful delete, whether forEveryone was true or
        // false.
        if (result is NetworkSuccess) deleteMessageLocal(messageId)
        return result
    }

    suspend fun addReaction(messageId: String, reactionType: String): BaseResult<MessageReaction> =
        safeApiCall { messagingApi.addReaction(messageId, AddReactionRequest(reactionType)) }

    suspend fun removeReaction(messageId: String, reactionType: String): BaseResult<Unit> =
        safeApiCall { messagingApi.removeReaction(messageId, reactionType) }

    // This only informs the server. Local unread state is cleared separately by
    // markConversationRead.
    suspend fun markAsRead(conversationId: String, messageIds: List<String>): BaseResult<Unit> =
        safeApiCall { messagingApi.markAsRead(conversationId, MarkReadRequest(messageIds)) }

    /** Clears the chat's unread state on this device: cached count, notifications, list badge. */
    suspend fun markConversationRead(conversationId: String) {
        // The cached unread count is set straight to zero rather than reduced by the number of
        // messages read.
        conversationDao.updateUnreadCount(ownerScope.ownerId(), conversationId, 0)
        chatNotificationStore.clear(conversationId)
        conversationReadService.notifyRead(conversationId)
    }

    suspend fun searchMessages(
        conversationId: String,
        query: String,
        fromUserId: String? = null,
        from: String? = null,
        to: String? = null,
    ): BaseResult<MessageSearchResponse> =
        safeApiCall { messagingApi.searchMessages(conversationId, query, fromUserId, from, to) }

    suspend fun searchConversationMentions(conversationId: String, query: String, limit: Int): BaseResult<List<MentionUserDto>> =
        safeApiCall { messagingApi.searchConversationMentions(conversationId, query, limit) }

    // Drafts

    /** Drafts by conversation id, as (text, updatedAt). */
    fun observeDrafts(): Flow<Map<String, Pair<String, Long>>> =
        messageDraftDao.observeDrafts(ownerScope.ownerId()).map { rows ->
            rows.associate { it.conversationId to (it.text to it.updatedAt) }
        }

    // Only the text is returned. The result is null when this account has no draft row for the
    // conversation.
    suspend fun getDraft(conversationId: String): String? =
        messageDraftDao.getDraft(ownerScope.ownerId(), conversationId)?.text

    /** A null or blank text clears the draft. */
    suspend fun saveDraft(conversationId: String, text: String?) {
        val ownerId = ownerScope.ownerId()
        // A whitespace-only string such as "  " counts as blank and clears the draft. Any other
        // text replaces the row with updatedAt set to the current wall-clock millis and null
        // passed as the fourth constructor argument.
        if (text.isNullOrBlank()) messageDraftDao.clear(ownerId, conversationId)
        else messageDraftDao.upsert(MessageDraftEntity(ownerId, conversationId, text, null, System.currentTimeMillis()))
    }

    // Pins

    suspend fun pinMessage(messageId: String): BaseResult<PinnedMessage> =
        decoded(safeApiCall { messagingApi.pinMessage(messageId) }) { one(it, "pinned_message", PinnedMessage.serializer()) }

    suspend fun unpinMessage(messageId: String): BaseResult<Unit> = safeApiCall { messagingApi.unpinMessage(messageId) }

    // The pins are read from the "results" array, or from a bare array, and entries that fail to
    // decode are skipped.
    suspend fun getPinnedMessages(conversationId: String): BaseResult<List<PinnedMessage>> =
        decoded(safeApiCall { messagingApi.getPinnedMessages(conversationId) }) { list(it, "results", PinnedMessage.serializer()) }

    // Shared files and links

    suspend fun getConversationFiles(conversationId: String, cursor: String? = null): BaseResult<FilesPage> =
        decoded(safeApiCall { messagingApi.getConversationFiles(conversationId, cursor) }) {
            // The page cursor comes from next_cursor. A missing or non-string value gives null.
            FilesPage(list(it, "files", ConversationFile.serializer()), nextCursorOf(it))
        }

    suspend fun getConversationLinks(conversationId: String, cursor: String? = null): BaseResult<LinksPage> =
        decoded(safeApiCall { messagingApi.getConversationLinks(conversationId, cursor) }) {
            // This has the same shape as the files page, but the list is read from "links".
            LinksPage(list(it, "links", ConversationLink.serializer()), nextCursorOf(it))
        }

    // Events and polls

    suspend fun getEvents(conversationId: String): BaseResult<List<ConversationEvent>> =
        decoded(safeApiCall { messagingApi.getEvents(conversationId) }) { list(it, "events", ConversationEvent.serializer()) }

    suspend fun createEvent(groupId: String, title: String, description: String, startTime: String): BaseResult<ConversationEvent> =
        decoded(safeApiCall { messagingApi.createEvent(groupId, CreateEventRequest(title, description, startTime)) }) {
            // If the body has no object under "event", the whole body is decoded as the event. A
            // decode failure comes back as ApiError2 through decoded.
            one(it, "event", ConversationEvent.serializer())
        }

    suspend fun rsvpEvent(eventId: String, status: String): BaseResult<ConversationEvent> =
        decoded(safeApiCall { messagingApi.rsvpEvent(eventId, RsvpRequest(status)) }) { one(it, "event", ConversationEvent.serializer()) }

    suspend fun cancelEvent(eventId: String): BaseResult<ConversationEvent> =
        decoded(safeApiCall { messagingApi.cancelEvent(eventId) }) { one(it, "event", ConversationEvent.serializer()) }

    suspend fun getPolls(conversationId: String): BaseResult<List<Poll>> =
        decoded(safeApiCall { messagingApi.getPolls(conversationId) }) { list(it, "polls", Poll.serializer()) }

    // The poll is read from "poll" or from the bare body, the same way as for events.
    suspend fun createPoll(conversationId: String, question: String, options: List<String>): BaseResult<Poll> =
        decoded(safeApiCall { messagingApi.createPoll(conversationId, CreatePollRequest(question, options)) }) { one(it, "poll", Poll.serializer()) }

    suspend fun votePoll(pollId: String, optionId: String): BaseResult<Poll> =
        decoded(safeApiCall { messagingApi.votePoll(pollId, VotePollRequest(optionId)) }) { one(it, "poll", Poll.serializer()) }

    suspend fun closePoll(pollId: String): BaseResult<Poll> =
        decoded(safeApiCall { messagingApi.closePoll(pollId) }) { one(it, "poll", Poll.serializer()) }

    // Groups

    suspend fun getConversationParticipants(conversationId: String): BaseResult<GroupParticipantsResponse> =
        safeApiCall { messagingApi.getConversationParticipants(conversationId) }

    suspend fun addConversationParticipants(conversationId: String, userIds: List<String>): BaseResult<GroupParticipantsResponse> =
        safeApiCall { messagingApi.addConversationParticipants(conversationId, AddParticipantsRequest(userIds)) }

    // The request is built with only a name, so RenameGroupRequest's other fields keep their
    // defaults.
    suspend fun renameGroup(conversationId: String, name: String): BaseResult<Conversation> =
        safeApiCall { messagingApi.renameGroup(conversationId, RenameGroupRequest(name = name)) }

    // This reuses the rename endpoint and sends name and profilePic together. Either one may be
    // null.
    suspend fun updateGroupProfile(conversationId: String, name: String? = null, profilePic: String? = null): BaseResult<Conversation> =
        safeApiCall { messagingApi.renameGroup(conversationId, RenameGroupRequest(name, profilePic)) }

    suspend fun getGroupInvites(): BaseResult<GroupInviteListResponse> = safeApiCall { messagingApi.getGroupInvites() }

    suspend fun acceptGroupInvite(conversationId: String): BaseResult<AcceptGroupInviteResponse> {
        val result = safeApiCall { messagingApi.acceptGroupInvite(conversationId) }
        // An id is emitted only after the server accepts, and the server's result is returned
        // unchanged.
        if (result is NetworkSuccess) _groupJoined.tryEmit(conversationId)
        return result
    }

    suspend fun declineGroupInvite(conversationId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.declineGroupInvite(conversationId) }

    suspend fun getPendingGroupInvites(conversationId: String): BaseResult<PendingGroupInviteListResponse> =
        safeApiCall { messagingApi.getPendingGroupInvites(conversationId) }

    suspend fun revokeGroupInvite(conversationId: String, userId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.revokeGroupInvite(conversationId, userId) }

    // Message requests

    suspend fun acceptMessageRequest(conversationId: String): BaseResult<MessageRequestDecision> =
        safeApiCall { messagingApi.acceptMessageRequest(conversationId) }

    suspend fun deleteMessageRequest(conversationId: String): BaseResult<MessageRequestDecision> {
        val result = safeApiCall { messagingApi.declineMessageRequest(conversationId) }
        // Only the cached conversation row is removed, and only on success. A 404 or 410 does not
        // clear it here.
        if (result is NetworkSuccess) conversationDao.deleteConversation(ownerScope.ownerId(), conversationId)
        return result
    }

    /** Declines the request; the server blocks the requester ([userId]) with a declined request. */
    suspend fun blockMessageRequester(conversationId: String, userId: String): BaseResult<MessageRequestDecision> =
        deleteMessageRequest(conversationId)

    // Moderation

    suspend fun updateModeratorPermissions(conversationId: String, key: String, on: Boolean): BaseResult<ModeratorPermissions> {
        // UpdateModeratorPermissionsRequest.of returns null for a key it does not map. In that
        // case an ApiError2 is returned without any request, for example key "foo" gives the
        // message "Unknown permission foo".
        val request = UpdateModeratorPermissionsRequest.of(key, on)
            ?: return ApiError2(IllegalArgumentException(key), "Unknown permission $key")
        return safeApiCall { messagingApi.updateModeratorPermissions(conversationId, request) }
    }

    suspend fun muteMember(conversationId: String, userId: String, duration: String): BaseResult<Unit> =
        safeApiCall { messagingApi.muteMember(conversationId, userId, MuteMemberRequest(duration)) }

    suspend fun addAlwaysPost(conversationId: String, userId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.addAlwaysPost(conversationId, userId) }

    // kind is passed through unchecked, and the same string selects the list in
    // getRoomRestrictions.
    suspend fun removeRoomRestriction(conversationId: String, kind: String, userId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.removeRoomRestriction(conversationId, kind, userId) }

    suspend fun getRoomRestrictions(conversationId: String, kind: String): BaseResult<RestrictionListResponse> =
        safeApiCall { messagingApi.getRoomRestrictions(conversationId, kind) }

    suspend fun getBans(conversationId: String): BaseResult<BanListResponse> = safeApiCall { messagingApi.getBans(conversationId) }

    suspend fun unbanMember(conversationId: String, userId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.unbanMember(conversationId, userId) }

    // reason may be null and is sent as BanMemberRequest's only argument.
    suspend fun banMember(conversationId: String, userId: String, reason: String?): BaseResult<BanMemberResponse> =
        safeApiCall { messagingApi.banMember(conversationId, userId, BanMemberRequest(reason)) }

    suspend fun removeParticipant(conversationId: String, userId: String): BaseResult<Unit> =
        safeApiCall { messagingApi.removeConversationParticipant(conversationId, userId) }

    suspend fun updateParticipantRole(conversationId: String, userId: String, role: String): BaseResult<ParticipantRoleResponse> =
        safeApiCall { messagingApi.updateParticipantRole(conversationId, userId, UpdateParticipantRoleRequest(role)) }

    suspend fun updateRoomRules(conversationId: String, request: UpdateRoomSettingsRequest): BaseResult<RoomSettingsResponse> =
        safeApiCall { messagingApi.updateRoomSettings(conversationId, request) }

    // This builds a settings request with only mediaPermission set and sends it through
    // updateRoomRules.
    suspend fun updateRoomMediaPermission(conversationId: String, mediaPermission: String): BaseResult<RoomSettingsResponse> =
        updateRoomRules(conversationId, UpdateRoomSettingsRequest(mediaPermission = mediaPermission))

    suspend fun getModerationLog(conversationId: String, cursor: String?): BaseResult<ModerationLogResponse> =
        safeApiCall { messagingApi.getModerationLog(conversationId, cursor) }

    // Shares: a message whose metadata carries what the share bubble shows.

    suspend fun sendFeedShareMessage(chatId: String, feedId: String, previewText: String?, previewImageUrl: String?): BaseResult<Unit> =
        sendShare(chatId, MessageType.FEED_SHARE, previewText.orEmpty(), "feed_id" to feedId, "title" to previewText, "thumbnail" to previewImageUrl)

    // The bubble text falls back from shareName to shareUsername to "". For example, shareName
    // null and shareUsername "u1" give the text "u1".
    suspend fun sendProfileShareMessage(chatId: String, shareUserId: String, shareUsername: String?, shareName: String?): BaseResult<Unit> =
        sendShare(chatId, MessageType.PROFILE_SHARE, shareName ?: shareUsername.orEmpty(), "user_id" to shareUserId, "username" to shareUsername, "name" to shareName)

    suspend fun sendCommunityShareMessage(chatId: String, communityId: String, communityName: String?): BaseResult<Unit> =
        sendShare(chatId, MessageType.COMMUNITY_SHARE, communityName.orEmpty(), "community_id" to communityId, "name" to communityName)

    // roomName is used both as the message text and as "room_name". isLive and participantCount
    // are sent as strings, for example true and 12 become "true" and "12".
    suspend fun sendLiveRoomShareMessage(
        chatId: String,
        roomId: String,
        roomType: String,
        roomName: String,
        hostName: String,
        hostId: String,
        hostAvatarUrl: String?,
        thumbnailUrl: String?,
        isLive: Boolean,
        participantCount: Int,
    ): BaseResult<Unit> = sendShare(
        chatId, MessageType.LIVEROOM_SHARE, roomName,
        "room_id" to roomId, "room_type" to roomType, "room_name" to roomName, "host_name" to hostName,
        "host_id" to hostId, "host_avatar_url" to hostAvatarUrl, "thumbnail_url" to thumbnailUrl,
        "is_live" to isLive.toString(), "participant_count" to participantCount.toString(),
    )

    private suspend fun sendShare(chatId: String, type: MessageType, text: String, vararg fields: Pair<String, String?>): BaseResult<Unit> {
        // Null values are dropped, so their keys are absent rather than JSON null. For example, a
        // null thumbnail means no "thumbnail" key. If a key repeats, toMap keeps the later value.
        val metadata = fields.mapNotNull { (k, v) -> v?.let { k to JsonPrimitive(it) } }.toMap()
        // A share is never a reply, and its metadata is always a map, possibly empty.
        val request = SendMessageRequest(text, wireName(type), null, metadata)
        // A success is reduced to Unit. Unlike sendMessage, the sent message is not cached and the
        // conversation preview is not updated.
        return when (val result = safeApiCall { messagingApi.sendMessage(chatId, request) }) {
            is NetworkSuccess -> NetworkSuccess(Unit)
            is ApiError2 -> result
            is EmptyResult -> result
        }
    }

    // With no mimeType, metadata is returned as is, including null. Otherwise a new map is built
    // where the right side wins: null metadata plus "image/png" gives {"mime_type":"image/png"},
    // and an existing "mime_type" is overwritten.
    private fun withMimeType(metadata: Map<String, JsonElement>?, mimeType: String?): Map<String, JsonElement>? =
        if (mimeType == null) metadata else (metadata.orEmpty() + ("mime_type" to JsonPrimitive(mimeType)))

    // Any Exception thrown by parse, such as a serialization error from one(), becomes ApiError2
    // "Unexpected response" instead of reaching the caller. Error and empty results pass through
    // with their own type.
    private fun <T, R> decoded(result: BaseResult<T>, parse: (T) -> R): BaseResult<R> = when (result) {
        is NetworkSuccess -> try {
            NetworkSuccess(parse(result.data))
        } catch (e: Exception) {
            ApiError2(e, "Unexpected response")
        }
        is ApiError2 -> result
        is EmptyResult -> result
    }

    companion object {
        /**
         * Unknown keys are ignored and input is read leniently. coerceInputValues lets a null or
         * unknown enum value fall back to a property's default where one exists.
         */
        private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }

        /** The wire name of a message type (its SerialName). */
        internal fun wireName(type: MessageType): String =
            json.encodeToJsonElement(MessageType.serializer(), type).jsonPrimitive.content

        /** Messages are cached in plain text: the stored "encrypted" content is the content itself. */
        @JvmStatic
        fun createMetadataPair(content: String): Pair<String, EncryptionMetadata> =
            content to EncryptionMetadata(iv = "", publicKey = "", messageNumber = 0)

        /** A list under [key] of an object, or a bare array; entries that do not decode are skipped. */
        internal fun <T> list(root: JsonElement, key: String, serializer: KSerializer<T>): List<T> {
            // The array is found in three steps: first the array under key in an object, then a
            // root that is itself an array, otherwise empty. {"results":[a,b]} and [a,b] both give
            // two items, while {"results":null} gives an empty list.
            val array = ((root as? JsonObject)?.get(key) as? JsonArray) ?: (root as? JsonArray) ?: return emptyList()
            // Each entry is decoded on its own, so an array of three with one malformed entry
            // returns two items and no error.
            return array.mapNotNull { runCatching { json.decodeFromJsonElement(serializer, it) }.getOrNull() }
        }

        /** One item, either wrapped under [key] or the root object itself. */
        internal fun <T> one(root: JsonElement, key: String, serializer: KSerializer<T>): T =
            json.decodeFromJsonElement(serializer, (root as? JsonObject)?.get(key) as? JsonObject ?: root)

        /**
         * Only a string primitive counts as a cursor. A numeric next_cursor such as 42 gives null,
         * just like a missing key.
         */
        internal fun nextCursorOf(root: JsonElement): String? =
            ((root as? JsonObject)?.get("next_cursor") as? JsonPrimitive)?.takeIf { it.isString }?.content
    }
}
