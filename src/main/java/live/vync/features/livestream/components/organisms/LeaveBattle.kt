/*
 * Leaves a battle through the repository and returns the repository's untyped result as is.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

suspend fun leaveBattle(
    repository: BattleRepository,
    battleId: String
): Any? = repository.leave(battleId)
