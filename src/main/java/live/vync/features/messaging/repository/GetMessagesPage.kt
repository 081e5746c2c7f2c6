package live.vync.features.messaging.repository

import live.social.features.messaging.models.Message
import live.social.features.messaging.models.PaginatedResponse
import retrofit2.Response

/**
 * Gets a page of messages for a conversation (cursor-based)
 */
internal suspend fun MessagingRepository.getMessagesPage(
    conversationId: String,
    limit: Int,
    cursor: String?
): Response<PaginatedResponse<Message>> {
    // The cursor is passed through unchanged, even when null; a next-page URL is not treated
    // specially here.
    return messagingApi.getMessages(conversationId, limit, cursor)
}
