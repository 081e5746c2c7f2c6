/*
 * Declares the Retrofit HTTP endpoints for live rooms: room lookup and tokens, room lifecycle,
 * participant moderation, chat, hand raises, reactions, and wrap-up and gifter data. Every method
 * is a suspend function returning a retrofit2 Response, so a non-2xx status does not throw, and
 * callers must check the status and a possibly null body themselves. The relative paths resolve
 * against the Retrofit instance's base URL. Participant actions are keyed by a participant id in
 * the path. Chat and kicked-user calls pass the room id as a query parameter instead.
 */
package live.social.features.cylara.api

import kotlinx.serialization.json.JsonElement
import live.social.features.cylara.KickedUsersResponse
import live.social.features.cylara.UnkickRequest
import live.vync.features.cylara.models.RoomGiftersResponse
import live.vync.features.cylara.models.RoomWrapUp
import live.vync.features.home.api.ReportRequest
import live.social.features.livestream.api.SendReactionsRequest
import live.social.features.livestream.api.SendReactionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// ─── Room endpoints ───────────────────────────────────────────────────────────

interface CylaRaApi {

    /**
     * Takes no room id and calls the current-user endpoint, so the access it returns comes from
     * the signed-in account, not from a room.
     */
    @GET("auth/users/me/")
    suspend fun getRoomObserverAccess(): Response<RoomObserverAccess>

    /**
     * The room id is placed in the path segment, so it is URL-encoded by Retrofit before sending.
     */
    @GET("liverooms/rooms/{roomId}/livekit_info/")
    suspend fun getLivekitInfo(@Path("roomId") roomId: String): Response<LivekitInfoResponse>

    /**
     * A POST with no body: the room id in the path is the only input.
     */
    @POST("liverooms/rooms/{roomId}/observer-token/")
    suspend fun getObserverToken(@Path("roomId") roomId: String): Response<ObserverTokenResponse>

    /**
     * Retrofit omits null query values, so includeLeft = true and limit = 20 send
     * ?include_left=true&limit=20 with no cursor key.
     */
    @GET("liverooms/rooms/{roomId}/participants/")
    suspend fun getRoomParticipants(
        @Path("roomId") roomId: String,
        @Query("include_left") includeLeft: Boolean? = null,
        @Query("cursor") cursor: String? = null,
        @Query("limit") limit: Int? = null
    ): Response<RoomParticipantsResponse>

    // ─── Room Management ───────────────────────────────────────────────────────

    @POST("liverooms/rooms/")
    suspend fun createRoom(@Body request: CreateRoomRequest): Response<CreateRoomResponse>

    /**
     * Posts to the same path as createRoom, and both decode CreateRoomResponse, so only the
     * request body type tells the two calls apart.
     */
    @POST("liverooms/rooms/")
    suspend fun createCylaRa(@Body request: CreateCylaRaRequest): Response<CreateRoomResponse>

    /**
     * PATCH sends only the fields held in UpdateRoomSettingsRequest against the existing room
     * resource.
     */
    @PATCH("liverooms/rooms/{roomId}/")
    suspend fun updateRoomSettings(
        @Path("roomId") roomId: String,
        @Body request: UpdateRoomSettingsRequest
    ): Response<UpdateRoomSettingsResponse>

    /**
     * Ending a room is a POST to its end action, separate from deleteRoom, which issues DELETE on
     * the room resource itself.
     */
    @POST("liverooms/rooms/{roomId}/end/")
    suspend fun endRoom(@Path("roomId") roomId: String): Response<EndRoomResponse>

    /**
     * Scheduling posts to its own collection rather than under rooms, so it needs no room id.
     */
    @POST("liverooms/schedule/")
    suspend fun scheduleRoom(@Body request: ScheduleRoomRequest): Response<ScheduleRoomResponse>

    /**
     * The path placeholder is named id while the parameter is roomUuid. Response<Unit> means
     * success can only be read from the status code.
     */
    @DELETE("liverooms/rooms/{id}/")
    suspend fun deleteRoom(@Path("id") roomUuid: String): Response<Unit>

    // ─── Participants ──────────────────────────────────────────────────────────

    @POST("liverooms/participants/")
    suspend fun addParticipant(@Body request: AddParticipantRequest): Response<AddParticipantResponse>

    /**
     * Leaving deletes the participant record, so it needs the participant id rather than the room
     * id.
     */
    @DELETE("liverooms/participants/{participantId}/")
    suspend fun leaveRoom(@Path("participantId") participantId: String): Response<Unit>

    /**
     * A participant-scoped GET, so each participant id yields its own token response.
     */
    @GET("liverooms/participants/{participantId}/connection_token/")
    suspend fun getConnectionToken(@Path("participantId") participantId: String): Response<ConnectionTokenResponse>

    /**
     * Mutes one participant; muteAll below carries its targets in a request body instead.
     */
    @POST("liverooms/participants/{participantId}/mute/")
    suspend fun muteParticipant(@Path("participantId") participantId: String): Response<MuteResponse>

    /**
     * Takes no path id; whatever scopes the mute must be inside MuteAllRequest.
     */
    @POST("liverooms/participants/mute_all/")
    suspend fun muteAll(@Body request: MuteAllRequest): Response<MuteResponse>

    /**
     * A bodyless POST; the participant id alone selects who moves.
     */
    @POST("liverooms/participants/{participantId}/move_to_audience/")
    suspend fun moveToAudience(@Path("participantId") participantId: String): Response<MoveToAudienceResponse>

