package cards.mapping

import app.support.AppUtils
import cards.compose.CardCornerMark
import cards.compose.CardFaction
import cards.compose.Numeral
import cards.compose.Symbol
import cards.compose.UnknownCard
import live.social.features.cylara.game.model.WireCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** What a card of the card game shows, from its wire codes (color 0-4, value 0-14). */
class CornerMarkTest {

    @Test
    fun aCardShowsItsValueAndItsSuitBadge() {
        val blueSeven = WireCard(id = 12, colorRaw = 3, valueRaw = 7)
        assertEquals(Numeral("7"), AppUtils.toCardUi(blueSeven, compact = false))
        assertEquals(CardCornerMark(CardFaction.CYAN, Numeral("7")), cornerMark(blueSeven))

        // Action cards draw their action, in the compact drawing on small cards and in corners.
        val redSkip = WireCard(id = 40, colorRaw = 0, valueRaw = 10)
        assertEquals(Symbol("card_skip"), AppUtils.toCardUi(redSkip, compact = false))
        assertEquals(CardCornerMark(CardFaction.VIOLET, Symbol("card_skip_compact")), cornerMark(redSkip))
    }

    @Test
    fun wildCardsHaveNoBadgeAndHiddenCardsNoMark() {
        val wildFour = WireCard(id = 100, colorRaw = 4, valueRaw = 14)
        assertEquals(CardCornerMark(null, Symbol("card_wild_draw_four")), cornerMark(wildFour))

        // A face-down card of the deck or of another player's hand, whatever its codes say.
        val faceDown = WireCard(id = 255, colorRaw = 4, valueRaw = 0)
        assertEquals(UnknownCard, AppUtils.toCardUi(faceDown, compact = true))
        assertNull(cornerMark(faceDown))
        assertNull(cornerMark(WireCard(id = 3, colorRaw = 1, valueRaw = 99)))
    }
}
