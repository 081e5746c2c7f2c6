/*
 * Send event that pairs the temporary id with the finished Message.
 */
package live.vync.features.messaging.send

import live.social.features.messaging.models.Message

/**
 * Message sent successfully.
 */
public data class CompletedSend(
    public override val conversationId: String,
    public val tempId: String,
    public val message: Message,
) : SendEvent {
    /**
     * Prints under the Sent label, as SentMessage does.
     */
    override fun toString(): String = "Sent(conversationId=$conversationId, tempId=$tempId, message=$message)"
}
