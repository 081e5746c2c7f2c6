/*
 * Declares the Retrofit endpoints for a room's ludo game: a subscription token, the state
 * snapshot, command submission, and the lobby lifecycle of create, start, leave, cancel, invite
 * replies and kicks. Paths have no leading slash, so Retrofit resolves them against the base URL's
 * path. Each call returns Response, so a non-2xx status comes back as a value the caller must
 * check rather than an exception.
 */
package live.vync.features.cylara.game.ludo.api

import live.vync.features.cylara.game.api.KickRequest
import live.vync.features.cylara.game.api.OkResponse
import live.vync.features.cylara.game.api.SubscriptionTokenRequest
import live.vync.features.cylara.game.api.SubscriptionTokenResponse
import live.vync.features.cylara.game.ludo.model.LudoSnapshotResponse
import live.social.features.cylara.game.model.LobbySnapshot
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LudoApi {
    /**
     * Unlike the others this path is not scoped to a room and ends with a slash, which Retrofit
     * keeps as written.
     */
    @POST("liverooms/game/subscription-token/")
    suspend fun subscriptionToken(@Body request: SubscriptionTokenRequest): Response<SubscriptionTokenResponse>

    /**
     * LudoRoomExit reads this snapshot to decide whether a leave is needed.
     */
    @GET("rooms/{roomId}/game/snapshot")
    suspend fun snapshot(@Path("roomId") roomId: String): Response<LudoSnapshotResponse>

    @POST("rooms/{roomId}/game/commands")
    suspend fun submitCommand(
        @Path("roomId") roomId: String,
        @Body request: LudoCommandRequest,
    ): Response<OkResponse>

    @POST("rooms/{roomId}/game/lobby")
    suspend fun createLobby(
        @Path("roomId") roomId: String,
        @Body request: LudoCreateLobbyRequest,
    ): Response<OkResponse>

    @POST("rooms/{roomId}/game/start")
    suspend fun start(
        @Path("roomId") roomId: String,
        @Body request: LudoStartRequest,
    ): Response<OkResponse>

    @POST("rooms/{roomId}/game/leave")
    suspend fun leave(@Path("roomId") roomId: String): Response<OkResponse>

    @POST("rooms/{roomId}/game/cancel")
    suspend fun cancel(@Path("roomId") roomId: String): Response<OkResponse>

    @POST("rooms/{roomId}/game/invite/accept")
    suspend fun acceptInvite(@Path("roomId") roomId: String): Response<OkResponse>

    @POST("rooms/{roomId}/game/invite/decline")
    suspend fun declineInvite(@Path("roomId") roomId: String): Response<OkResponse>

    @GET("rooms/{roomId}/game/lobby")
    suspend fun lobby(@Path("roomId") roomId: String): Response<LobbySnapshot>

    @POST("rooms/{roomId}/game/kick")
    suspend fun kick(
        @Path("roomId") roomId: String,
        @Body request: KickRequest,
    ): Response<OkResponse>
}
