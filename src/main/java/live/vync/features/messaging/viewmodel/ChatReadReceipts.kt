package live.vync.features.messaging.viewmodel

import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.vync.features.messaging.repository.MessagingRepository

/**
 * Debounced read receipts: ids queued within the debounce window are sent
 * together, on the scope handed to [queue].
 */
class ChatReadReceipts @Inject constructor(
    private val repository: MessagingRepository,
    @Named("ApplicationScope") private val scope: CoroutineScope,
) {
    /**
     * A set drops duplicate ids across queue calls and keeps the order they arrived in.
     */
    private val pendingIds = LinkedHashSet<String>()
    private var flushJob: Job? = null

    fun queue(viewModelScope: CoroutineScope, conversationId: String, receipts: List<String>) {
        pendingIds.addAll(receipts)
        // Each call restarts the 500 ms timer, so a batch goes out only after 500 ms with no new
        // ids.
        flushJob?.cancel()
        flushJob = viewModelScope.launch {
            delay(500)
            // Snapshot and clear before sending, so ids queued during the send start a new batch.
            val receipts = pendingIds.toList()
            pendingIds.clear()
            viewModelScope.launch { sendInChunks(repository, conversationId, receipts) }
        }
    }

    /** Sends [receipts] on the application scope. */
    fun flush(conversationId: String, receipts: List<String>) {
        // The application scope keeps this send running after the caller's scope is cancelled. It
        // does not touch pendingIds.
        scope.launch {
            sendInChunks(repository, conversationId, receipts)
        }
    }

    /** Sends what is still queued for [conversationId] on the application scope and stops the timer. */
    fun flushPending(conversationId: String) {
        flushJob?.cancel()
        val receipts = pendingIds.toList()
        pendingIds.clear()
        if (receipts.isNotEmpty()) flush(conversationId, receipts)
    }

    private companion object {
        /**
         * Splits the ids into chunks of 100 and forwards them to [MessagingRepository.markAsRead]
         * one chunk after another.
         */
        suspend fun sendInChunks(
            repository: MessagingRepository,
            conversationId: String,
            receipts: List<String>,
        ) {
            // Chunks go out one after another, so 250 IDs make calls of 100, 100 and 50. An empty
            // list makes no call, and a throwing call stops the later chunks.
            receipts.chunked(100).forEach { chunk ->
                repository.markAsRead(conversationId, chunk)
            }
        }
    }
}
