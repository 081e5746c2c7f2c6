/*
 * Passes the creator and host IDs to the battle repository's loader and returns its result.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository

private suspend fun loadBattle(
    creatorId: String,
    hostId: String,
    battleRepository: BattleRepository
) = battleRepository.loadBattle(creatorId, hostId)
