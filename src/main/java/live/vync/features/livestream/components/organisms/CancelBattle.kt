/*
 * Forwards a battle ID and key to the repository's cancel-request call and returns its result
 * unchanged.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

suspend fun cancelBattle(
    repository: BattleRepository,
    battleId: String,
    key: String
): Any? = repository.cancelBattleRequest(battleId, key)
