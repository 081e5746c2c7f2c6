package live.vync.features.cylara.game.ui.table

import live.social.features.cylara.game.model.WireCard

/**
 * Pairs a card with the string resource used for its row text.
 */
internal data class CardRow(
    val card: WireCard,
    /** String resource id of the row's text. */
    val textRes: Int,
)
