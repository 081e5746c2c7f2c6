package live.vync.features.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One row of a followers, following or likes list. */
@Serializable
data class FollowUser(
    val id: String,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val bio: String? = null,
    @SerialName("is_verified") val isVerified: Boolean? = null,
    @SerialName("is_private") val isPrivate: Boolean? = null,
    @SerialName("is_followed") val isFollowed: Boolean? = null,
    @SerialName("is_following") val isFollowing: Boolean? = null,
    @SerialName("is_follow_pending") val isFollowPending: Boolean? = null,
    @SerialName("is_request_pending") val isRequestPending: Boolean? = null,
    @SerialName("follow_request_sent") val followRequestSent: Boolean? = null,
    @SerialName("follow_request_already_sent") val followRequestAlreadySent: Boolean? = null,
    @SerialName("can_message") val canMessage: CanMessage? = null,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadgeItem>? = null,
)
