/*
 * Maps a player colour to a display colour. RED, BLUE, GREEN and YELLOW go through CardFaction.of
 * to one of four faction colours. WILD and UNKNOWN get fixed greys. The dimmed variant is the same
 * colour at 55% alpha.
 */
package cards.compose

import androidx.compose.ui.graphics.Color
import app.core.PlayerColor

object CardPalette {
    val backgroundColor = Color(0.063f, 0.063f, 0.078f)

    fun factionColor(playerColor: PlayerColor): Color = when (playerColor) {
        PlayerColor.RED, PlayerColor.BLUE,
        PlayerColor.GREEN, PlayerColor.YELLOW -> {
            // A null from CardFaction.of for any of these four colours fails fast with an error.
            val face = CardFaction.of(playerColor) ?: error("CardFaction.of must map every play colour")
            when (face) {
                CardFaction.CYAN -> Color(0.271f, 0.804f, 0.922f)
                CardFaction.ORANGE -> Color(0.961f, 0.51f, 0.169f)
                CardFaction.VIOLET -> Color(0.659f, 0.545f, 0.961f)
                CardFaction.GREEN -> Color(0.306f, 0.847f, 0.541f)
            }
        }
        PlayerColor.WILD -> Color(0.898f, 0.898f, 0.925f)
        PlayerColor.UNKNOWN -> Color(0.6f, 0.6f, 0.64f)
    }

    fun dimmedFactionColor(playerColor: PlayerColor): Color =
        factionColor(playerColor).copy(alpha = 0.55f)
}
