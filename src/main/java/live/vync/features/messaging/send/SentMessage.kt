/*
 * Send result that wraps the delivered Message.
 */
package live.vync.features.messaging.send

import live.social.features.messaging.models.Message

/**
 * Message sent successfully.
 */
public data class SentMessage(public val message: Message) : SendResult {
    /**
     * Prints as Sent, the same label CompletedSend uses.
     */
    override fun toString(): String = "Sent(message=$message)"
}
