package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One media item of a post, as the feed API returns it. */
@Serializable
@Immutable
data class FeedMedia(
    val id: String,
    val type: String,
    val url: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("small_url") val smallUrl: String? = null,
    val filename: String? = null,
    val size: Long? = null,
    val duration: Double? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("alt_text") val altText: String? = null,
    @SerialName("aspect_ratio") val aspectRatio: AspectRatio? = null,
    @SerialName("sprite_sheet_url") val spriteSheetUrl: String? = null,
    @SerialName("sprite_vtt_url") val spriteVttUrl: String? = null,
    @SerialName("hls_manifest_url") val hlsManifestUrl: String? = null,
)
