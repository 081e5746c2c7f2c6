package gamerules

import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.game.ludo.model.LudoSeat
import protocol.LudoPhase

/** Steps of a token still in its yard. */
const val LUDO_YARD = -1

/** Steps of a token that reached home: 51 squares of track, 5 of home column, then home. */
const val LUDO_HOME = 56

/**
 * The tokens of [seat] that may move with the rolled die: only on that seat's turn, after its roll.
 * A token leaves the yard only on a six, and a token may not overshoot home.
 */
fun movableTokens(state: LudoGameState, seat: Int?): List<Int> {
    if (seat == null || state.phase != LudoPhase.AWAITING_MOVE || state.turn != seat) return emptyList()
    val die = state.pendingRoll
    val tokens = state.seats.getOrNull(seat)?.takeIf { !it.left }?.tokens ?: return emptyList()
    if (die !in 1..6) return emptyList()
    return tokens.indices.filter { index ->
        val steps = tokens[index]
        when {
            steps == LUDO_YARD -> die == 6
            steps >= LUDO_HOME -> false
            else -> steps + die <= LUDO_HOME
        }
    }
}

/**
 * Whether the local user may end the running game for everyone: the room's host, or a player who is
 * the only person left at the table (every other seat left or played by a bot).
 */
fun canCancelGame(seats: List<LudoSeat>, isHost: Boolean, isPlaying: Boolean, selfUserId: String): Boolean {
    if (!isPlaying) return false
    if (isHost) return true
    val seated = seats.any { it.userId == selfUserId && !it.left }
    return seated && seats.none { it.userId != selfUserId && !it.left && !it.bot }
}
