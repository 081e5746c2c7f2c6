package ludopath

import live.vync.features.cylara.game.ludo.ui.TokenPlacement
import ludoboard.BoardCell
import ludoboard.BoardLayout

/**
 * The board cell of [seat]'s token [tokenIndex] after [steps]: -1 is its own spot in the yard,
 * 0..50 the track from the seat's start square, 51..55 its home column and 56 the home. Null for a
 * seat or step the board doesn't have.
 */
fun tokenCell(seat: Int, tokenIndex: Int, steps: Int): BoardCell? {
    val yard = BoardLayout.yardOrigins.getOrNull(seat) ?: return null
    return when (steps) {
        -1 -> BoardCell(yard.row + if (tokenIndex >= 2) 3 else 1, yard.col + if (tokenIndex % 2 == 1) 3 else 1)
        in 0..50 -> BoardLayout.track[(seat * 13 + steps) % BoardLayout.track.size]
        in 51..55 -> BoardLayout.homeColumns[seat][steps - 51]
        56 -> BoardLayout.home
        else -> null
    }
}

/** Where the [index]th of [count] tokens sharing a cell sits, in px from the cell's corner: side by side, centred. */
internal fun stackOffset(token: TokenPlacement, index: Int, count: Int, cellPx: Float): Pair<Float, Float> {
    if (count <= 1) return 0f to 0f
    val spread = cellPx * 0.6f / (count - 1)
    return (index - (count - 1) / 2f) * spread to 0f
}
