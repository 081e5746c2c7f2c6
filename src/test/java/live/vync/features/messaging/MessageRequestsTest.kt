package live.vync.features.messaging

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.main.navigation.TabItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.messaging

/**
 * From the app's start on the server replacement: a chat from someone the user doesn't follow waits under Message
 * requests, not in the inbox; opened from there, its Accept makes it an accepted chat on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MessageRequestsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aRequestOpenedFromMessageRequestsIsAccepted() {
        val ana = AppServer.register("ana@vync.test", "Ana Lima")
        val bo = AppServer.register("bo@vync.test", "Bo Reyes")
        val id = startChat(bo, ana, "hello, we met at the fair")
        AppServer.signIn("ana@vync.test")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            waitForText("Message requests (1)")
            assertEquals(0, compose.onAllNodesWithText("Bo Reyes").fetchSemanticsNodes().size)
            compose.onNodeWithText("Message requests (1)").performClick()
            waitForText("Bo Reyes")
            compose.onNodeWithText("Bo Reyes").performClick()
            waitForText("hello, we met at the fair")
            waitForText("Accept")
            compose.onNodeWithText("Accept").performClick()
            compose.waitUntil(15_000) { AppServer.store.messaging.conversations[id]?.requestState == "accepted" }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
