package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/** The user who sent a group invitation; every field is optional on the wire. */
@Serializable
data class GroupInviter(
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
)
