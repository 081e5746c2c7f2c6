package live.social.features.messaging.models

import kotlinx.serialization.Serializable

/** Metadata of a file message: its media entries, empty when the key is missing. */
@Serializable
data class FileMessageMetadata(
    val media: List<FileMediaEntry> = emptyList(),
)
