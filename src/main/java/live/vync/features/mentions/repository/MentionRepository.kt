/*
 * Wraps the mention search endpoint so that each call goes through RetrofitCalls.safeApiCall and
 * the result envelope is passed on with only its success payload converted from DTOs to domain
 * users.
 */
package live.vync.features.mentions.repository

import javax.inject.Inject
import javax.inject.Singleton
import live.vync.core.mentions.MentionUser
import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.RetrofitCalls
import live.vync.features.mentions.api.MentionApi

/**
 * Repository used for mention search. Surfaces the [BaseResult] envelope so
 * callers can `when` over success / failure / empty paths.
 */
@Singleton
class MentionRepository @Inject constructor(
    private val mentionApi: MentionApi,
) {
    /**
     * Passes query and limit to the API unchanged, so any trimming or bounds on them are left to
     * the caller or server.
     */
    suspend fun searchMentions(query: String, limit: Int): BaseResult<List<MentionUser>> {
        // Errors are returned as the same instance and EmptyResult unchanged, since neither
        // carries DTOs to convert.
        return when (val result = RetrofitCalls.safeApiCall { mentionApi.searchMentions(query, limit) }) {
            is NetworkSuccess -> NetworkSuccess(result.data.map { it.toDomain() })
            is ApiError2 -> result
            is EmptyResult -> EmptyResult
        }
    }
}
