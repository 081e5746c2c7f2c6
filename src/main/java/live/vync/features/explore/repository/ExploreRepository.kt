/*
 * Fetches explore data and sends user actions through ExploreApi, wrapping each call in
 * safeApiCall to return a BaseResult. getExplore and prefetchExplore both write cachedExplore, and
 * only on success, so callers can read the last good response without a new request. The
 * not-interested calls leave that cache untouched.
 */
package live.vync.features.explore.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.explore.api.ExploreApi
import live.vync.features.explore.models.ExploreActionResponse
import live.vync.features.explore.models.ExploreResponse
import live.vync.features.explore.models.NotInterestedRequest

@Singleton
class ExploreRepository @Inject constructor(
    private val exploreApi: ExploreApi,
) {
    @Volatile
    var cachedExplore: ExploreResponse? = null
        private set
    @Volatile
    private var prefetchInFlight = false

    suspend fun getExplore(): BaseResult<ExploreResponse> {
        val result = safeApiCall {
            exploreApi.getExplore()
        }
        // A failed result keeps the previously cached response rather than clearing it.
        if (result is NetworkSuccess) {
            cachedExplore = result.data
        }
        return result
    }

    suspend fun notInterested(userId: String): BaseResult<ExploreActionResponse> {
        return safeApiCall {
            exploreApi.notInterested(NotInterestedRequest(userId = userId))
        }
    }

    // Loads the explore data once in advance; skipped when already cached or loading.
    suspend fun prefetchExplore() {
        if (cachedExplore != null || prefetchInFlight) return
        prefetchInFlight = true
        try {
            val result = safeApiCall { exploreApi.getExplore() }
            if (result is NetworkSuccess) {
                cachedExplore = result.data
            }
        } finally {
            // Runs even if the call throws or is cancelled, so a later prefetch is not skipped
            // forever.
            prefetchInFlight = false
        }
    }

    /**
     * Sends the same request body as notInterested, but to the undo endpoint.
     */
    suspend fun undoNotInterested(userId: String): BaseResult<ExploreActionResponse> {
        return safeApiCall {
            exploreApi.undoNotInterested(NotInterestedRequest(userId = userId))
        }
    }
}
