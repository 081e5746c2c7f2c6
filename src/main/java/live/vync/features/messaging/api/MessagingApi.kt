/*
 * Defines the Retrofit HTTP contract for messaging: conversations, messages, reactions, presence,
 * group membership, moderation, events, polls, invites and two token calls. Every method is a
 * suspend function that returns a Response wrapper, so a non-2xx reply reaches the caller as a
 * value to check with isSuccessful, not as an exception. Relative paths resolve against the base
 * URL of the Retrofit instance that builds this interface. Query arguments left null are dropped
 * from the URL, and list calls page forward by passing back a cursor.
 */
package live.vync.features.messaging.api

import kotlinx.serialization.json.JsonElement
import live.vync.features.mentions.models.MentionUserDto
import live.vync.features.notifications.api.UnreadCountResponse
import live.social.features.messaging.models.AcceptGroupInviteResponse
import live.social.features.messaging.models.BanListResponse
import live.social.features.messaging.models.BanMemberRequest
import live.social.features.messaging.models.BanMemberResponse
import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.ConversationSettings
import live.social.features.messaging.models.CreateEventRequest
import live.social.features.messaging.models.CreatePollRequest
import live.social.features.messaging.models.GroupInviteListResponse
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.MessageReaction
import live.social.features.messaging.models.MessageSearchResponse
import live.social.features.messaging.models.ModerationLogResponse
import live.social.features.messaging.models.ModeratorPermissions
import live.social.features.messaging.models.PaginatedResponse
import live.social.features.messaging.models.PendingGroupInviteListResponse
import live.social.features.messaging.models.RestrictionListResponse
import live.social.features.messaging.models.RsvpRequest
import live.social.features.messaging.models.UpdateModeratorPermissionsRequest
import live.social.features.messaging.models.VotePollRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Path arguments are URL-encoded by Retrofit before being placed into their segment, so an id
 * containing a slash cannot add extra path segments.
 */
interface MessagingApi {
    /**
     * Returns one page of conversations, and the next page is fetched by passing that page's
     * cursor. The query, archived and requests arguments are sent as strings exactly as given. A
     * call using only the defaults sends just limit=20.
     */
    @GET("messaging/conversations")
    suspend fun getConversations(
        @Query("limit") limit: Int = 20,
        @Query("cursor") cursor: String? = null,
        @Query("q") query: String? = null,
        @Query("archived") archived: String? = null,
        @Query("requests") requests: String? = null,
    ): Response<PaginatedResponse<Conversation>>

    /**
     * Returns the created conversation, so the caller can use its id for later path-based calls
     * without another fetch.
     */
    @POST("messaging/conversations")
    suspend fun createConversation(
        @Body request: CreateConversationRequest,
    ): Response<Conversation>

    /**
     * Fetches a single conversation by the same id used in every messaging/conversations/{id}
     * route.
     */
    @GET("messaging/conversations/{id}")
    suspend fun getConversation(
        @Path("id") conversationId: String,
    ): Response<Conversation>

    /**
     * Uses DELETE on the conversation itself, while leaveConversation below is a separate POST
     * route; in both the body is discarded and only the status tells the outcome.
     */
    @DELETE("messaging/conversations/{id}")
    suspend fun deleteConversation(
        @Path("id") conversationId: String,
    ): Response<Unit>

    /**
     * Returns no body, so a caller that needs the updated list must reload it with
     * getConversations.
     */
    @POST("messaging/conversations/{id}/leave")
    suspend fun leaveConversation(
        @Path("id") conversationId: String,
    ): Response<Unit>

    /**
     * Pages messages 50 at a time by default, driven by the cursor in the same way as
     * getConversations.
     */
    @GET("messaging/conversations/{id}/messages")
    suspend fun getMessages(
        @Path("id") conversationId: String,
        @Query("limit") limit: Int = 50,
        @Query("cursor") cursor: String? = null,
    ): Response<PaginatedResponse<Message>>

    /**
     * Returns the stored Message from the server, so the caller can use it in place of any local
     * copy.
     */
    @POST("messaging/conversations/{id}/messages")
    suspend fun sendMessage(
        @Path("id") conversationId: String,
        @Body request: SendMessageRequest,
    ): Response<Message>

