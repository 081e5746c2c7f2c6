package live.vync.features.chat.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata of an audio attachment (snake_case JSON keys).
 */
@Serializable
data class AudioMediaMetadata(
    val url: String = "",
    val duration: Double = 0.0,
    @SerialName("mime_type") val mimeType: String = "",
)
