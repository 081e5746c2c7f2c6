package live.vync.features.messaging.mention

import live.vync.core.network.NetworkSuccess
import live.vync.features.mentions.MentionFetcher
import live.vync.features.messaging.repository.MessagingRepository

/**
 * Adapts [MessagingRepository.searchConversationMentions] to [MentionFetcher].
 *
 * Any result other than a success yields no suggestions.
 */
internal class ConversationMentionSource(
    private val repository: MessagingRepository,
    private val conversationId: String,
) : MentionFetcher {
    override suspend fun fetchMentions(query: String, limit: Int): Any? {
        // The conversationId fixed at construction limits every search to this conversation.
        val r = repository.searchConversationMentions(conversationId, query, limit)
        // Both branches return a list, so this never returns null.
        return if (r is NetworkSuccess) r.data.map { it.toDomain() } else emptyList()
    }
}
