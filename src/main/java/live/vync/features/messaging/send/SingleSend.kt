/*
 * Describes a send of one media file, with an optional reply, caption, waveform and message type
 * override.
 */
package live.vync.features.messaging.send

import live.vync.core.media.MediaFile
import live.social.features.messaging.models.MessageType
import live.social.features.messaging.models.ReplyToMessage

/**
 * Single media file message.
 */
public data class SingleSend(
    public override val conversationId: String,
    public override val userId: String,
    public val mediaFile: MediaFile,
    public override val replyToId: String?,
    public val replyTo: ReplyToMessage?,
    public val waveform: List<Int>?,
    public val messageTypeOverride: MessageType?,
    public val caption: String?,
) : SendDescriptor {
    /**
     * Wraps the single file in a one-element list so it meets SendDescriptor.mediaFiles as
     * GroupedSend's list does; each read builds a new list.
     */
    override val mediaFiles: List<MediaFile>
        get() = listOf(mediaFile)

    /**
     * Prints every field under the Single label.
     */
    override fun toString(): String =
        "Single(conversationId=$conversationId, userId=$userId, mediaFile=$mediaFile, replyToId=$replyToId, replyTo=$replyTo, waveform=$waveform, messageTypeOverride=$messageTypeOverride, caption=$caption)"
}
