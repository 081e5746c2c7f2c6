/*
 * Send event for a send that was cancelled, identified by its temporary id.
 */
package live.vync.features.messaging.send

/**
 * Message send cancelled.
 */
public data class CancelledSend(
    public override val conversationId: String,
    public val tempId: String,
) : SendEvent {
    /**
     * Logs as Cancelled, not CancelledSend.
     */
    override fun toString(): String = "Cancelled(conversationId=$conversationId, tempId=$tempId)"
}
