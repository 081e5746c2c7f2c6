package ludoboard

/**
 * The 15x15 Ludo board: four 6x6 yards in the corners (seat 0 top left, then clockwise), the
 * 52-square track around the cross, each seat's five-square home column and the home in the centre.
 */
object BoardLayout {
    /** Top-left cell of each seat's yard, by seat. */
    val yardOrigins: List<BoardCell> = listOf(BoardCell(0, 0), BoardCell(0, 9), BoardCell(9, 9), BoardCell(9, 0))

    /** The home every token ends in. */
    val home = BoardCell(7, 7)

    /** The shared track, clockwise from seat 0's start square; seat k starts 13 squares further on. */
    val track: List<BoardCell> = buildList {
        (1..5).forEach { add(BoardCell(6, it)) }
        (5 downTo 0).forEach { add(BoardCell(it, 6)) }
        add(BoardCell(0, 7))
        (0..5).forEach { add(BoardCell(it, 8)) }
        (9..14).forEach { add(BoardCell(6, it)) }
        add(BoardCell(7, 14))
        (14 downTo 9).forEach { add(BoardCell(8, it)) }
        (9..14).forEach { add(BoardCell(it, 8)) }
        add(BoardCell(14, 7))
        (14 downTo 9).forEach { add(BoardCell(it, 6)) }
        (5 downTo 0).forEach { add(BoardCell(8, it)) }
        add(BoardCell(7, 0))
        add(BoardCell(6, 0))
    }

    /** Each seat's home column, in the order its tokens walk it. */
    val homeColumns: List<List<BoardCell>> = listOf(
        (1..5).map { BoardCell(7, it) },
        (1..5).map { BoardCell(it, 7) },
        (13 downTo 9).map { BoardCell(7, it) },
        (13 downTo 9).map { BoardCell(it, 7) },
    )
}
