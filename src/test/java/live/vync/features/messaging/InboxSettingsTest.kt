package live.vync.features.messaging

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.main.navigation.TabItem
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.messaging

/**
 * From the app's start on the server replacement: a chat's long-press menu in the inbox mutes it, then archives it,
 * which takes it off the inbox; both settings are the signed-in user's own on the server.
 */
@RunWith(RobolectricTestRunner::class)
class InboxSettingsTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun menuOf(row: String, item: String) {
        compose.onNodeWithText(row).performTouchInput { longClick() }
        waitForText(item)
        compose.onNodeWithText(item).performClick()
    }

    @Test
    fun aChatIsMutedThenArchivedFromItsMenu() {
        val ana = AppServer.register("ana@vync.test", "Ana Lima")
        val bo = AppServer.register("bo@vync.test", "Bo Reyes")
        AppServer.store.following(ana.id) += bo.id
        val id = startChat(bo, ana, "see you at six")
        AppServer.signIn("ana@vync.test")
        val settings = { AppServer.store.messaging.conversations[id]!!.settings[ana.id].orEmpty() }

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription(TabItem.Messages.route).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(TabItem.Messages.route).performClick()
            waitForText("Bo Reyes")
            menuOf("Bo Reyes", "Mute")
            compose.waitUntil(15_000) { settings()["is_muted"] == true }

            menuOf("Bo Reyes", "Archive")
            compose.waitUntil(15_000) { settings()["is_archived"] == true }
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Bo Reyes").fetchSemanticsNodes().isEmpty() }
            // Bo's own view of the chat is untouched.
            check(AppServer.store.messaging.conversations[id]!!.settings[bo.id] == null)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
