/*
 * Retrofit endpoints for post gifts: listing the offered gifts, reading one post's gifts, and
 * sending a gift to a post by feed id.
 */
package live.vync.features.postgifts

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PostGiftApi {
    @GET("feed/feeds/gifts/")
    suspend fun offered(): Response<OfferedGiftsResponse>

    @GET("feed/feeds/{feedId}/gifts/")
    suspend fun gifts(@Path("feedId") feedId: String): Response<PostGiftsResponse>

    /**
     * Shares its path with the GET above.
     */
    @POST("feed/feeds/{feedId}/gifts/")
    suspend fun send(@Path("feedId") feedId: String, @Body body: SendPostGiftRequest): Response<SendPostGiftResponse>
}
