/*
 * Serializable mission record: the JSON keys post_or_video and resets_at map to camelCase fields,
 * and absent keys decode as empty strings or false.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class MissionDto(
  @SerialName("post_or_video") val postOrVideo: String = "",
  val comment: String = "",
  val share: String = "",
  val completed: Boolean = false,
  @SerialName("resets_at") val resetsAt: String = "",
)
