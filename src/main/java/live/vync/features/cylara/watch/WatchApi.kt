package live.vync.features.cylara.watch

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit API for watch-along in a room and YouTube search.
 */
interface WatchApi {
    /** YouTube search. */
    @GET("liverooms/youtube/search/")
    suspend fun searchYouTube(
        @Query("q") query: String,
    ): Response<YouTubeSearchResponse>

    /** GET current watch state envelope. */
    @GET("liverooms/rooms/{roomId}/watch/")
    suspend fun getWatchState(
        @Path("roomId") roomId: String,
    ): Response<WatchEnvelope>

    /** POST start watching. */
    @POST("liverooms/rooms/{roomId}/watch/")
    suspend fun startVideo(
        @Path("roomId") roomId: String,
        @Body request: StartWatchRequest,
    ): Response<WatchEnvelope>

    /** PATCH playback state. */
    @PATCH("liverooms/rooms/{roomId}/watch/")
    suspend fun updatePlayback(
        @Path("roomId") roomId: String,
        @Body request: UpdateWatchRequest,
    ): Response<WatchEnvelope>

    /** DELETE stop watching. */
    @DELETE("liverooms/rooms/{roomId}/watch/")
    suspend fun stopWatching(
        @Path("roomId") roomId: String,
    ): Response<StopWatchResponse>
}
