/*
 * Realtime event pairing its sequence number with a battle request payload.
 */
package live.vync.features.cylara.realtime

import live.vync.features.livestream.battle.api.BattleRequestDto

data class BattleRequestDelta(override val seq: Int, val request: BattleRequestDto) : RealtimeEvent()
