/*
 * Realtime event with untyped gifter and receiver lists, a Long coin total and optional room level
 * progress.
 */
package live.vync.features.cylara.realtime

import live.vync.features.cylara.level.RoomLevelProgress

data class RoomGifters(
    override val seq: Int,
    val gifters: List<Any?>,
    val totalCoins: Long,
    val receivers: List<Any?>,
    val roomLevel: RoomLevelProgress?,
) : RealtimeEvent()
