package live.vync.features.messaging.repository

import live.social.features.messaging.models.Conversation
import live.social.features.messaging.models.PaginatedResponse
import retrofit2.Response

/**
 * Gets archived conversations with cursor pagination.
 * Accepts either a cursor token or a backend-provided next URL.
 */
internal suspend fun MessagingRepository.getArchivedConversationsPage(
    cursor: String?,
    limit: Int
): Response<PaginatedResponse<Conversation>> {
    // A next-page URL is requested as is; a plain token, or null for the first page, goes to the
    // archived listing with the limit.
    return if (cursor != null && looksLikeNextPageUrl(cursor)) {
        messagingApi.getConversationsByUrl(cursor)
    } else {
        messagingApi.getConversations(limit, cursor, archived = "true")
    }
}