    /**
     * Addresses the message by its own id under messaging/messages, with no conversation id
     * needed.
     */
    @PUT("messaging/messages/{id}")
    suspend fun editMessage(
        @Path("id") messageId: String,
        @Body request: EditMessageRequest,
    ): Response<Message>

    /**
     * Because forAll is a non-null Boolean, for_all is always present in the query: for_all=false
     * by default and for_all=true only when the caller asks.
     */
    @DELETE("messaging/messages/{id}")
    suspend fun deleteMessage(
        @Path("id") messageId: String,
        @Query("for_all") forAll: Boolean = false,
    ): Response<Unit>

    /**
     * Returns raw JsonElement rather than a model, so the caller must parse the reply itself;
     * unpinMessage returns no body at all.
     */
    @POST("messaging/messages/{id}/pin")
    suspend fun pinMessage(
        @Path("id") messageId: String,
    ): Response<JsonElement>

    /**
     * Uses the same path as pinMessage; the HTTP verb alone selects unpinning.
     */
    @DELETE("messaging/messages/{id}/pin")
    suspend fun unpinMessage(
        @Path("id") messageId: String,
    ): Response<Unit>

    /**
     * Returns the pinned list as untyped JSON, which the caller must decode.
     */
    @GET("messaging/conversations/{id}/pinned-messages")
    suspend fun getPinnedMessages(
        @Path("id") conversationId: String,
    ): Response<JsonElement>

    /**
     * The reaction type travels in the request body here, but in the path for removal.
     */
    @POST("messaging/messages/{id}/reactions")
    suspend fun addReaction(
        @Path("id") messageId: String,
        @Body request: AddReactionRequest,
    ): Response<MessageReaction>

    /**
     * reactionType becomes a path segment after URL-encoding, so a value such as an emoji is
     * percent-escaped rather than sent raw.
     */
    @DELETE("messaging/messages/{id}/reactions/{type}")
    suspend fun removeReaction(
        @Path("id") messageId: String,
        @Path("type") reactionType: String,
    ): Response<Unit>

    /**
     * Takes a body, so the read position is described by MarkReadRequest rather than implied by
     * the call.
     */
    @POST("messaging/conversations/{id}/read")
    suspend fun markAsRead(
        @Path("id") conversationId: String,
        @Body request: MarkReadRequest,
    ): Response<Unit>

    /**
     * Returns no body, so only the status tells the caller whether the indicator was accepted.
     */
    @POST("messaging/conversations/{id}/typing")
    suspend fun sendTypingIndicator(
        @Path("id") conversationId: String,
        @Body request: TypingRequest,
    ): Response<Unit>

    /**
     * Not scoped to a conversation; it sits under messaging/presence rather than under a
     * conversation id.
     */
    @POST("messaging/presence/heartbeat")
    suspend fun updatePresence(
        @Body request: PresenceRequest,
    ): Response<Unit>

    /**
     * Reuses the notifications UnreadCountResponse type for the messaging count.
     */
    @GET("messaging/unread-count")
    suspend fun getUnreadCount(): Response<UnreadCountResponse>

    // Group management
    @GET("messaging/conversations/{id}/participants")
    suspend fun getConversationParticipants(
        @Path("id") conversationId: String,
    ): Response<GroupParticipantsResponse>

    /**
     * Returns the participant list in the same response type as getConversationParticipants, so
     * the caller can replace its list without a second request.
     */
    @POST("messaging/conversations/{id}/participants")
    suspend fun addConversationParticipants(
        @Path("id") conversationId: String,
        @Body request: AddParticipantsRequest,
    ): Response<GroupParticipantsResponse>

