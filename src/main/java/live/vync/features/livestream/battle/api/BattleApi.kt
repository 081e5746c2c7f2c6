/*
 * Declares the Retrofit suspend calls for one room's battle: reading a snapshot, challenging,
 * accepting, declining or cancelling requests, ending, rematching, removing the opponent,
 * inviting, listing hosts by page and fetching an away token. Every path is scoped by roomId, and
 * the three request calls also need a requestId. Each call returns a Retrofit Response, so a
 * non-2xx status comes back as an unsuccessful Response rather than a thrown exception, and
 * callers must check it.
 */
package live.vync.features.livestream.battle.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BattleApi {

    @GET("liverooms/rooms/{roomId}/battle/")
    suspend fun snapshot(@Path("roomId") roomId: String): Response<BattleSnapshotDto>

    @POST("liverooms/rooms/{roomId}/battle/challenge/")
    suspend fun challenge(@Path("roomId") roomId: String): Response<BattleRequestDto>

    /**
     * Unlike decline and cancel, accept sends an AcceptBody and yields a BattleDto rather than a
     * BattleRequestDto.
     */
    @POST("liverooms/rooms/{roomId}/battle/requests/{requestId}/accept/")
    suspend fun accept(
        @Path("roomId") roomId: String,
        @Path("requestId") requestId: String,
        @Body body: AcceptBody,
    ): Response<BattleDto>

    @POST("liverooms/rooms/{roomId}/battle/requests/{requestId}/decline/")
    suspend fun decline(@Path("roomId") roomId: String, @Path("requestId") requestId: String): Response<BattleRequestDto>

    @POST("liverooms/rooms/{roomId}/battle/requests/{requestId}/cancel/")
    suspend fun cancel(@Path("roomId") roomId: String, @Path("requestId") requestId: String): Response<BattleRequestDto>

    @POST("liverooms/rooms/{roomId}/battle/end/")
    suspend fun end(@Path("roomId") roomId: String): Response<BattleDto>

    @POST("liverooms/rooms/{roomId}/battle/rematch/offer/")
    suspend fun rematchOffer(@Path("roomId") roomId: String): Response<BattleDto>

    @POST("liverooms/rooms/{roomId}/battle/rematch/accept/")
    suspend fun rematchAccept(@Path("roomId") roomId: String): Response<BattleDto>

    @POST("liverooms/rooms/{roomId}/battle/remove-opponent/")
    suspend fun removeOpponent(@Path("roomId") roomId: String): Response<BattleDto>

    @POST("liverooms/rooms/{roomId}/battle/invite/")
    suspend fun invite(
        @Path("roomId") roomId: String,
        @Body body: InviteBody,
    ): Response<BattleRequestDto>

    @POST("liverooms/rooms/{roomId}/battle/invite-host/")
    suspend fun inviteHost(
        @Path("roomId") roomId: String,
        @Body body: InviteHostBody,
    ): Response<BattleRequestDto>

    /**
     * page goes in the query string, so each page is a separate request.
     */
    @GET("liverooms/rooms/{roomId}/battle/hosts/")
    suspend fun hosts(
        @Path("roomId") roomId: String,
        @Query("page") page: Int,
    ): Response<BattleHostsPageDto>

    @POST("liverooms/rooms/{roomId}/battle/away-token/")
    suspend fun awayToken(@Path("roomId") roomId: String): Response<AwayTokenDto>
}
