/*
 * Goes through the whole app from MainActivity. One user posts, and a second signs in and saves
 * the post from its card on home. The second user then opens profile, Settings and Saved feeds and
 * expects the post there. Each tap waits first on the UI or on AppServer's store. The save is
 * confirmed in the server's data before navigating, so the last check does not race the request.
 */
package live.vync.features.settings

import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vync.server.feed

/** From the app's start on the server replacement: a post saved from its home card is listed in Settings' Saved feeds. */
@RunWith(RobolectricTestRunner::class)
class SavedFeedsRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Drains the Robolectric main looper on every poll, for up to 30 s, so posted work runs while
     * Compose waits.
     */
    private fun waitFor(condition: () -> Boolean) =
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    /**
     * Substring match, so a prefix of the post text is enough.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aSavedPostIsListedInSavedFeeds() {
        val lu = AppServer.register("sv@example.com", "Sam Seller")
        val post = lu.post("feed/feeds/", mapOf("content" to "A tent for two, barely used"))
        AppServer.register("ro@example.com", "Ro Keeper")
        AppServer.signIn("ro@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("A tent for two") }
            // Clicks the first Save button on screen.
            compose.onAllNodesWithContentDescription("Save").onFirst().performClick()
            // Reads the store while holding its lock.
            waitFor { synchronized(AppServer.store) { AppServer.store.feed.posts[post["id"]]!!.saves.isNotEmpty() } }
            compose.onNodeWithContentDescription("profile").performClick()
            waitFor { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
            // Settings itself must not show the post; it is expected only after Saved feeds is
            // opened.
            assertTrue(!shown("A tent for two"))
            // The Settings list is scrolled until the Saved feeds row exists, because it may be
            // off screen.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Saved feeds"))
            compose.onNodeWithText("Saved feeds").performClick()
            waitFor { shown("A tent for two") }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
