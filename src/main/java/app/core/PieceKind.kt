package app.core

/**
 * Face value of a card in the cards game; [code] is the wire value (the "value" field of a
 * card): 0-9 for the numbers, then skip, reverse, draw two, wild and wild draw four.
 */
enum class PieceKind(@JvmField val code: Int) {
    ZERO(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),
    SIX(6),
    SEVEN(7),
    EIGHT(8),
    NINE(9),
    SKIP(10),
    REVERSE(11),
    DRAW_TWO(12),
    WILD(13),
    WILD_DRAW_FOUR(14),
    UNKNOWN(-1);

    companion object {
        @JvmField
        val all: List<PieceKind> = entries.toList()
    }
}
