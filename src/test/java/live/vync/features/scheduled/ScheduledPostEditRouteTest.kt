/*
 * Drives the whole app through MainActivity against the server replacement. The route goes from
 * the profile tab to Settings to Scheduled posts, and the test then edits or cancels a scheduled
 * post there. Each test registers a user and creates scheduled posts through that user's API
 * calls, then signs in before launching the activity, so the app starts as that user. The UI is
 * driven through Compose semantics: nodes are found by text or content description, and each step
 * waits for its target to appear. Results are checked by reading the scheduled posts back from the
 * server.
 */
package live.vync.features.scheduled

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start: a post in Settings' Scheduled posts opens in the composer, and saving it updates that scheduled
 * post; a pending one is cancelled from its card's menu.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduledPostEditRouteTest {
    /**
     * An empty compose rule, because the content comes from the activity that ActivityScenario
     * launches rather than from setContent.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Waits up to 10 s for any node showing exactly this text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** From home, the profile tab's Settings, then its Scheduled posts. */
    private fun openScheduledPosts() {
        // The first wait is longer, 15 s, since it also covers the app starting up and loading
        // home.
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("profile").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Settings").performClick()
        // Settings is scrolled by finding its scrollable container first; Scheduled posts may be
        // below the fold, so it is scrolled into view before the click.
        compose.waitUntil(10_000) { compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Scheduled posts"))
        compose.onNodeWithText("Scheduled posts").performClick()
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun aScheduledPostIsEditedInTheComposerAndKeepsItsTime() {
        val me = AppServer.register("planner@example.com", "Pat Planner")
        // The create call returns the stored post as a map, and its id is used later to read the
        // same post back.
        val id = me.post("feed/scheduled-posts/", mapOf("scheduled_at" to "2030-01-02T03:04:05Z",
            "payload" to mapOf("content" to "Tomorrow's news", "feed_type" to "post", "visibility" to "public",
                "media" to listOf(mapOf("type" to "image", "url" to "https://cdn.example/a.jpg")))))["id"] as String
        // Signing in happens before the launch so the app opens already authenticated as this
        // user.
        AppServer.signIn("planner@example.com")
        // use closes the activity scenario when the block ends, even if an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            openScheduledPosts()
            waitFor("Tomorrow's news")
            // The first match is clicked because the post's text can appear in more than one node.
            compose.onAllNodesWithText("Tomorrow's news")[0].performClick()

            // The composer opens on the post's text.
            waitFor("Next")
            // The wait targets the editable field holding the post's text, which shows that the
            // composer loaded the post's content.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("Tomorrow's news")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction() and hasText("Tomorrow's news")).performTextReplacement("Today's news")
            compose.onNodeWithText("Next").performClick()
            // Next then Publish is the composer's two-step save.
            compose.onNodeWithText("Publish").performClick()

            // The check polls the server until the edit has landed, since saving is asynchronous.
            compose.waitUntil(10_000) { (me.get("feed/scheduled-posts/$id/")["payload"] as Map<String, Any?>)["content"] == "Today's news" }
            // It keeps its time and its uploaded picture, and stays the one scheduled post.
            val saved = me.get("feed/scheduled-posts/$id/")
            assertEquals("2030-01-02T03:04:05Z", saved["scheduled_at"])
            assertEquals(listOf("https://cdn.example/a.jpg"), ((saved["payload"] as Map<String, Any?>)["media"] as List<Map<String, Any?>>).map { it["url"] })
            // Exactly one scheduled post remains, which shows that the save updated the post
            // rather than creating a new one.
            assertEquals(1, (me.get("feed/scheduled-posts/")["results"] as List<*>).size)
        }
    }

    @Test
    fun aPendingPostIsCancelledFromItsCardsMenuAndLeavesTheList() {
        val me = AppServer.register("canceller@example.com", "Cal Canceller")
        // Two posts are created in order, so ids[0] is "Storm warning" and ids[1] is "Calm seas".
        val ids = listOf("Storm warning", "Calm seas").map { text ->
            me.post("feed/scheduled-posts/", mapOf("scheduled_at" to "2030-01-02T03:04:05Z",
                "payload" to mapOf("content" to text, "feed_type" to "post", "visibility" to "public")))["id"] as String
        }
        AppServer.signIn("canceller@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openScheduledPosts()
            waitFor("Storm warning")
            // The menu button on the card whose text is the post's.
            compose.onNode(hasClickAction() and hasParent(hasText("Storm warning"))).performClick()
            compose.onNodeWithText("Cancel").performClick()
            // The cancelled post must leave the list, while the other post stays.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Storm warning").fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Calm seas").assertExists()
        }
        // The server keeps the cancelled post with status cancelled, and the untouched one stays
        // pending.
        assertEquals(listOf("cancelled", "pending"), ids.map { me.get("feed/scheduled-posts/$it/")["status"] })
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
