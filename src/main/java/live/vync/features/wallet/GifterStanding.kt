package live.vync.features.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults, ladder entries decode as [GifterLadderStep], and nullable fields stay null when
 * their keys are missing.
 */
@Serializable
data class GifterStanding(
    val level: Int = 0,
    val points: Long = 0,
    @SerialName("next_level") val nextLevel: Int? = null,
    @SerialName("next_level_points") val nextLevelPoints: Long? = null,
    @SerialName("level_points") val levelPoints: Long? = null,
    @SerialName("badge_tier") val badgeTier: Int = 0,
    @SerialName("banner_tier") val bannerTier: Int = 0,
    val ladder: List<GifterLadderStep> = emptyList(),
    @SerialName("style_enabled") val styleEnabled: Boolean? = null,
)
