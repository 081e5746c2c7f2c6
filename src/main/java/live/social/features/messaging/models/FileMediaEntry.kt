package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One media item of a file message. */
@Serializable
data class FileMediaEntry(
    val url: String = "",
    val type: String = "",
    val name: String? = null,
    val size: Int? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("mime_type") val mimeType: String? = null,
)
