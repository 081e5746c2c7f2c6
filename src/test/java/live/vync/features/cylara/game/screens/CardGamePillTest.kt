package live.vync.features.cylara.game.screens

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import kotlinx.coroutines.test.StandardTestDispatcher
import live.vync.core.AppServer
import live.vync.features.cylara.game.inHostedRoom
import live.vync.features.cylara.waitFor
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A running card match shows its pill in the room opened from the app's start (a class of its own: a second room
 * opened in one JVM missed the game channel's events now and then).
 */
@RunWith(RobolectricTestRunner::class)
class CardGamePillTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    @Test
    fun aRunningCardGameShowsItsPillInTheRoom() {
        val cy = AppServer.register("cy@example.com", "Cy Host")
        val di = AppServer.register("di@example.com", "Di Guest")
        val aMatchRuns = { roomId: String ->
            cy.post("rooms/$roomId/game/lobby", mapOf("invitees" to listOf(di.id)))
            di.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
            cy.post("rooms/$roomId/game/start", mapOf("seed" to 7))
            Unit
        }
        compose.inHostedRoom(cy, "cy@example.com", di, "Cards club", aMatchRuns) {
            // The room's lobby says a match runs, and its snapshot names the game.
            compose.waitFor { compose.onAllNodesWithText("Cards table in progress").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("You're playing").assertExists()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
