package live.social.features.messaging.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.auth.models.VerificationBadge

/**
 * A member of a conversation. Payloads carry the user under user_id, or only under id; every
 * key may be absent.
 */
@Serializable
data class Participant(
    val id: String? = null,
    @SerialName("user_id") val userId: String? = null,
    val username: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    val role: String? = null,
    @SerialName("is_verified") val isVerified: Boolean = false,
    @SerialName("verification_badges") val verificationBadges: List<VerificationBadge>? = null,
    @SerialName("is_muted") val isMuted: Boolean = false,
    @SerialName("is_online") val isOnline: Boolean = false,
) {
    // The user's own id: user_id when sent, else id.
    val actualUserId: String? get() = userId ?: id
}
