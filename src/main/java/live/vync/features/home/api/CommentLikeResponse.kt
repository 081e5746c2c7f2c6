/*
 * Carries the like state and count the server reports after a comment like or unlike.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentLikeResponse(
    @SerialName("has_liked") val hasLiked: Boolean,
    @SerialName("likes_count") val likesCount: Int
)
