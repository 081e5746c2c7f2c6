/*
 * Routes each scheduled-post operation through the injected ScheduledPostApi, wrapping every call
 * in RetrofitCalls.safeApiCall, so each method returns whatever that helper produces.
 */
package live.vync.features.scheduled.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.network.RetrofitCalls
import live.vync.features.scheduled.api.ScheduledPostApi
import live.vync.features.scheduled.models.ScheduledPostRequest

@Singleton
class ScheduledPostRepository @Inject constructor(
    private val api: ScheduledPostApi,
) {
    suspend fun create(request: ScheduledPostRequest) = RetrofitCalls.safeApiCall { api.create(request) }
    /**
     * A null page is passed to api.list unchanged, so omitting it defers paging to the API.
     */
    suspend fun list(page: Int? = null) = RetrofitCalls.safeApiCall { api.list(page) }
    suspend fun get(id: String) = RetrofitCalls.safeApiCall { api.get(id) }
    suspend fun update(id: String, request: ScheduledPostRequest) = RetrofitCalls.safeApiCall { api.update(id, request) }
    suspend fun cancel(id: String) = RetrofitCalls.safeApiCall { api.cancel(id) }
}
