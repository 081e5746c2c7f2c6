/*
 * Decodes streak counts, day strings and bonus entries; any key missing from the input falls back
 * to zero or an empty list.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class StreakDto(
  val current: Int = 0,
  val longest: Int = 0,
  val days: List<String> = emptyList(),
  val bonuses: List<StreakBonusDto> = emptyList(),
)
