/*
 * Describes a send of several media files as one message, with an optional caption and reply
 * target.
 */
package live.vync.features.messaging.send

import live.vync.core.media.MediaFile
import live.social.features.messaging.models.ReplyToMessage

/**
 * Media group message.
 */
public data class GroupedSend(
    public override val conversationId: String,
    public override val userId: String,
    public override val mediaFiles: List<MediaFile>,
    public override val replyToId: String?,
    public val replyTo: ReplyToMessage?,
    public val caption: String?,
) : SendDescriptor {
    /**
     * Prints every field under the Grouped label; replyTo and caption show as null when absent.
     */
    override fun toString(): String =
        "Grouped(conversationId=$conversationId, userId=$userId, mediaFiles=$mediaFiles, replyToId=$replyToId, replyTo=$replyTo, caption=$caption)"
}
