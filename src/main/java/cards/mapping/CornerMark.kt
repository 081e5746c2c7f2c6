package cards.mapping

import app.support.AppUtils
import cards.compose.CardCornerMark
import cards.compose.CardFaction
import cards.compose.UnknownCard
import live.social.features.cylara.game.model.WireCard

/**
 * The mark in a card's corners: its suit's badge (none for wild cards) over its value in the
 * compact drawing. A face-down card or one of unknown value has no corner mark.
 */
fun cornerMark(card: WireCard): CardCornerMark? =
    when (val value = AppUtils.toCardUi(card, compact = true)) {
        UnknownCard -> null
        else -> CardCornerMark(CardFaction.of(card.playerColor), value)
    }
