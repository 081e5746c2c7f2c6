/*
 * Declares suspend calls that create, list, read, update and cancel scheduled posts under
 * feed/scheduled-posts/. Each call returns a Retrofit Response, so callers check the status and
 * body themselves.
 */
package live.vync.features.scheduled.api

import live.vync.features.scheduled.models.ScheduledPost
import live.vync.features.scheduled.models.ScheduledPostPage
import live.vync.features.scheduled.models.ScheduledPostRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the scheduled posts endpoints.
 */
interface ScheduledPostApi {
    @POST("feed/scheduled-posts/")
    suspend fun create(
        @Body request: ScheduledPostRequest,
    ): Response<ScheduledPost>

    /**
     * A null page leaves the page query parameter out of the request.
     */
    @GET("feed/scheduled-posts/")
    suspend fun list(
        @Query("page") page: Int? = null,
    ): Response<ScheduledPostPage>

    @GET("feed/scheduled-posts/{id}/")
    suspend fun get(
        @Path("id") id: String,
    ): Response<ScheduledPost>

    @PATCH("feed/scheduled-posts/{id}/")
    suspend fun update(
        @Path("id") id: String,
        @Body request: ScheduledPostRequest,
    ): Response<ScheduledPost>

    /**
     * Cancelling is an HTTP DELETE whose Response carries only the status.
     */
    @DELETE("feed/scheduled-posts/{id}/")
    suspend fun cancel(
        @Path("id") id: String,
    ): Response<Unit>
}
