package live.vync.features.messaging.viewmodel

import live.vync.features.messaging.repository.MessagingRepository

/**
 * Splits a list of message IDs into chunks of 100 and forwards them to
 * [MessagingRepository.markAsRead] one chunk after another.
 */
internal class ChatReadReceipts {

    companion object {

        suspend fun sendInChunks(
            repository: MessagingRepository,
            conversationId: String,
            messageIds: List<String>
        ) {
            // Chunks go out one after another, so 250 IDs make calls of 100, 100 and 50. An empty
            // list makes no call, and a throwing call stops the later chunks.
            messageIds.chunked(100).forEach { chunk ->
                repository.markAsRead(conversationId, chunk)
            }
        }
    }
}
