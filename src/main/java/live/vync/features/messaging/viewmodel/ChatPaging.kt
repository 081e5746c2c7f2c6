package live.vync.features.messaging.viewmodel

data class ChatPaging(
    val cursor: String?,
    val hasMore: Boolean,
) {
    companion object {
        @JvmField
        val EMPTY = ChatPaging(cursor = null, hasMore = false)
    }
}
