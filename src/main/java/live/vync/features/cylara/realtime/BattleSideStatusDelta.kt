/*
 * Realtime event pairing its sequence number with a battle side-status payload.
 */
package live.vync.features.cylara.realtime

import live.vync.features.livestream.battle.api.BattleSideStatusDto

data class BattleSideStatusDelta(override val seq: Int, val sideStatus: BattleSideStatusDto) : RealtimeEvent()
