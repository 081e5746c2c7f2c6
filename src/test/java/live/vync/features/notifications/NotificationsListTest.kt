package live.vync.features.notifications

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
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

/**
 * From the app's start on the server replacement: the notification list shows a like another user made, the stream
 * brings a comment made while the screen is open, opening one marks it read, and the top bar's check marks all read.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class NotificationsListTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitForPart(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun unread(client: AppServer.Client) = (client.get("notifications/unread-count/")["unread_count"] as Number).toInt()

    @Test
    fun aLikeIsListedTheStreamBringsACommentAndReadMarksReachTheServer() {
        val ann = AppServer.register("ann.n@example.com", "Ann Lee")
        val bo = AppServer.register("bo.n@example.com", "Bo Dee")
        val post = ann.post("feed/feeds/", mapOf("content" to "Hello all", "type" to "post"))["id"] as String
        bo.post("feed/feeds/$post/like", emptyMap<String, Any>())
        AppServer.signIn("ann.n@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Notifications").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Notifications").performClick()
            waitForPart("liked your post")

            // The stream is open once the list has loaded; a comment made now comes down it.
            Thread.sleep(1_500)
            bo.post("feed/comments/", mapOf("feed" to post, "content" to "Nice one"))
            waitForPart("commented on your post")
            compose.waitUntil(5_000) { unread(ann) == 2 }

            compose.onAllNodesWithText("commented on your post", substring = true).onFirst().performClick()
            compose.waitUntil(10_000) { unread(ann) == 1 }

            it.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            waitForPart("liked your post")
            val untitledButton = hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
            compose.onAllNodes(untitledButton).onFirst().performClick()
            compose.waitUntil(10_000) { unread(ann) == 0 }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
