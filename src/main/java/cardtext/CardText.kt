package cardtext

import android.content.Context
import app.core.PlayerColor
import live.social.R

/** The spoken name of a card colour, as the hand and the colour picker read it out. */
fun cardName(context: Context, color: PlayerColor): String = context.getString(
    when (color) {
        PlayerColor.RED -> R.string.cylara_cards_color_red
        PlayerColor.YELLOW -> R.string.cylara_cards_color_yellow
        PlayerColor.GREEN -> R.string.cylara_cards_color_green
        PlayerColor.BLUE -> R.string.cylara_cards_color_blue
        PlayerColor.WILD -> R.string.cylara_cards_color_wild
        PlayerColor.UNKNOWN -> R.string.cylara_cards_color_unknown
    },
)
