package live.vync.features.messaging

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
 * From the app's start on the server replacement: the inbox lists the chat another user started, the chat opens from it
 * and shows their message, a reply is sent (a blank one is not), and what the other user sends next appears in the open
 * chat on its realtime channel, without a reload.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConversationTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun sent(conversation: String) =
        AppServer.store.messaging.messages.values.filter { it.conversationId == conversation }.map { it.content }

    @Test
    fun aChatFromTheInboxSendsAndReceivesLive() {
        val ana = AppServer.register("ana@vync.test", "Ana Lima")
        val bo = AppServer.register("bo@vync.test", "Bo Reyes")
        // Ana follows Bo, so Bo's chat reaches her inbox rather than her message requests.
        AppServer.store.following(ana.id) += bo.id
        val id = startChat(bo, ana, "hi there")
        AppServer.signIn("ana@vync.test")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            waitForText("Bo Reyes")
            compose.onNodeWithText("Bo Reyes").performClick()
            // The chat replaces the inbox: its composer is the only text field left.
            compose.waitUntil(15_000) {
                compose.onAllNodesWithText("Message requests", substring = true).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 1
            }
            waitForText("hi there")
            val composer = compose.onNode(hasSetTextAction())
            composer.performTextInput("   ")
            // A blank message is not sent: its button, where shown, does nothing.
            compose.onAllNodesWithContentDescription("Send").apply { if (fetchSemanticsNodes().isNotEmpty()) onFirst().performClick() }
            composer.performTextReplacement("hello Bo")
            compose.onNodeWithContentDescription("Send").performClick()
            compose.waitUntil(15_000) { "hello Bo" in sent(id) }
            assertEquals(listOf("hi there", "hello Bo"), sent(id))

            bo.post("messaging/conversations/$id/messages", mapOf("content" to "are you there?", "message_type" to "text"))
            waitForText("are you there?")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
