package live.social.features.home.models

import java.util.UUID

/**
 * A bounded, in-memory store keyed by UUID for the just-sent comment.
 */
class SentCommentMemory {
    // Keep a tiny bounded map to avoid growth
    private val pending = LinkedHashMap<String, SentComment>()

    fun remember(sent: SentComment): String {
        val key = UUID.randomUUID().toString()
        pending[key] = sent
        // bound size
        while (pending.size > LIMIT) {
            // Insertion order makes first() the oldest, so the ninth remember evicts the first.
            pending.remove(pending.keys.first())
        }
        return key
    }

    /**
     * Reading removes the entry, so each key yields at most once.
     */
    fun take(sendId: String?): SentComment? = sendId?.let { pending.remove(it) }
    private companion object {
        const val LIMIT = 8
    }
}
