/*
 * Serializable pair of days and points, where either key missing from JSON decodes as zero.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
public data class NextBonusDto(
  val days: Int = 0,
  val points: Int = 0,
)
