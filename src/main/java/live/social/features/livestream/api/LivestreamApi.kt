/*
 * Retrofit interface for the livestream HTTP endpoints. It covers creating and fetching rooms,
 * adding participants and getting their connection tokens, chat, gifts, combo gifts, reactions,
 * trending and scheduled rooms, and chat moderation. Every method is a suspend function returning
 * a Retrofit Response, so HTTP error statuses come back in the Response rather than as exceptions,
 * and callers must check them. Paths are relative and end in a slash, so the Retrofit instance's
 * base URL supplies the host.
 */
package live.social.features.livestream.api

import live.social.features.cylara.api.AddParticipantResponse
import live.social.features.cylara.api.ChatHistoryResponse
import live.social.features.cylara.api.ConnectionTokenResponse
import live.social.features.cylara.api.SendMessageRequest
import live.social.features.cylara.api.SendMessageResponse
import live.vync.features.home.api.ReportRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import kotlinx.serialization.json.JsonElement

interface LivestreamApi {

    @POST("liverooms/rooms/")
    suspend fun createRoom(
        @Body request: CreateRoomRequest,
    ): Response<CreateRoomResponse>

    @GET("liverooms/rooms/{roomId}/")
    suspend fun getRoom(
        @Path("roomId") roomId: String,
    ): Response<LivestreamRoomDetail>

    @POST("liverooms/participants/")
    suspend fun addParticipant(
        @Body request: AddParticipantRequest,
    ): Response<AddParticipantResponse>

    /**
     * The path is keyed by the participant's id, not the room's, unlike the room endpoints around
     * it.
     */
    @GET("liverooms/participants/{participantId}/connection_token/")
    suspend fun getConnectionToken(
        @Path("participantId") participantId: String,
    ): Response<ConnectionTokenResponse>

    @POST("liverooms/chat/")
    suspend fun sendMessage(
        @Body request: SendMessageRequest,
    ): Response<SendMessageResponse>

    /**
     * Both arguments become query parameters, and limit falls back to 50 when omitted, so roomId
     * "abc" requests liverooms/chat/recent/?room_id=abc&limit=50.
     */
    @GET("liverooms/chat/recent/")
    suspend fun getChatHistory(
        @Query("room_id") roomId: String,
        @Query("limit") limit: Int = 50,
    ): Response<ChatHistoryResponse>

    /**
     * Sends a single gift. The combo endpoint below uses the nested gifts/combo/ path under the
     * same room.
     */
    @POST("liverooms/rooms/{roomId}/gifts/")
    suspend fun sendGift(
        @Path("roomId") roomId: String,
        @Body request: SendGiftRequest,
    ): Response<SendGiftResponse>

    /**
     * The room id is substituted into the path, so roomId "r1" requests
     * liverooms/rooms/r1/livekit_info/.
     */
    @GET("liverooms/rooms/{roomId}/livekit_info/")
    suspend fun getLivekitInfo(
        @Path("roomId") roomId: String,
    ): Response<LivekitInfoResponse>

    // ================================================================
    // Gift Combo
    // ================================================================

    @POST("liverooms/rooms/{roomId}/gifts/combo/")
    suspend fun sendComboGift(
        @Path("roomId") roomId: String,
        @Body body: SendComboGiftRequest,
    ): Response<SendComboGiftResponse>

    // ================================================================
    // Reactions
    // ================================================================

    @POST("liverooms/rooms/{roomId}/reactions/")
    suspend fun sendReactions(
        @Path("roomId") roomId: String,
        @Body request: SendReactionsRequest,
    ): Response<SendReactionsResponse>

    // ================================================================
    // Trending and Scheduled Rooms
    // ================================================================

    @GET("liverooms/rooms/trending/")
    suspend fun getTrendingRooms(
        @Query("page") page: Int = 1,
    ): Response<TrendingRoomsResponse>

    /**
     * The body is an untyped JsonElement, so callers must read the fields themselves. The defaults
     * ask for page 1 of upcoming rooms.
     */
    @GET("liverooms/schedule/")
    suspend fun getScheduledRooms(
        @Query("page") page: Int = 1,
        @Query("upcoming") upcoming: Boolean = true,
    ): Response<JsonElement>

    /**
     * This response is also an untyped JsonElement rather than a model.
     */
    @POST("liverooms/subscriptions/")
    suspend fun subscribeToScheduledRoom(
        @Body request: RoomSubscriptionRequest,
    ): Response<JsonElement>

    /**
     * Takes the subscription's id rather than a room id. Response<Unit> carries only the status
     * and headers.
     */
    @DELETE("liverooms/subscriptions/{subscriptionId}/")
    suspend fun unsubscribeFromScheduledRoom(
        @Path("subscriptionId") subscriptionId: String,
    ): Response<Unit>

    // ---- Moderation: chat message actions ----
    //
    // The room id is passed as a query parameter.

    /**
     * Deletes a chat message from the room.
     */
    @DELETE("liverooms/chat/{messageId}/")
    suspend fun deleteChatMessage(
        @Path("messageId") messageId: String,
        @Query("room_id") roomId: String,
    ): Response<Unit>

    /**
     * Submits a report against a chat message, using the shared
     * [ReportRequest] body.
     */
    @POST("liverooms/chat/{messageId}/report/")
    suspend fun reportChatMessage(
        @Path("messageId") messageId: String,
        @Query("room_id") roomId: String,
        @Body request: ReportRequest,
    ): Response<Unit>
}
