/*
 * Send event for a failed send, carrying an ApiError2 that may be null.
 */
package live.vync.features.messaging.send

import live.vync.core.network.ApiError2

/**
 * Message send failed.
 */
public data class FailedSend(
    public override val conversationId: String,
    public val tempId: String,
    public val error: ApiError2?,
) : SendEvent {
    /**
     * Logs under the shorter Failed label.
     */
    override fun toString(): String = "Failed(conversationId=$conversationId, tempId=$tempId, error=$error)"
}