    /**
     * Both ids are path segments, and the body is discarded.
     */
    @DELETE("messaging/conversations/{id}/participants/{userId}")
    suspend fun removeConversationParticipant(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * Uses PATCH on the group sub-resource and returns the whole updated Conversation.
     */
    @PATCH("messaging/conversations/{id}/group")
    suspend fun renameGroup(
        @Path("id") conversationId: String,
        @Body request: RenameGroupRequest,
    ): Response<Conversation>

    // Chat settings
    @PATCH("messaging/conversations/{id}/settings")
    suspend fun updateConversationSettings(
        @Path("id") conversationId: String,
        @Body request: UpdateSettingsRequest,
    ): Response<ConversationSettings>

    // Communities
    @POST("messaging/communities/{id}/room")
    suspend fun getOrCreateCommunityRoom(
        @Path("id") communityId: String,
    ): Response<CommunityRoomResponse>

    // Moderator permissions
    @PATCH("messaging/conversations/{id}/moderator-permissions")
    suspend fun updateModeratorPermissions(
        @Path("id") conversationId: String,
        @Body request: UpdateModeratorPermissionsRequest,
    ): Response<ModeratorPermissions>

    // Participant role management
    @POST("messaging/conversations/{id}/participants/{userId}/role")
    suspend fun updateParticipantRole(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
        @Body request: UpdateParticipantRoleRequest,
    ): Response<ParticipantRoleResponse>

    /**
     * Sends user_id as a required query parameter, and the path uses an underscore, unlike the
     * hyphenated routes elsewhere.
     */
    @GET("messaging/can_message")
    suspend fun canMessageUser(
        @Query("user_id") userId: String,
    ): Response<CanMessageUserResponse>

    // Message requests
    @POST("messaging/conversations/{id}/request/accept")
    suspend fun acceptMessageRequest(
        @Path("id") conversationId: String,
    ): Response<MessageRequestDecision>

    /**
     * Shares MessageRequestDecision as its response type with acceptMessageRequest.
     */
    @POST("messaging/conversations/{id}/request/decline")
    suspend fun declineMessageRequest(
        @Path("id") conversationId: String,
    ): Response<MessageRequestDecision>

    // Message search
    @GET("messaging/conversations/{id}/messages/search")
    suspend fun searchMessages(
        @Path("id") conversationId: String,
        @Query("q") query: String,
        @Query("from") from: String? = null,
        @Query("after") after: String? = null,
        @Query("before") before: String? = null,
        @Query("limit") limit: Int = 30,
    ): Response<MessageSearchResponse>

    // Conversation files/links
    @GET("messaging/conversations/{id}/files")
    suspend fun getConversationFiles(
        @Path("id") conversationId: String,
        @Query("cursor") cursor: String? = null,
    ): Response<JsonElement>

    /**
     * Pages only by cursor, with no limit argument, and returns untyped JSON, the same as
     * getConversationFiles.
     */
    @GET("messaging/conversations/{id}/links")
    suspend fun getConversationLinks(
        @Path("id") conversationId: String,
        @Query("cursor") cursor: String? = null,
    ): Response<JsonElement>

    // Events (RSVP)
    @GET("messaging/conversations/{id}/events")
    suspend fun getEvents(
        @Path("id") conversationId: String,
    ): Response<JsonElement>

    /**
     * Scoped to a conversation, while the calls that follow act on an event id.
     */
    @POST("messaging/conversations/{id}/events")
    suspend fun createEvent(
        @Path("id") conversationId: String,
        @Body request: CreateEventRequest,
    ): Response<JsonElement>

    /**
     * Takes the event id, not the conversation id, so the caller needs an id taken from getEvents
     * or createEvent.
     */
    @POST("messaging/events/{id}/rsvp")
    suspend fun rsvpEvent(
        @Path("id") eventId: String,
        @Body request: RsvpRequest,
    ): Response<JsonElement>

    /**
     * Has no body; the event id in the path is the only input.
     */
    @POST("messaging/events/{id}/cancel")
    suspend fun cancelEvent(
        @Path("id") eventId: String,
    ): Response<JsonElement>

    // Polls
    @POST("messaging/conversations/{id}/polls")
    suspend fun createPoll(
        @Path("id") conversationId: String,
        @Body request: CreatePollRequest,
    ): Response<JsonElement>

    /**
     * Returns untyped JSON, so the poll shape is decoded by the caller.
     */
    @GET("messaging/conversations/{id}/polls")
    suspend fun getPolls(
        @Path("id") conversationId: String,
    ): Response<JsonElement>

    /**
     * Keyed by poll id under messaging/polls, separate from the conversation-scoped poll routes.
     */
    @POST("messaging/polls/{id}/vote")
    suspend fun votePoll(
        @Path("id") pollId: String,
        @Body request: VotePollRequest,
    ): Response<JsonElement>

    /**
     * Has no body and returns untyped JSON, the same as cancelEvent.
     */
    @POST("messaging/polls/{id}/close")
    suspend fun closePoll(
        @Path("id") pollId: String,
    ): Response<JsonElement>

    // Group invites
    @GET("messaging/group-invites")
    suspend fun getGroupInvites(): Response<GroupInviteListResponse>

    /**
     * Keyed by conversationId, so an invite is identified by the group it belongs to rather than
     * by its own id.
     */
    @POST("messaging/group-invites/{conversationId}/accept")
    suspend fun acceptGroupInvite(
        @Path("conversationId") conversationId: String,
    ): Response<AcceptGroupInviteResponse>

    /**
     * Uses the same key as acceptGroupInvite, but returns no body.
     */
    @POST("messaging/group-invites/{conversationId}/decline")
    suspend fun declineGroupInvite(
        @Path("conversationId") conversationId: String,
    ): Response<Unit>

    /**
     * Lists outstanding invites for one conversation, as distinct from getGroupInvites, which
     * takes no id.
     */
    @GET("messaging/conversations/{id}/invites")
    suspend fun getPendingGroupInvites(
        @Path("id") conversationId: String,
    ): Response<PendingGroupInviteListResponse>

    /**
     * Identifies the invite by conversation and invited user, matching the shape of
     * removeConversationParticipant.
     */
    @DELETE("messaging/conversations/{id}/invites/{userId}")
    suspend fun revokeGroupInvite(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    // Room restrictions
    @PUT("messaging/conversations/{id}/restrictions/mute/{userId}")
    suspend fun muteMember(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
        @Body request: MuteMemberRequest,
    ): Response<Unit>

    /**
     * A PUT with no body, so only the path carries the input.
     */
    @PUT("messaging/conversations/{id}/restrictions/allow/{userId}")
    suspend fun addAlwaysPost(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * kind fills the path slot where the fixed mute and allow segments sit in the two PUT routes
     * above.
     */
    @DELETE("messaging/conversations/{id}/restrictions/{kind}/{userId}")
    suspend fun removeRoomRestriction(
        @Path("id") conversationId: String,
        @Path("kind") kind: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * kind is a required non-null query parameter here, so it is always sent.
     */
    @GET("messaging/conversations/{id}/restrictions")
    suspend fun getRoomRestrictions(
        @Path("id") conversationId: String,
        @Query("kind") kind: String,
    ): Response<RestrictionListResponse>

    // Room bans
    @POST("messaging/conversations/{id}/bans/{userId}")
    suspend fun banMember(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
        @Body request: BanMemberRequest,
    ): Response<BanMemberResponse>

    /**
     * Mirrors banMember's path with DELETE and sends no body.
     */
    @DELETE("messaging/conversations/{id}/bans/{userId}")
    suspend fun unbanMember(
        @Path("id") conversationId: String,
        @Path("userId") userId: String,
    ): Response<Unit>

    /**
     * Takes no cursor or limit, so the whole list comes back in one response.
     */
    @GET("messaging/conversations/{id}/bans")
    suspend fun getBans(
        @Path("id") conversationId: String,
    ): Response<BanListResponse>

    // Room settings
    @PATCH("messaging/conversations/{id}/room-settings")
    suspend fun updateRoomSettings(
        @Path("id") conversationId: String,
        @Body request: UpdateRoomSettingsRequest,
    ): Response<RoomSettingsResponse>

    // Moderation log
    @GET("messaging/conversations/{id}/moderation-log")
    suspend fun getModerationLog(
        @Path("id") conversationId: String,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int = 30,
    ): Response<ModerationLogResponse>

    // Conversation mention search
    @GET("messaging/conversations/{id}/mentions/search")
    suspend fun searchConversationMentions(
        @Path("id") conversationId: String,
        @Query("q") query: String,
        @Query("limit") limit: Int,
    ): Response<List<MentionUserDto>>

    @GET
    suspend fun getConversationsByUrl(
        @Url url: String,
    ): Response<PaginatedResponse<Conversation>>

    /**
     * Has no parameters and keeps a trailing slash in its path; the same response type is returned
     * by getGalvatoSubscriptionToken.
     */
    @GET("auth/galvato/token/")
    suspend fun getGalvatoToken(): Response<GalvatoTokenResponse>

    /**
     * Returns the same token response type as getGalvatoToken, but scoped to the subscription
     * described in the request body.
     */
    @POST("auth/galvato/subscribe/")
    suspend fun getGalvatoSubscriptionToken(
        @Body request: GalvatoSubscriptionRequest,
    ): Response<GalvatoTokenResponse>
}
