package rules

import app.core.PieceKind
import app.core.PlayerColor
import live.social.features.cylara.game.model.WireCard

/**
 * Which cards of a hand may go on the pile: a card matches the top card by colour (the active
 * colour, which a wild sets) or by value; a wild always goes; a wild draw four only while the hand
 * holds no other card of the active colour.
 */
object PlayRules {

    fun canPlay(card: WireCard, topCard: WireCard, activeColor: PlayerColor, hand: List<WireCard>): Boolean {
        // A hidden card (id 255) is never one of the player's own.
        if (card.id == 255) return false
        return when (card.pieceKind) {
            PieceKind.WILD -> true
            PieceKind.WILD_DRAW_FOUR -> hand.none { it.id != card.id && it.playerColor == activeColor }
            PieceKind.UNKNOWN -> false
            else -> card.playerColor == activeColor || card.pieceKind == topCard.pieceKind
        }
    }
}
