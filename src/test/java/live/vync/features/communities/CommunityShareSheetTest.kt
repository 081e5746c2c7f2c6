/*
 * Runs the app's main activity under Robolectric against AppServer, using a tall 411×891 dp
 * screen. One user creates a community through the server's endpoint before the app starts. A
 * second user signs in, launches the app and taps through the communities tab, the community's
 * page and Share. Each step waits by polling the semantics tree for the text it expects, because
 * screens load asynchronously. The server is started once before the class's tests and stopped
 * after all of them.
 */
package live.vync.features.communities

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the app's start on the server replacement: a community's Share opens its share sheet (chats, apps, copy link). */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CommunityShareSheetTest {
    /**
     * An empty rule, because ActivityScenario launches the activity and the rule only searches the
     * UI it shows.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Polls until at least one node's text matches exactly; after 30,000 ms waitUntil fails the
     * test with a timeout.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aCommunitysShareOpensItsShareSheet() {
        // The owner's returned client creates the community, so it already exists when the app
        // first loads the list.
        AppServer.register("owner.sh@example.com", "Olive Share").post("community/communities/", mapOf("name" to "Knitters", "description" to "Yarn and more"))
        AppServer.register("ann.sh@example.com", "Ann Share")
        AppServer.signIn("ann.sh@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Knitters")
            // More than one node can carry the community's name, so the first match is tapped.
            compose.onAllNodesWithText("Knitters").onFirst().performClick()
            waitFor("Yarn and more")
            // Matching a click action as well as the text keeps a non-clickable "Share" label from
            // being picked.
            compose.onAllNodes(hasText("Share") and hasClickAction()).onFirst().performClick()
            // Both the chats entry and the copy-link entry must appear before the sheet counts as
            // open.
            waitFor("Send on Vync")
            waitFor("Copy link")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