    /**
     * makeCohost and removeCohost share CohostResponse and differ only in the action path.
     */
    @POST("liverooms/participants/{participantId}/make_cohost/")
    suspend fun makeCohost(@Path("participantId") participantId: String): Response<CohostResponse>

    @POST("liverooms/participants/{participantId}/remove_cohost/")
    suspend fun removeCohost(@Path("participantId") participantId: String): Response<CohostResponse>

    /**
     * Claims a camera seat with POST on the same path that releaseCameraSeat hits with DELETE.
     * Both return CameraSeatsBody.
     */
    @POST("liverooms/participants/{participantId}/camera_seat/")
    suspend fun claimCameraSeat(@Path("participantId") participantId: String): Response<CameraSeatsBody>

    @DELETE("liverooms/participants/{participantId}/camera_seat/")
    suspend fun releaseCameraSeat(@Path("participantId") participantId: String): Response<CameraSeatsBody>

    /**
     * Uses a participant id in the path. Listing and unkicking below go through room id and a
     * request body instead.
     */
    @POST("liverooms/participants/{participantId}/kick/")
    suspend fun kickParticipant(@Path("participantId") participantId: String): Response<KickParticipantResponse>

    /**
     * The room id is sent as the room_id query parameter, not as a path segment.
     */
    @GET("liverooms/participants/kicked_users/")
    suspend fun kickedUsers(@Query("room_id") roomId: String): Response<KickedUsersResponse>

    /**
     * The reply is left as a raw JsonElement, so callers must parse any fields themselves.
     */
    @POST("liverooms/participants/unkick/")
    suspend fun unkick(@Body request: UnkickRequest): Response<JsonElement>

    /**
     * Sending and accepting an invite post different request types but decode the same
     * SpeakerInviteApiResponse.
     */
    @POST("liverooms/participants/send_speaker_invite/")
    suspend fun sendSpeakerInvite(@Body request: SpeakerInviteRequest): Response<SpeakerInviteApiResponse>

    @POST("liverooms/participants/accept_speaker_invite/")
    suspend fun acceptSpeakerInvite(@Body request: AcceptSpeakerInviteRequest): Response<SpeakerInviteApiResponse>

    // ─── Chat ──────────────────────────────────────────────────────────────────

    @GET("liverooms/chat/recent/")
    suspend fun getChatHistory(
        @Query("room_id") roomId: String,
        @Query("limit") limit: Int = 50
    ): Response<ChatHistoryResponse>

    /**
     * The room and message details travel only in the SendMessageRequest body.
     */
    @POST("liverooms/chat/")
    suspend fun sendMessage(@Body request: SendMessageRequest): Response<SendMessageResponse>

    /**
     * Needs both the message id in the path and room_id as a query parameter.
     */
    @DELETE("liverooms/chat/{messageId}/")
    suspend fun deleteChatMessage(
        @Path("messageId") messageId: String,
        @Query("room_id") roomId: String
    ): Response<Unit>

    /**
     * Combines three inputs: message id in the path, room_id in the query and the report in the
     * body.
     */
    @POST("liverooms/chat/{messageId}/report/")
    suspend fun reportChatMessage(
        @Path("messageId") messageId: String,
        @Query("room_id") roomId: String,
        @Body request: ReportRequest
    ): Response<Unit>

    // ─── Hand Raises ───────────────────────────────────────────────────────────

    @GET("liverooms/rooms/{roomId}/hand_raises/")
    suspend fun getRoomHandRaises(@Path("roomId") roomId: String): Response<RoomHandRaisesResponse>

    /**
     * Uses the hyphenated hand-raises collection, not the room-scoped hand_raises path above.
     */
    @POST("liverooms/hand-raises/")
    suspend fun raiseHand(@Body request: RaiseHandRequest): Response<HandRaiseResponse>

    /**
     * Leaving status out sends status=PENDING, so other states must be asked for explicitly.
     */
    @GET("liverooms/hand-raises/")
    suspend fun getHandRaises(
        @Query("room_id") roomId: String,
        @Query("status") status: String = "PENDING"
    ): Response<PaginatedHandRaiseResponse>

    /**
     * Accept and reject both act on a hand-raise id and return the same HandRaiseResponse.
     */
    @POST("liverooms/hand-raises/{handRaiseId}/accept/")
    suspend fun acceptHandRaise(@Path("handRaiseId") handRaiseId: String): Response<HandRaiseResponse>

    @POST("liverooms/hand-raises/{handRaiseId}/reject/")
    suspend fun rejectHandRaise(@Path("handRaiseId") handRaiseId: String): Response<HandRaiseResponse>

    // ─── Reactions ─────────────────────────────────────────────────────────────

    @POST("liverooms/rooms/{roomId}/reactions/")
    suspend fun sendReactions(
        @Path("roomId") roomId: String,
        @Body request: SendReactionsRequest
    ): Response<SendReactionsResponse>

    // ─── Wrap-Up & Gifters ─────────────────────────────────────────────────────

    @GET("liverooms/rooms/{roomId}/wrapup/")
    suspend fun getRoomWrapUp(@Path("roomId") roomId: String): Response<RoomWrapUp>

    /**
     * Gifters are fetched per room, like the wrap-up above.
     */
    @GET("liverooms/rooms/{roomId}/gifters/")
    suspend fun getRoomGifters(@Path("roomId") roomId: String): Response<RoomGiftersResponse>
}
