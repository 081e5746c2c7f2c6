package live.vync.features.livestream.battle

/**
 * Immutable snapshot of a battle's core state. The timing fields hold plain
 * millisecond timestamps; the only derived value is [rematchDeadlineMs].
 */
internal data class BattleCore(
    val battleId: String,
    val phase: BattlePhase,
    val host: BattleUser?,
    val opponent: BattleUser?,
    val countdownAtMs: Long?,
    val endsAtMs: Long?,
    val lengthS: Int?,
    val hostScore: Int,
    val opponentScore: Int,
    val topGifters: Map<BattleSide, List<TopGifter>>,
    val serverDouble: Boolean = false,
    val outcome: String?,
    val endReason: String?,
    // Per-side status overlay.
    val sideStatus: Map<BattleSide, ReconnectStatus> = emptyMap(),
    // Per-side grace-window end time.
    val sideGraceEndsAt: Map<BattleSide, Long> = emptyMap(),
    val rematchOffered: Boolean,
    // Anchor for [rematchDeadlineMs].
    val endedAtMs: Long?,
    // Whether the battle spans two rooms.
    val crossRoom: Boolean,
    val roomId: String?,
    val opponentRoomId: String?,
) {
    /**
     * [endedAtMs] plus a 30 s grace, or null while [endedAtMs] is unset.
     */
    val rematchDeadlineMs: Long?
        get() = endedAtMs?.plus(30_000L)
}
