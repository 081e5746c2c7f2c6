/*
 * Decodes today's earned and ceiling counts; a missing key becomes zero.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class TodayDto(
  val earned: Int = 0,
  val ceiling: Int = 0,
)
