package live.vync.features.cylara.game.ludo.ui

import ludoboard.BoardCell

/**
 * One token's position: its colour, its index, the steps it has taken, and its resolved board
 * cell.
 */
internal data class TokenPlacement(val color: Int, val tokenIndex: Int, val steps: Int, val cell: BoardCell)
