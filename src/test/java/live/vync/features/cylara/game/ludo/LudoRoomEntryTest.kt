package live.vync.features.cylara.game.ludo

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * The room's Ludo from the app's start, with Ludo switched on, on the server replacement, whose game server keeps the
 * lobby and the match and relays each command on the room's game channel: in the room the signed-in user hosts, the
 * host opens a table inviting a guest, who takes the seat; the host adds a bot and starts, the board loads on the
 * host's turn, and the host rolls the die.
 */
@RunWith(RobolectricTestRunner::class)
class LudoRoomEntryTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the room's join
    // navigates back after its calls).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    private fun match(roomId: String) = synchronized(AppServer.store) {
        AppServer.store.games.tables[roomId]?.state?.let { HashMap(it) }
    }

    @Test
    fun theHostOpensLudoAGuestSitsTheMatchStartsWithABotAndTheHostRolls() {
        val ada = AppServer.register("ada@example.com", "Ada Host")
        val bo = AppServer.register("bo@example.com", "Bo Guest")
        // Ludo switched on in the remote config (after the service set its own defaults).
        val remoteConfig = AppServer.app.remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("vync_ludo_enabled" to true))
        remoteConfig.syncFlagsFromCache()
        compose.inHostedRoom(ada, "ada@example.com", bo, "Game night") { roomId ->
            compose.onNodeWithText("Play Ludo").performClick()
            compose.waitFor { compose.onAllNodesWithTag("ludo_create_lobby").fetchSemanticsNodes().isNotEmpty() }
            compose.waitForGameChannel(roomId)
            compose.onNodeWithText("Bo Guest").performClick()
            compose.onNodeWithTag("ludo_create_lobby").performClick()
            compose.waitFor { synchronized(AppServer.store) { AppServer.store.games.tables[roomId]?.pending == listOf(bo.id) } }

            bo.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
            compose.waitFor { compose.onAllNodes(hasTestTag("ludo_start") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("+").performClick()
            compose.onNodeWithTag("ludo_start").performClick()
            compose.waitFor { match(roomId) != null }
            assertEquals(3, (match(roomId)!!["seats"] as List<*>).size)

            compose.waitFor { compose.onAllNodesWithText("Your turn: roll the die").fetchSemanticsNodes().isNotEmpty() }
            // The local seat's card speaks as one; its die sits at the card's leading edge, inside 8dp of padding.
            compose.onNodeWithContentDescription("Ada Host, You", substring = true).performTouchInput { click(Offset(33.dp.toPx(), 33.dp.toPx())) }
            compose.waitFor { match(roomId)!!["pendingRoll"] != 0 }
            // The roll comes back on the room's game channel: the turn moves on from rolling.
            compose.waitFor { compose.onAllNodesWithText("Your turn: roll the die").fetchSemanticsNodes().isEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
