/*
 * Realtime event holding a required level number, plus an optional badge tier and optional room
 * level progress.
 */
package live.vync.features.cylara.realtime

import live.vync.features.cylara.level.RoomLevelProgress

data class RoomLevelUp(
    override val seq: Int,
    val level: Int,
    val badgeTier: Int?,
    val roomLevel: RoomLevelProgress?,
) : RealtimeEvent()
