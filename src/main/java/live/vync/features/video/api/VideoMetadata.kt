/*
 * Holds a video's optional duration, size, thumbnail and URL; each field defaults to null, so JSON
 * that omits any key still decodes.
 */
package live.vync.features.video.api

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class VideoMetadata(
    val duration: Double? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    val url: String? = null,
)
