package live.vync.features.cylara.game.screens

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import kotlinx.coroutines.test.StandardTestDispatcher
import live.vync.core.AppServer
import live.vync.features.cylara.game.inHostedRoom
import live.vync.features.cylara.waitFor
import live.vync.features.cylara.game.waitForGameChannel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.games

/**
 * The room's card game from the app's start on the server replacement, whose game server keeps the lobby and the
 * match and relays each command on the room's game channel: in the room the signed-in user hosts, the host opens a
 * table inviting a guest, who takes the seat; the host starts the match and plays a card, which reaches the pile and
 * passes the turn, and the table's help opens the game's rules.
 */
@RunWith(RobolectricTestRunner::class)
class CardGamePlayTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the room's join
    // navigates back after its calls).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    private fun match(roomId: String) = synchronized(AppServer.store) {
        AppServer.store.games.tables[roomId]?.state?.let { HashMap(it) }
    }

    @Test
    fun theHostOpensATableTheGuestSitsTheMatchStartsAndACardIsPlayed() {
        val ada = AppServer.register("ada@example.com", "Ada Host")
        val bo = AppServer.register("bo@example.com", "Bo Guest")
        compose.inHostedRoom(ada, "ada@example.com", bo, "Cards night") { roomId ->
            compose.onNodeWithTag("room_cards_entry").performClick()
            // No table yet: the room's host opens one and picks whom to invite.
            compose.waitFor { compose.onAllNodesWithTag("cards_create_lobby").fetchSemanticsNodes().isNotEmpty() }
            compose.waitForGameChannel(roomId)
            compose.onNodeWithTag("cards_create_lobby").performClick()
            compose.onNodeWithText("Bo Guest").performClick()
            // The sheet's own button, below the lobby's.
            compose.onAllNodesWithText("Create lobby").onLast().performClick()
            compose.waitFor { synchronized(AppServer.store) { AppServer.store.games.tables[roomId]?.pending == listOf(bo.id) } }

            // Bo takes the seat; the host starts the match once the lobby says it can.
            bo.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
            compose.waitFor { compose.onAllNodes(hasTestTag("cards_start") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithTag("cards_start").performClick()
            compose.waitFor { match(roomId) != null }

            // A number card of Ada's hand that the pile takes, by colour or by value (the dealt seed is the app's own).
            val state = match(roomId)!!
            @Suppress("UNCHECKED_CAST") val hand = (state["seats"] as List<Map<String, Any?>>)[0]["hand"] as List<Map<String, Any?>>
            @Suppress("UNCHECKED_CAST") val top = (state["discard"] as List<Map<String, Any?>>).last()
            val card = hand.first { (it["value"] as Int) < 10 && (it["color"] == state["activeColor"] || it["value"] == top["value"]) }
            val name = listOf("Red", "Yellow", "Green", "Blue")[card["color"] as Int] + " " + card["value"]
            compose.waitFor { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
            val copies = compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().size

            // The hand is a fan of overlapping cards: the card's own click, not a touch at its centre.
            compose.onAllNodesWithContentDescription(name).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitFor { match(roomId)!!["turn"] == 1 }
            @Suppress("UNCHECKED_CAST")
            assertEquals(card["id"], (match(roomId)!!["discard"] as List<Map<String, Any?>>).last()["id"])
            // The play comes back on the room's game channel; the table takes the new state and the card leaves the hand.
            compose.waitFor { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().size < copies }

            // The table's help button opens the rules.
            compose.onNodeWithContentDescription("How to play").performClick()
            compose.waitFor { compose.onAllNodesWithText("Play a card that matches the top card by colour or number.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
