/*
 * Holds one kicked user's details, mapped to snake_case JSON keys.
 */
package live.social.features.cylara

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only user_id is required when decoding; any other absent field falls back to its default.
 */
@Serializable
data class KickedUser(
    @SerialName("user_id")
    val userId: String,
    val username: String = "",
    @SerialName("kicked_by")
    val kickedBy: String? = null,
    @SerialName("is_in_cooldown")
    val isInCooldown: Boolean = false,
    @SerialName("cooldown_expires_at")
    val cooldownExpiresAt: String? = null
)
