package app.core

/**
 * Colour of a card or of the active pile in the cards game; [code] is the wire value
 * (the "color" field of a card or event). The order matches the colour picker and the labels
 * chosen by ordinal.
 */
enum class PlayerColor(@JvmField val code: Int) {
    RED(0),
    YELLOW(1),
    GREEN(2),
    BLUE(3),
    WILD(4),
    UNKNOWN(-1);

    companion object {
        @JvmField
        val all: List<PlayerColor> = entries.toList()

        fun findByCode(code: Int): PlayerColor = PlayerColorLookup.findByCode(code)
    }
}
