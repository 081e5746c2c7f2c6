package live.social.features.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.User

/**
 * A comment on a post, as the comments API returns it; [replies] are the children embedded with it.
 * [feed], [user] and [parent] are ids.
 */
@Serializable
data class Comment(
    val id: String,
    val feed: String,
    val user: String,
    @SerialName("user_details")
    @Serializable(with = SafeUserSerializer::class)
    val userDetails: User? = null,
    val username: String? = null,
    @SerialName("user_name") val userName: String? = null,
    @SerialName("user_profile_pic") val userProfilePic: String? = null,
    val content: String? = null,
    val parent: String? = null,
    @SerialName("likes_count") val likesCount: Int = 0,
    @SerialName("replies_count") val repliesCount: Int = 0,
    @SerialName("has_media") val hasMedia: Boolean = false,
    val media: List<CommentMedia>? = null,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String? = null,
    val replies: List<Comment>? = null,
    @SerialName("has_liked") val hasLiked: Boolean = false,
)

/** Nombre de usuario del perfil (prioriza [userDetails]). */
fun Comment.profileUsername(): String? {
    // Blank names are skipped; returns null when every source is blank or null.
    val fromDetails = userDetails?.username?.takeIf { it.isNotBlank() }
    if (fromDetails != null) return fromDetails
    val top = username?.takeIf { it.isNotBlank() }
    if (top != null) return top
    return userName?.takeIf { it.isNotBlank() }
}
