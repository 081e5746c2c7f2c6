/*
 * Retrofit contract for a room's game: lobby setup and lookup, start, snapshot reads, command
 * submission, kick, cancel, leave, invitations, plus a room-independent subscription token. Every
 * call is a suspend function returning Response, so a non-2xx status comes back as an unsuccessful
 * Response rather than an exception, while transport failures still throw. The roomId argument
 * fills the {roomId} segment of each relative path.
 */
package live.vync.features.cylara.game.api

import live.social.features.cylara.game.model.GameSnapshotResponse
import live.social.features.cylara.game.model.LobbySnapshot
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Game HTTP endpoints. */
interface GameApi {

    /**
     * The reply is parsed as OkResponse rather than a LobbySnapshot, so the resulting lobby state
     * has to be read through lobby.
     */
    @POST("rooms/{roomId}/game/lobby")
    suspend fun createLobby(
        @Path("roomId") roomId: String,
        @Body request: CreateLobbyRequest,
    ): Response<OkResponse>

    /**
     * Same path as createLobby, but GET, returning the current LobbySnapshot.
     */
    @GET("rooms/{roomId}/game/lobby")
    suspend fun lobby(@Path("roomId") roomId: String): Response<LobbySnapshot>

    @POST("rooms/{roomId}/game/start")
    suspend fun start(
        @Path("roomId") roomId: String,
        @Body request: StartGameRequest,
    ): Response<OkResponse>

    /**
     * Parsed by the configured converter; snapshotRaw hits this same URL but leaves the body as an
     * OkHttp ResponseBody, which the caller must close.
     */
    @GET("rooms/{roomId}/game/snapshot")
    suspend fun snapshot(@Path("roomId") roomId: String): Response<GameSnapshotResponse>

    /** Same snapshot endpoint, returning the raw body. */
    @GET("rooms/{roomId}/game/snapshot")
    suspend fun snapshotRaw(@Path("roomId") roomId: String): Response<ResponseBody>

    /**
     * The body is normally built with GameCommand.toRequest, which supplies the wire type and the
     * caller's lastSeq.
     */
    @POST("rooms/{roomId}/game/commands")
    suspend fun submitCommand(
        @Path("roomId") roomId: String,
        @Body request: GameCommandRequest,
    ): Response<OkResponse>

    @POST("rooms/{roomId}/game/kick")
    suspend fun kick(
        @Path("roomId") roomId: String,
        @Body request: KickRequest,
    ): Response<OkResponse>

    /**
     * This POST and the accept, decline and leave calls below send no body; the room in the path
     * is the only input.
     */
    @POST("rooms/{roomId}/game/cancel")
    suspend fun cancel(@Path("roomId") roomId: String): Response<OkResponse>

    /** Invites [LobbyInviteRequest.userId] to the room's game lobby. */
    @POST("rooms/{roomId}/game/invite")
    suspend fun sendInvite(
        @Path("roomId") roomId: String,
        @Body request: LobbyInviteRequest,
    ): Response<InviteSentData>

    @POST("rooms/{roomId}/game/invite/accept")
    suspend fun acceptInvite(@Path("roomId") roomId: String): Response<OkResponse>

    @POST("rooms/{roomId}/game/invite/decline")
    suspend fun declineInvite(@Path("roomId") roomId: String): Response<OkResponse>

    @POST("rooms/{roomId}/game/leave")
    suspend fun leave(@Path("roomId") roomId: String): Response<OkResponse>

    /** Not scoped to a room. */
    @POST("liverooms/game/subscription-token/")
    suspend fun subscriptionToken(
        @Body request: SubscriptionTokenRequest,
    ): Response<SubscriptionTokenResponse>
}
