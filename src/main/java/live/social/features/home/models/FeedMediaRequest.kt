package live.social.features.home.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One uploaded media item attached to a post being created. */
@Immutable
@Serializable
data class FeedMediaRequest(
    val type: String,
    val url: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
)
