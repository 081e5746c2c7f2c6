/*
 * Models a video's verification badge for JSON decoding, mapping the snake_case keys badge_type
 * and awarded_at to camelCase properties.
 */
package live.vync.features.video.api

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so a payload that lacks any key still decodes.
 */
@Serializable
@Immutable
data class VideoVerificationBadge(
    val id: String? = null,
    val name: String? = null,
    val icon: String? = null,

    @SerialName("badge_type")
    val badgeType: String? = null,

    val description: String? = null,

    @SerialName("awarded_at")
    val awardedAt: String? = null
)
