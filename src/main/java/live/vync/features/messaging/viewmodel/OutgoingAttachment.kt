package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.MessageType

/** Upload and metadata file types and the message type of an outgoing attachment. */
data class OutgoingAttachment(
    val uploadFileType: String,
    val metadataFileType: String,
    val messageType: MessageType,
) {
    companion object {
        /**
         * Entries are lowercase and include the leading dot, e.g. ".mp3".
         */
        val AUDIO_EXTENSIONS = listOf(".m4a", ".mp3", ".wav", ".aac")
    }
}
