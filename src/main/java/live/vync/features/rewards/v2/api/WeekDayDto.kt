/*
 * Serializable day entry; absent day or active keys decode to an empty string and false.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class WeekDayDto(
    val day: String = "",
    val active: Boolean = false,
)
