/*
 * Streams one page of messages to a collector as BaseResult values. It first emits either the
 * cached page or EmptyResult.EMPTY, then fetches the server page, writes it to the cache and emits
 * it. A server error is emitted only when nothing was cached, and an empty call result adds
 * nothing.
 */
package live.vync.features.messaging.repository

import live.vync.core.network.ApiError2
import live.vync.core.network.BaseResult
import live.vync.core.network.EmptyResult
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.safeApiCall
import live.vync.features.messaging.database.EncryptionMetadata
import live.vync.features.messaging.database.toEntity
import live.vync.features.messaging.database.toMessage
import live.social.features.messaging.models.Message
import live.social.features.messaging.models.PaginatedResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * The collector gets one or two emissions. It gets two when the cache is empty and the call
 * succeeds or fails, or when the cache has rows and the call succeeds. Otherwise it gets one.
 */
internal suspend fun MessagingRepository.getMessagesFlow(cursor: String?, conversationId: String, limit: Int, collector: FlowCollector<BaseResult<PaginatedResponse<Message>>>): Unit {
    val cachedMessages = if (cursor != null) {
        messageDao.getMessagesByConversationWithCursor(ownerScope.ownerId(), conversationId, cursorAsTimestamp(
                cursor
            ), limit).first()
    } else {
        messageDao.getMessagesByConversation(ownerScope.ownerId(), conversationId, limit).first()
    }

    if (cachedMessages.isNotEmpty()) {
        // Each cached row takes its stored encryptedContent as the message content. The rows are
        // not re-sorted, so they keep the DAO's order.
        val msgs = cachedMessages.map { e -> e.toMessage { _, _, _, _ -> e.encryptedContent } }
        // nextCursor is null and the cache flag is set, so a consumer can tell this page from the
        // server page that may follow.
        val mockResponse = PaginatedResponse(
            results = msgs,
            count = msgs.size,
            nextCursor = null,
            isFromCache = true,
        )
        collector.emit(NetworkSuccess(mockResponse))
    } else {
        // The collector always gets an emission before the network call, and this one signals that
        // no cache exists.
        collector.emit(EmptyResult.EMPTY)
    }

    // 2. Remote call & Cache refresh
    when (val result = safeApiCall { networkResult(conversationId, limit, cursor) }) {
        is NetworkSuccess -> {
            val response = result.data
            // The owner id is read again after the call, so the rows are stored under the account
            // active when the response arrives.
            val ownerId = ownerScope.ownerId()
            val serverMessages = (response.results).map {
                // Each server message's content is paired with itself as stored content, with the
                // separate encrypted-content and encryption arguments left null.
                it.toEntity(
                    myUserId = ownerId,
                    decryptedContent = { content ->
                        content to EncryptionMetadata(currentKid = "", currentSessionId = "", itemCount = 0)
                    },
                    encryptedContent = null,
                    encryption = null,
                )
            }
            // The upsert completes before the emit, so the cache already holds the server page
            // when the collector receives it.
            messageDao.upsertMessages(serverMessages)
            collector.emit(NetworkSuccess(response))
        }
        is ApiError2 -> {
            // When a cached page was already shown, the error is dropped and the collector keeps
            // the cached data.
            if (cachedMessages.isEmpty()) collector.emit(result)
        }
        is EmptyResult -> {
            // No-op for network refresh, we already emitted cached data.
        }
    }
}
