/*
 * Serializable ladder step holding a level, its points threshold, badge and banner tiers, unlock
 * strings and GifterLadderGift entries.
 */
package live.vync.features.wallet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so missing keys decode as zero or empty lists.
 */
@Serializable
data class GifterLadderStep(
    val level: Int = 0,
    @SerialName("points_required") val pointsRequired: Long = 0L,
    @SerialName("badge_tier") val badgeTier: Int = 0,
    @SerialName("banner_tier") val bannerTier: Int = 0,
    val unlocks: List<String> = emptyList(),
    val gifts: List<GifterLadderGift> = emptyList(),
)
