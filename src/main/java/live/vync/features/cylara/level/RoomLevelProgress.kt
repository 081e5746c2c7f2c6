/*
 * Describes a room's level standing for kotlinx serialization, mapping snake_case JSON keys to
 * properties.
 */
package live.vync.features.cylara.level

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as zero or null rather than failing.
 */
@Serializable
data class RoomLevelProgress(
  val level: Int = 0,
  @SerialName("badge_tier") val badgeTier: Int? = null,
  val points: Long = 0,
  @SerialName("level_points") val levelPoints: Long? = null,
  @SerialName("next_level") val nextLevel: Int? = null,
  @SerialName("next_level_points") val nextLevelPoints: Long? = null,
  @SerialName("max_cohosts") val maxCohosts: Int? = null,
  @SerialName("host_style_off") val hostStyleOff: Boolean? = null,
)
