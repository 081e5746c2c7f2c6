/*
 * Realtime event pairing its sequence number with a full battle payload.
 */
package live.vync.features.cylara.realtime

import live.vync.features.livestream.battle.api.BattleDto

data class BattleStateDelta(override val seq: Int, val battle: BattleDto) : RealtimeEvent()
