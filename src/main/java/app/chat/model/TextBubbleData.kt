/*
 * A plain text message value holding a temporary id, the content and an optional reply target id.
 */
package app.chat.model

data class Text(
    val tempId: String,
    val content: String,
    val replyToId: String?
)
