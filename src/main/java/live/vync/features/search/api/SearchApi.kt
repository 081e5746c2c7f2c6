/*
 * Retrofit declarations for global and trending search; both return the HTTP Response wrapper so
 * callers can check the status before reading the GlobalSearchResponse body.
 */
package live.vync.features.search.api

import live.vync.features.search.models.GlobalSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("search/global/")
    suspend fun searchGlobal(@Query("q") query: String): Response<GlobalSearchResponse>

    @GET("search/trending/")
    suspend fun searchTrending(
        @Query("time_window") timeWindow: String? = null
    ): Response<GlobalSearchResponse>
}
