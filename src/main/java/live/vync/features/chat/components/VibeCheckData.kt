package live.vync.features.chat.components

/**
 * Figures shown on the vibe check card.
 */
data class VibeCheckData(
    val creatorType: String,
    val engagementRate: String,
    val engagementTrendUp: Boolean = true,
    val postFrequency: String,
    val communityRep: String,
    val growthPercent: String,
    val hotTakeLevel: Float,
    val personalityTraits: List<String>
)
