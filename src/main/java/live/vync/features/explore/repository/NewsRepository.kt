/*
 * Fetches news through NewsApi and keeps the last successful response in memory for later reads.
 * getNews wraps the call in safeApiCall and caches only NetworkSuccess data, while prefetchNews
 * fills that cache using the device locale, skipping when data exists or a prefetch is running.
 */
package live.vync.features.explore.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.explore.api.NewsApi
import live.vync.features.explore.models.NewsResponse

@Singleton
class NewsRepository @Inject constructor(
    private val newsApi: NewsApi
) {
    /**
     * Replaced only on success, so a failed request keeps the earlier response.
     */
    @Volatile
    var cachedNews: NewsResponse? = null
        private set

    @Volatile
    private var prefetchInFlight = false

    suspend fun getNews(
        city: String?,
        country: String?,
        language: String?
    ): BaseResult<NewsResponse> {
        val result = RetrofitCalls.safeApiCall {
            newsApi.getNews(
                city,
                country,
                language
            )
        }
        if (result is NetworkSuccess) {
            cachedNews = result.data
        }
        return result
    }

    suspend fun prefetchNews() {
        if (cachedNews != null || prefetchInFlight) return
        prefetchInFlight = true
        try {
            val locale = NewsLocale.fromDevice()
            getNews(
                city = null,
                country = locale.country,
                language = locale.language
            )
        } finally {
            // Runs even if getNews throws or the coroutine is cancelled, so a later prefetch can
            // retry while the cache is still empty.
            prefetchInFlight = false
        }
    }
}
