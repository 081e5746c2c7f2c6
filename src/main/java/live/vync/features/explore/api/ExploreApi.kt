/*
 * Declares the Retrofit endpoints for loading the explore feed and for marking or unmarking an
 * item as not interested.
 */
package live.vync.features.explore.api

import live.vync.features.explore.models.ExploreActionResponse
import live.vync.features.explore.models.ExploreResponse
import live.vync.features.explore.models.NotInterestedRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface ExploreApi {
    @GET("explore/")
    suspend fun getExplore(): Response<ExploreResponse>

    @POST("explore/not-interested/")
    suspend fun notInterested(@Body body: NotInterestedRequest): Response<ExploreActionResponse>

    @HTTP(method = "DELETE", path = "explore/not-interested/", hasBody = true)
    suspend fun undoNotInterested(@Body body: NotInterestedRequest): Response<ExploreActionResponse>
}
