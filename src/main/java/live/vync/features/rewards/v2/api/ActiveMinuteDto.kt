/*
 * Decodes an active-minute count and its target, turning any JSON field that is absent into zero.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveMinuteDto(
    @SerialName("active_minutes") val activeMinutes: Int = 0,
    val target: Int = 0,
)
