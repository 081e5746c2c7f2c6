package rules

import app.core.PlayerColor
import live.social.features.cylara.game.model.WireCard
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which cards of a hand may go on the pile. */
class PlayRulesTest {
    private val redTwo = WireCard(1, PlayerColor.RED.code, 2)
    private val blueTwo = WireCard(2, PlayerColor.BLUE.code, 2)
    private val blueSeven = WireCard(3, PlayerColor.BLUE.code, 7)
    private val redNine = WireCard(4, PlayerColor.RED.code, 9)
    private val wild = WireCard(5, PlayerColor.WILD.code, 13)
    private val drawFour = WireCard(6, PlayerColor.WILD.code, 14)

    @Test
    fun aCardMatchesByActiveColourOrValueAndWildsFollowTheirOwnRule() {
        // On a red two: same colour or same value goes, anything else doesn't.
        assertTrue(PlayRules.canPlay(redNine, redTwo, PlayerColor.RED, listOf(redNine)))
        assertTrue(PlayRules.canPlay(blueTwo, redTwo, PlayerColor.RED, listOf(blueTwo)))
        assertFalse(PlayRules.canPlay(blueSeven, redTwo, PlayerColor.RED, listOf(blueSeven)))
        // After a wild picked blue, the colour that counts is blue, not the wild's own.
        assertTrue(PlayRules.canPlay(blueSeven, wild, PlayerColor.BLUE, listOf(blueSeven)))
        assertFalse(PlayRules.canPlay(redNine, wild, PlayerColor.BLUE, listOf(redNine)))
        // A wild always goes; a wild draw four only while no other card has the active colour.
        assertTrue(PlayRules.canPlay(wild, redTwo, PlayerColor.RED, listOf(wild, redNine)))
        assertFalse(PlayRules.canPlay(drawFour, redTwo, PlayerColor.RED, listOf(drawFour, redNine)))
        assertTrue(PlayRules.canPlay(drawFour, redTwo, PlayerColor.RED, listOf(drawFour, blueSeven)))
        // A hidden card is never playable.
        assertFalse(PlayRules.canPlay(WireCard(255, PlayerColor.RED.code, 2), redTwo, PlayerColor.RED, emptyList()))
    }
}
