/*
 * Holds the battle state the livestream UI reads as one immutable value: phase, the two users,
 * timing, scores, per-side top gifters and reconnect status, rematch and challenge requests, and
 * the viewer's own role and side. Every field has a default, so BattleUi() describes no battle:
 * phase NONE, zero scores, empty maps and HOST as the known home side.
 */
package live.vync.features.livestream.battle

data class BattleUi(
    val serverOffsetMs: Long = 0L,
    val phase: BattlePhase = BattlePhase.NONE,
    val battleId: String? = null,
    val host: BattleUser? = null,
    val opponent: BattleUser? = null,
    val endsAtEpochMs: Long? = null,
    val countdownSecondsLeft: Int = 0,
    val doubleActive: Boolean = false,
    val hostScore: Int = 0,
    val opponentScore: Int = 0,
    val topGifters: Map<BattleSide, List<TopGifter>> = emptyMap(),
    val outcome: String? = null,
    val endReason: String? = null,
    val lengthS: Int? = null,
    val sideStatus: Map<BattleSide, ReconnectStatus> = emptyMap(),
    val sideGraceEndsAt: Map<BattleSide, Long> = emptyMap(),
    val rematchOfferedUntil: Long? = null,
    val selectedSide: BattleSide? = null,
    val myRequest: BattleRequestUi? = null,
    val openRequests: List<BattleRequestUi> = emptyList(),
    val canChallenge: Boolean = false,
    val isHost: Boolean = false,
    val mySide: BattleSide? = null,
    val crossRoom: Boolean = false,
    val homeSide: BattleSide = BattleSide.HOST,
    val homeSideKnown: Boolean = true,
)
