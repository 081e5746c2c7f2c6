package live.vync.features.cylara.watch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A single YouTube result as nested in [YouTubeSearchResponse].
 */
@Serializable
data class YouTubeVideoDto(
    @SerialName("video_id") val videoId: String,
    val title: String = "",
    val channel: String? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val duration: String? = null,
)
