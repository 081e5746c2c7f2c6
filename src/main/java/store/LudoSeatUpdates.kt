package store

import live.vync.features.cylara.game.ludo.model.LudoEvent
import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.game.ludo.model.LudoSeat

/**
 * The Ludo store's seat edits. Each returns null when the seat (or token) lies outside the state,
 * and otherwise a copy of the state with only that seat replaced.
 */

/** A forfeited seat stays on the board and a bot plays it from now on. */
fun applyForfeit(state: LudoGameState, event: LudoEvent): LudoGameState? =
    replaceSeat(state, event.seat) { it.copy(bot = true) }

/** A targeted reset sends every token of the seat back to its yard (-1); the seat is a player's again. */
fun applyTargetedReset(state: LudoGameState, event: LudoEvent): LudoGameState? =
    replaceSeat(state, event.seat) { seat -> seat.copy(tokens = seat.tokens.map { -1 }, bot = false) }

/** Puts [seat]'s token [token] on [steps] (-1 yard, 56 home). */
fun updateSeatValue(state: LudoGameState, seat: Int, token: Int, steps: Int): LudoGameState? =
    replaceSeat(state, seat) { current ->
        if (token !in current.tokens.indices) return null
        current.copy(tokens = current.tokens.mapIndexed { index, value -> if (index == token) steps else value })
    }

private inline fun replaceSeat(state: LudoGameState, seat: Int, edit: (LudoSeat) -> LudoSeat): LudoGameState? {
    if (seat !in state.seats.indices) return null
    return state.copy(seats = state.seats.mapIndexed { index, value -> if (index == seat) edit(value) else value })
}
