package live.vync.features.livestream.battle.ui

/**
 * Defaults give both scores at zero and an empty gifter map.
 */
internal data class BattleScoreUi(
    val hostScore: Int = 0,
    val opponentScore: Int = 0,
    val topGifters: Map<String, Int> = emptyMap(),
)
