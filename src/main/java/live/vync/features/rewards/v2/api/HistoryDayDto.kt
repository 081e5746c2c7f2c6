/*
 * Groups history items under one day label; missing fields decode empty.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class HistoryDayDto(
    val day: String = "",
    val items: List<HistoryItemDto> = emptyList(),
)
