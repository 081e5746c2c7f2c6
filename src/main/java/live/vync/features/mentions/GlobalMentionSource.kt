package live.vync.features.mentions

import javax.inject.Inject
import live.vync.core.network.BaseResult
import live.vync.core.network.NetworkSuccess
import live.vync.features.mentions.models.MentionUserDto
import live.vync.features.mentions.repository.MentionRepository

class GlobalMentionSource @Inject constructor(
    val repository: MentionRepository
) : MentionSource {
    override suspend fun search(query: String, limit: Int): List<MentionUserDto> {
        val result: BaseResult = repository.searchMentions(query, limit)
        // Any non-success result becomes an empty list, so a failed request looks the same as no
        // matches.
        return when (result) {
            is NetworkSuccess -> result.data as List<MentionUserDto>
            else -> emptyList()
        }
    }
}
