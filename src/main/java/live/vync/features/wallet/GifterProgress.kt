package live.vync.features.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Gifter-ladder progress. The next-level, level-points and tier fields are
 * optional and default to null when absent.
 */
@Serializable
data class GifterProgress(
    val level: Int = 0,
    val points: Long = 0L,
    @SerialName("next_level") val nextLevel: Int? = null,
    @SerialName("next_level_points") val nextLevelPoints: Long? = null,
    @SerialName("level_points") val levelPoints: Long? = null,
    @SerialName("badge_tier") val badgeTier: Int? = null,
    @SerialName("banner_tier") val bannerTier: Int? = null,
)
