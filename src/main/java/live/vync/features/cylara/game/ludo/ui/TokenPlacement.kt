package live.vync.features.cylara.game.ludo.ui

import ludoboard.BoardCell

/**
 * One token's position: its seat (which is its colour), its index, the steps it has taken, and
 * its resolved board cell.
 */
internal data class TokenPlacement(val seat: Int, val tokenIndex: Int, val steps: Int, val cell: BoardCell)
