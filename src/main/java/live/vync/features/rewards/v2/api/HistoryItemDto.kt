/*
 * Holds one history entry; createdAt reads the JSON key created_at, and every field defaults to
 * empty or zero.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HistoryItemDto(
    val id: String = "",
    val rule: String = "",
    val points: Int = 0,
    val reason: String = "",
    val type: String = "",
    @SerialName("created_at") val createdAt: String = "",
)
