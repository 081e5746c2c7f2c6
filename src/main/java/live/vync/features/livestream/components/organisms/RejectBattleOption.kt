/*
 * Rejects an option by sending its ID as the key to the same cancel-request call that cancelBattle
 * uses.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository
import state.BattleOption

suspend fun rejectBattleOption(
    repository: BattleRepository,
    battleId: String,
    option: BattleOption
): Any? = repository.cancelBattleRequest(battleId, option.id)
