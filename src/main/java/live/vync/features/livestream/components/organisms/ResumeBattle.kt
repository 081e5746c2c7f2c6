/*
 * Resumes a battle through the repository and returns its untyped result directly.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

suspend fun resumeBattle(
    repository: BattleRepository,
    battleId: String
): Any? = repository.resume(battleId)
