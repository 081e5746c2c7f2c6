/*
 * Sends a battle request with the given key and a null round, whereas selectBattleOption passes a
 * round number.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

suspend fun startBattle(
    repository: BattleRepository,
    battleId: String,
    key: String
): Any? = repository.sendBattleRequest(battleId, key, null)
