/*
 * JSON body giving a boost's new start time as new_start_at.
 */
package live.vync.features.rewards.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RescheduleRequest(
@SerialName("new_start_at") val newStartAt: String
)
