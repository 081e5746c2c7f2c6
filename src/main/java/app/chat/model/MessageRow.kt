package app.chat.model

data class MessageRow(
    val presentation: ChatMessage2
) : FeedItem {
    /**
     * Keyed by the message id, so rows built from one message share a key.
     */
    override fun key(): String = presentation.id
}
