/*
 * Singleton that passes global and trending search requests to SearchApi through safeApiCall, so
 * each response comes back as a BaseResult.
 */
package live.vync.features.search.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.safeApiCall
import live.vync.features.search.api.SearchApi
import live.vync.features.search.models.GlobalSearchResponse

@Singleton
class SearchRepository @Inject constructor(
    private val searchApi: SearchApi,
) {
    /**
     * Runs a global search for [query].
     */
    suspend fun searchGlobal(query: String): BaseResult<GlobalSearchResponse> =
        safeApiCall {
            searchApi.searchGlobal(query)
        }

    /**
     * Fetches trending results, optionally limited to [timeWindow].
     */
    suspend fun searchTrending(timeWindow: String? = null): BaseResult<GlobalSearchResponse> =
        safeApiCall {
            // A null timeWindow, the default, is passed to the API unchanged.
            searchApi.searchTrending(timeWindow)
        }
}
