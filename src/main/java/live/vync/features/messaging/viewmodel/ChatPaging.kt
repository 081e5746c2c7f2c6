/*
 * Holds the cursor for the next chat page and whether more pages remain.
 */
package live.vync.features.messaging.viewmodel

data class ChatPaging(
    val nextCursor: String?,
    val hasMore: Boolean,
) {
    companion object {
        @JvmField
        val EMPTY = ChatPaging(nextCursor = null, hasMore = false)
    }
}
