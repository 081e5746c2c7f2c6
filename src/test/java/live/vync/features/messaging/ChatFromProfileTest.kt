/*
 * Exercises starting a direct chat through the full UI. Users and a follow are seeded on the
 * server, and Eve is signed in, before launch, so MainActivity opens signed in. The test then
 * walks from her profile to Followers, Bo's profile and Message, sends a text, and checks both the
 * server's store and a reply that arrives live. The server is started once for the class and
 * stopped after it.
 */
package live.vync.features.messaging

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.messaging

/** A chat started with another user from the app's start, signed in, on the server replacement: from their profile. */
@RunWith(RobolectricTestRunner::class)
class ChatFromProfileTest {
    // Effects resume on the test's main thread, as on a device: Message navigates once its chat is made.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    /**
     * Matches exact text, not substrings, and polls until some node shows it or WAIT runs out.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(WAIT) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aChatIsStartedFromAnotherUsersProfile() {
        val eve = AppServer.register("eve@vync.test", "Eve Moss")
        val bo = AppServer.register("bo.eve@vync.test", "Bo Reyes")
        // Bo follows Eve through the app's follow endpoint, which is what puts him in her
        // Followers list.
        bo.post("auth/relationships/follow/", mapOf("user_id" to eve.id))
        // Signing in before launch lets the app start on its signed-in tabs.
        AppServer.signIn("eve@vync.test")
        ActivityScenario.launch(MainActivity::class.java).use {
            // Her followers lead to Bo's profile, whose Message opens a new chat with him.
            compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("profile").performClick()
            waitForText("Followers")
            compose.onNodeWithText("Followers").performClick()
            waitForText("Bo Reyes")
            compose.onNodeWithText("Bo Reyes").performClick()
            waitForText("Message")
            compose.onNodeWithText("Message").performClick()
            // A text field appearing marks the new chat's screen as open after the Message tap.
            compose.waitUntil(WAIT) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextInput("hi Bo")
            compose.onNodeWithContentDescription("Send").performClick()
            // Waits on the server's store rather than the screen, so the sent text must have
            // reached the server.
            compose.waitUntil(WAIT) { AppServer.store.messaging.messages.values.any { it.content == "hi Bo" } }
            // single() fails unless exactly one conversation exists, so Message made one chat and
            // no more.
            val chat = AppServer.store.messaging.conversations.values.single()
            // Type and member ids are compared as one pair: an individual chat of exactly Eve and
            // Bo.
            assertEquals("individual" to setOf(eve.id, bo.id), chat.type to chat.members.keys)
            // The open chat is that conversation: his answer comes in live.
            bo.post("messaging/conversations/${chat.id}/messages", mapOf("content" to "hey Eve", "message_type" to "text"))
            // Bo's message, posted straight to the server, must show on the already open chat.
            waitForText("hey Eve")
        }
    }

    companion object {
        /**
         * Thirty seconds for each wait.
         */
        private const val WAIT = 30_000L

        /**
         * The server runs for the whole class and stops after its last test.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
