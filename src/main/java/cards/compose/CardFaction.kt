package cards.compose

import app.core.PlayerColor

/** The four suits of the card game, each drawn in its own hue; wild and unknown cards have none. */
enum class CardFaction {
    CYAN,
    ORANGE,
    VIOLET,
    GREEN;

    companion object {
        /** The faction whose hue stands for [color]: blue is cyan, yellow orange, red violet, green green. */
        fun of(color: PlayerColor): CardFaction? = when (color) {
            PlayerColor.BLUE -> CYAN
            PlayerColor.YELLOW -> ORANGE
            PlayerColor.RED -> VIOLET
            PlayerColor.GREEN -> GREEN
            PlayerColor.WILD, PlayerColor.UNKNOWN -> null
        }
    }
}
