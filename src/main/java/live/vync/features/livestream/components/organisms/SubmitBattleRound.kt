/*
 * Submits a round by passing its ID and the count state's current value, read once when called, to
 * the repository.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.MutableIntState
import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.ui.BattleRound

suspend fun submitBattleRound(
    repository: BattleRepository,
    battleId: String,
    round: BattleRound,
    count: MutableIntState
): Any? = repository.submitRound(battleId, round.id, count.intValue)
