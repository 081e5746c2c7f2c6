package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Media attached inline to a comment.
 * Field names are `snake_case` on the wire, so each multi-word property pins its SerialName explicitly.
 */
@Serializable
data class CommentMediaRequest(
    val type: String,
    val url: String,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    val filename: String? = null,
    val size: Long? = null,
    val duration: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerialName("alt_text") val altText: String? = null,
)
