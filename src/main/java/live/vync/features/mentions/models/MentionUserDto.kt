/*
 * Holds one mention search result as decoded from JSON, mapping snake_case keys to properties and
 * giving absent optional fields defaults, then converts it to the domain MentionUser.
 */
package live.vync.features.mentions.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.core.mentions.MentionUser
import live.vync.features.auth.models.VerificationBadge

/**
 * Serialized mention search result, mapped to [MentionUser] by [toDomain].
 */
@Serializable
data class MentionUserDto(
    val id: String,
    val username: String,
    @SerialName("full_name")
    val fullName: String = "",
    @SerialName("avatar_url")
    val avatarUrl: String? = null,
    @SerialName("is_verified")
    val isVerified: Boolean = false,
    @SerialName("verification_badges")
    val verificationBadges: List<VerificationBadge>? = null,
) {
    /**
     * Copies fields one to one except badges, where each badge is reduced to its badge_type,
     * entries without one are dropped, and a null list stays null rather than becoming empty.
     */
    fun toDomain(): MentionUser = MentionUser(
        id = id,
        username = username,
        fullName = fullName,
        avatarUrl = avatarUrl,
        isVerified = isVerified,
        verificationBadges = verificationBadges?.mapNotNull { it.badge_type },
    )
}
