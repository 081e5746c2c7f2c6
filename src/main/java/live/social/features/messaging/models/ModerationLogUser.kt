package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/** Lite user record used by the moderation log; every field is optional on the wire. */
@Serializable
data class ModerationLogUser(
    @SerialName("id") val id: String = "",
    @SerialName("username") val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
    @SerialName("verification_badges")
    val verificationBadges: List<VerificationBadge>? = null,
)
