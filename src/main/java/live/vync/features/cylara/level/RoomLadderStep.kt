package live.vync.features.cylara.level

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One level row: missing optionals default to null, missing unlocks to an
 * empty list. `points_required` is a 64-bit number.
 */
@Serializable
public data class RoomLadderStep(
    val level: Int = 0,
    @SerialName("points_required")
    val pointsRequired: Long = 0L,
    @SerialName("badge_tier")
    val badgeTier: Int? = null,
    val unlocks: List<String> = emptyList(),
    @SerialName("max_cohosts")
    val maxCohosts: Int? = null,
)
