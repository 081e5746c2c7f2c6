/*
 * Ends a battle through the repository and passes back whatever result it returns.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

suspend fun endBattle(
    repository: BattleRepository,
    battleId: String
): Any? = repository.end(battleId)
