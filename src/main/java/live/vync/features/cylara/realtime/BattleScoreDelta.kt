/*
 * Realtime event pairing its sequence number with a battle score payload.
 */
package live.vync.features.cylara.realtime

import live.vync.features.livestream.battle.api.BattleScoreDto

data class BattleScoreDelta(override val seq: Int, val score: BattleScoreDto) : RealtimeEvent()
