/*
 * Bundles a room's gifter and receiver lists, both as RoomGifter entries, with the room's coin
 * total and level progress.
 */
package live.vync.features.cylara.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.cylara.level.RoomLevelProgress

/**
 * Absent lists decode as empty, and roomLevel as null.
 */
@Serializable
data class RoomGiftersResponse(
    val gifters: List<RoomGifter> = emptyList(),
    val receivers: List<RoomGifter> = emptyList(),
    @SerialName("total_coins") val totalCoins: Long = 0L,
    @SerialName("room_level") val roomLevel: RoomLevelProgress? = null,
)
