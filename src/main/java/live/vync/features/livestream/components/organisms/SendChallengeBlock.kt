/*
 * Wraps the repository's challenge call as a suspend block that returns a BattleResult, matching
 * runBattleAction's block parameter.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.data.BattleResult

private suspend fun sendChallengeBlock(
    repository: BattleRepository,
    targetId: String,
): BattleResult = repository.sendChallenge(targetId)
