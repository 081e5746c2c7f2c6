/*
 * Holds a host's level progress decoded by kotlinx.serialization, mapping snake_case keys through
 * @SerialName and using zero or null when a key is absent.
 */
package live.vync.features.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike GifterStanding, it has no ladder or banner tier.
 */
@Serializable
data class HostStanding(
    val level: Int = 0,
    val points: Long = 0,
    @SerialName("level_points") val levelPoints: Long? = null,
    @SerialName("next_level") val nextLevel: Int? = null,
    @SerialName("next_level_points") val nextLevelPoints: Long? = null,
    @SerialName("badge_tier") val badgeTier: Int = 0,
    @SerialName("style_enabled") val styleEnabled: Boolean? = null,
)
