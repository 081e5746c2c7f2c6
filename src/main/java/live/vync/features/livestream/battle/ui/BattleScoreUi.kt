/*
 * Battle score state whose defaults give zero scores and no top gifters for either side.
 */
package live.vync.features.livestream.battle.ui

import live.vync.features.livestream.battle.BattleSide
import live.vync.features.livestream.battle.TopGifter

data class BattleScoreUi(
    val hostScore: Int = 0,
    val opponentScore: Int = 0,
    val topGifters: Map<BattleSide, List<TopGifter>> = emptyMap(),
)
