/*
 * Declares the Retrofit call that fetches news; each filter defaults to null and Retrofit leaves
 * out null query parameters, so getNews() requests news/ unfiltered.
 */
package live.vync.features.explore.api

import live.vync.features.explore.models.NewsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {
    @GET("news/")
    suspend fun getNews(
        @Query("city") city: String? = null,
        @Query("country") country: String? = null,
        @Query("language") language: String? = null
    ): Response<NewsResponse>
}
