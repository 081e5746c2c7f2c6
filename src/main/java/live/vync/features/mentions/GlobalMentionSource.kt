/*
 * Serves mention lookups by passing the query and limit to the repository and returning its data
 * as a list of users.
 */
package live.vync.features.mentions

import javax.inject.Inject
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.mentions.MentionUser
import live.vync.features.mentions.repository.MentionRepository

class GlobalMentionSource @Inject constructor(
    val repository: MentionRepository
) : MentionFetcher {
    override suspend fun fetchMentions(query: String, limit: Int): Any? {
        val result: BaseResult<List<MentionUser>> = repository.searchMentions(query, limit)
        // Any non-success result gives an empty list, so a failed search looks the same as one
        // with no matches.
        return when (result) {
            is NetworkSuccess -> result.data
            else -> emptyList()
        }
    }
}
