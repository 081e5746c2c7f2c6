/*
 * Holds one video feed entry as decoded by kotlinx.serialization; only id is required, and every
 * other field defaults to null when its key is absent.
 */
package live.vync.features.video.api

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class VideoFeedItem(
    val id: String,
    val type: String? = null,
    val content: String? = null,
    val media: List<VideoMedia>? = null,
    val user: VideoUser? = null,
    val stats: VideoStats? = null,
    @SerialName("has_liked") val hasLiked: Boolean? = null,
    @SerialName("is_saved") val isSaved: Boolean? = null,
    @SerialName("created_at") val createdAt: String? = null,
    val likes: Int? = null,
    val comments: Int? = null,
    val views: Int? = null,
    val shares: Int? = null,
    @SerialName("community_details") val communityDetails: VideoCommunityDetails? = null,
    @SerialName("video_metadata") val videoMetadata: VideoMetadata? = null,
)
