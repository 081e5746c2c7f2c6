package app.chat.model

/** Unsent text for a conversation and the message it replies to. */
data class ChatDraft(val text: String, val replyToMessageId: String?) {
    /**
     * The empty companion lets extensions be declared on ChatDraft.Companion.
     */
    companion object
}
