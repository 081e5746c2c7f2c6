package live.vync.features.home

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.tap
import live.vync.core.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.FeedComment
import vync.server.feed

/** From the app's start on the server replacement: a post's thread takes a comment, a reply to another user's comment and a like on it. */
@RunWith(RobolectricTestRunner::class)
class PostThreadRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun comments(post: Map<String, Any?>): List<FeedComment> =
        synchronized(AppServer.store) { AppServer.store.feed.comments.values.filter { it.feed == post["id"] } }

    /** Sends [text] from the thread's comment box. */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /** Waits until the screen's list scrolls to a row showing [text] (rows below the fold are not composed). */
    private fun scrollTo(text: String) =
        compose.waitUntil(30_000) { runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text)) }.isSuccess }

    /** Opens the thread of the home feed's newest post from its comment button. */
    private fun openThread(postText: String, firstComment: String) {
        compose.waitForText(postText, 30_000)
        compose.onAllNodesWithContentDescription("Comment").onFirst().performClick()
        compose.waitForText(firstComment, 30_000)
    }

    @Test
    fun aSentCommentShowsInTheThread() {
        val bo = AppServer.register("bo@example.com", "Bo Harbour")
        val post = bo.post("feed/feeds/", mapOf("content" to "Harbour lights tonight"))
        bo.post("feed/comments/", mapOf("feed" to post["id"], "content" to "Saw them too"))
        AppServer.register("ana@example.com", "Ana Reader")
        AppServer.signIn("ana@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            openThread("Harbour lights tonight", "Saw them too")
            send("Lovely colours")
            // The new comment joins the end of the list, below the screen's fold.
            scrollTo("Lovely colours")
        }
        assertEquals(listOf(null, null), comments(post).map { it.parent })
    }

    @Test
    fun aReplyAndALikeReachAnotherUsersComment() {
        val bo = AppServer.register("cy@example.com", "Cy Sailor")
        val post = bo.post("feed/feeds/", mapOf("content" to "Regatta on Sunday"))
        val first = bo.post("feed/comments/", mapOf("feed" to post["id"], "content" to "Who is racing?"))
        AppServer.register("di@example.com", "Di Reader")
        AppServer.signIn("di@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            openThread("Regatta on Sunday", "Who is racing?")
            compose.onAllNodesWithTag("comment_like").onFirst().tap()
            compose.waitUntil(30_000) { comments(post).first().likes.isNotEmpty() }
            // The comment's own Reply (beside its like), not the plus that opens its replies.
            compose.onAllNodesWithContentDescription("Reply")[1].tap()
            // Replying starts the text with the author's name.
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction() and hasText("@cy ")).fetchSemanticsNodes().isNotEmpty() }
            send("in the blue boat")
            compose.waitUntil(30_000) { comments(post).size == 2 }
        }
        val reply = comments(post).last()
        assertEquals(listOf(first["id"], "@cy in the blue boat"), listOf(reply.parent, reply.content))
    }

    @Test
    fun anotherUsersRepliesShowOnThePostPageAndInTheThread() {
        val olaf = AppServer.register("olaf@example.com", "Olaf Swimmer")
        val post = olaf.post("feed/feeds/", mapOf("content" to "Swim at dawn"))
        val first = olaf.post("feed/comments/", mapOf("feed" to post["id"], "content" to "See you there"))
        val pia = AppServer.register("pia@example.com", "Pia Diver")
        for (text in listOf("Also pier 4 on weekends", "Bring a towel")) {
            pia.post("feed/comments/", mapOf("feed" to post["id"], "parent" to first["id"], "content" to text))
        }
        AppServer.register("uma@example.com", "Uma Reader")
        AppServer.signIn("uma@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            openThread("Swim at dawn", "See you there")
            compose.onAllNodesWithTag("comment_plus").onFirst().tap()
            scrollTo("Also pier 4 on weekends")
            scrollTo("Bring a towel")
            // The comment's own thread lists them too, and a reply sent there joins them.
            scrollTo("See you there")
            compose.onNodeWithText("See you there").tap()
            compose.waitForText("Thread", 30_000)
            compose.waitForIdle()
            scrollTo("Also pier 4 on weekends")
            scrollTo("Bring a towel")
            send("Count me in")
            scrollTo("Count me in")
        }
        assertEquals(3, comments(post).count { it.parent == first["id"] })
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
