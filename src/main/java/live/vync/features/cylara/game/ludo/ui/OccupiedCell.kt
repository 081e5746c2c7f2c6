package live.vync.features.cylara.game.ludo.ui

import ludoboard.BoardCell

/** One occupied board cell: where it is and the tokens sitting on it. */
internal data class OccupiedCell(val cell: BoardCell, val tokens: List<TokenPlacement>)
