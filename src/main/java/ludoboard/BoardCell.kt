package ludoboard

/** One square of the 15x15 Ludo board, by [row] and [col] from the top left. */
data class BoardCell(val row: Int, val col: Int)
