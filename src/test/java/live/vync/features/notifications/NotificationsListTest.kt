/*
 * Runs the whole app on AppServer, which is started once for the class. Users, posts, likes and
 * messages are created through its API before the signed-in user launches MainActivity. The
 * Compose UI is then driven and checked against the server's own notification state, read through
 * unread. waitFor and every wait allow up to 30 s, because the app loads its screens and its
 * stream on its own.
 */
package live.vync.features.notifications

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.notifications.inapp.InAppNotificationManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * From the app's start on the server replacement: Home's notifications button opens the list, which shows a like that
 * another user made; the stream brings a new one while the list is open; a swiped card is marked read, then all are.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class NotificationsListTest {
    /**
     * An empty rule, because ActivityScenario launches the activity itself.
     */
    @get:Rule val compose = createEmptyComposeRule()

    // The banner state is process-wide: a banner left up would cover the next test's screens.
    @After fun clearBanner() { InAppNotificationManager().currentNotification.value = null }

    /**
     * Matches text by substring, so the wait does not depend on the rest of the card's wording.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Maps each notification's actor name to its unread flag; if two notifications share an actor,
     * associate keeps the last one.
     */
    private fun unread(client: AppServer.Client) =
        @Suppress("UNCHECKED_CAST") (client.get("notifications/notifications/")["results"] as List<Map<String, Any?>>)
            .associate { (it["actor"] as Map<*, *>)["full_name"] to it["unread"] }

    @Test
    fun aLikeIsListedTheStreamBringsTheNextAndOneThenAllAreMarkedRead() {
        val ann = AppServer.register("ann.n@example.com", "Ann Nash")
        val bo = AppServer.register("bo.n@example.com", "Bo Lane")
        val cy = AppServer.register("cy.n@example.com", "Cy Moss")
        // Bo's like here creates Ann's first notification before she signs in, so the list's first
        // load shows it.
        val post = ann.post("feed/feeds/", mapOf("content" to "Sunset", "type" to "post"))["id"] as String
        bo.post("feed/feeds/$post/like", emptyMap<String, Any>())
        AppServer.signIn("ann.n@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Notifications").performClick()
            waitFor("Bo Lane liked your post")

            // Once the stream is open, another like arrives on it and joins the open list.
            compose.waitUntil(30_000) { AppServer.app.notificationSseClientProvider.get().isConnected }
            cy.post("feed/feeds/$post/like", emptyMap<String, Any>())
            waitFor("Cy Moss liked your post")
            // It raised the in-app banner too, which lies over the bar: it is put away here.
            val banner = InAppNotificationManager().currentNotification
            // The banner's title is expected to be the actor's name.
            assertEquals("Cy Moss", banner.value?.title)
            banner.value = null

            compose.onNodeWithText("Bo Lane liked your post", substring = true).performTouchInput { swipeRight() }
            // Read state is checked on the server, so the test proves the swipe reached it.
            compose.waitUntil(30_000) { unread(ann)["Bo Lane"] == false }
            // Only the swiped card is marked read; Cy's notification stays unread.
            assertEquals(true, unread(ann)["Cy Moss"])

            // The bar's mark-all button: the one unlabelled button.
            val markAll = SemanticsMatcher("an unlabelled button") {
                it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription).isNullOrEmpty() &&
                    it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty()
            }
            compose.onNode(markAll).performClick()
            compose.waitUntil(30_000) { unread(ann)["Cy Moss"] == false }
            // After mark-all, the server's count must be zero, compared as a Long.
            assertEquals(0L, ann.get("notifications/unread-count/")["unread_count"])
        }
    }

    @Test
    fun aMessageNotificationOpensItsChat() {
        val ann = AppServer.register("ann.m@example.com", "Ann Moor")
        val bo = AppServer.register("bo.m@example.com", "Bo Marsh")
        ann.post("auth/relationships/follow/", mapOf("user_id" to bo.id)) // so Bo's chat is no message request
        // Bo opens a one-to-one chat with Ann and sends into it; the message is expected to create
        // Ann's notification.
        val chat = bo.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(ann.id)))["id"] as String
        bo.post("messaging/conversations/$chat/messages", mapOf("content" to "Lunch at noon?", "message_type" to "text"))
        AppServer.signIn("ann.m@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Notifications").performClick()
            waitFor("Bo Marsh sent you a message")
            // onFirst, because more than one node can contain this text.
            compose.onAllNodesWithText("sent you a message", substring = true).onFirst().performClick()
            // The chat is open once its message shows.
            waitFor("Lunch at noon?")
        }
    }

    companion object {
        /**
         * One server serves both tests, so each test registers users with its own addresses.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
