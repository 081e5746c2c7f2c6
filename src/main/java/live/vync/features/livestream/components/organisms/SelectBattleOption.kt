/*
 * Sends a battle request with the chosen option's ID and the round state's value as it stands at
 * call time.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableIntState
import live.vync.features.livestream.battle.data.BattleRepository
import state.BattleOption

suspend fun selectBattleOption(
    repository: BattleRepository,
    battleId: String,
    option: BattleOption,
    round: MutableIntState
): Any? = repository.sendBattleRequest(battleId, option.id, round.intValue)
