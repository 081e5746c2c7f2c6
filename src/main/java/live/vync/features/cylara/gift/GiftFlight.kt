/*
 * Describes one gift flying between two points after a delay, with a count.
 */
package live.vync.features.cylara.gift

import androidx.compose.ui.geometry.Offset

data class GiftFlight(
    val id: Long,
    val giftId: String,
    val count: Int,
    val from: Offset,
    val to: Offset,
    val delayMs: Int,
)
