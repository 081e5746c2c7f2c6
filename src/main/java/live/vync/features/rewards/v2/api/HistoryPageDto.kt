/*
 * Serializable page of HistoryDayDto entries with an optional next_cursor string.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode as an empty list and null.
 */
@Serializable
data class HistoryPageDto(val days: List<HistoryDayDto> = emptyList(),
                          @SerialName("next_cursor") val nextCursor: String? = null)
