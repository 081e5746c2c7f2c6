package live.vync.features.video

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.COINS
import vync.server.coins
import vync.server.post

/**
 * From the app's start on the server replacement: the video tab plays a posted video's entry, and a gift on it is paid
 * from the wallet's coins, or refused when it costs more than they hold or the post no longer takes gifts; a post's
 * video, tapped in its thread, opens the shorts player at that video.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTabRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun thePostedVideoShowsInTheVideoTabAndAGiftOnItIsPaidFromTheBalanceOrRefusedBeyondIt() {
        val bo = AppServer.register("bo@example.com", "Bo Surfer")
        val video = bo.post("feed/feeds/", mapOf("content" to "Surf at noon",
            "media" to listOf(mapOf("type" to "video", "url" to "${AppServer.server.url}/uploads/none/surf.mp4"))))
        val ana = AppServer.register("ana@example.com", "Ana Viewer")
        val cy = AppServer.register("cy@example.com", "Cy Fan")
        synchronized(AppServer.store) { listOf(ana, cy).forEach { AppServer.store.account(it.id).extra[COINS] = 100L } }
        // A post that already holds coins takes gifts (its author has no badge).
        cy.post("feed/feeds/${video["id"]}/gifts/", mapOf("gift_id" to "heart", "idempotency_key" to "cy-1"))
        AppServer.signIn("ana@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("video").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("video").performClick()
            // The gift button shows once the post's gift state has loaded, after the post itself.
            compose.waitUntil(15_000) {
                compose.onAllNodesWithText("Surf at noon").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithContentDescription("Send gift").fetchSemanticsNodes().isNotEmpty()
            }
            compose.onAllNodesWithContentDescription("Send gift").onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Rose").fetchSemanticsNodes().isNotEmpty() }
            // A crown (200) is more than Ana's 100 coins: the sheet says so in the app's own words.
            compose.onNodeWithText("Crown").performClick()
            val notEnough = ApplicationProvider.getApplicationContext<Context>().getString(R.string.gift_insufficient_coins)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(notEnough).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Rose").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Sent").fetchSemanticsNodes().isNotEmpty() }
            // Meanwhile Bo turns gifts off on the post: the next one is refused in the app's own words.
            synchronized(AppServer.store) { AppServer.store.post(video["id"] as String).settings["allow_gifts"] = false }
            compose.onNodeWithText("Rose").performClick()
            val notAccepted = ApplicationProvider.getApplicationContext<Context>().getString(R.string.post_gift_not_accepted)
            compose.waitUntil(10_000) { compose.onAllNodesWithText(notAccepted).fetchSemanticsNodes().isNotEmpty() }
        }
        synchronized(AppServer.store) {
            assertEquals(90L, AppServer.store.account(ana.id).coins())
            assertEquals(60L, AppServer.store.account(bo.id).coins())
        }
    }

    @Test
    fun aPostsVideoTappedInItsThreadOpensTheShortsPlayerAtThatVideo() {
        fun video(name: String) = listOf(mapOf("type" to "video", "url" to "${AppServer.server.url}/uploads/none/$name.mp4"))
        val dee = AppServer.register("dee@example.com", "Dee Surfer")
        dee.post("feed/feeds/", mapOf("content" to "Surf at noon", "media" to video("surf")))
        // A newer video, which the shorts feed lists first unless opened at another.
        AppServer.register("eve@example.com", "Eve Diver").post("feed/feeds/", mapOf("content" to "Waves at dusk", "media" to video("waves")))
        AppServer.register("fay@example.com", "Fay Viewer").post("auth/relationships/follow/", mapOf("user_id" to dee.id))
        AppServer.signIn("fay@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            // The Following tab lists only Dee's post; its video opens the thread, whose video opens the player.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Following").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Following").performClick()
            compose.waitUntil(15_000) {
                compose.onAllNodesWithText("Surf at noon").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("Waves at dusk").fetchSemanticsNodes().isEmpty()
            }
            compose.onAllNodesWithContentDescription("Play").onFirst().performClick()
            compose.waitUntil(15_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Play").onFirst().performClick()
            compose.waitUntil(15_000) {
                compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodesWithText("Surf at noon").onFirst().isDisplayed()
            }
        }
    }

    @Test
    fun anAnonymousVideoInTheVideoTabShowsNoAuthor() {
        val gus = AppServer.register("gus@example.com", "Gus Hidden")
        gus.post("feed/feeds/", mapOf("content" to "Who filmed this", "is_user_anonymous" to true,
            "media" to listOf(mapOf("type" to "video", "url" to "${AppServer.server.url}/uploads/none/who.mp4"))))
        AppServer.register("hal@example.com", "Hal Viewer")
        AppServer.signIn("hal@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("video").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("video").performClick()
            // Once the home tab (and its Following tab) is gone, the post shown is the video tab's.
            compose.waitUntil(15_000) {
                compose.onAllNodesWithText("Who filmed this").fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodesWithText("Following").fetchSemanticsNodes().isEmpty()
            }
            val anonymous = ApplicationProvider.getApplicationContext<Context>().getString(R.string.feed_anonymous)
            assertEquals(1, compose.onAllNodesWithText(anonymous).fetchSemanticsNodes().size)
            assertEquals(0, compose.onAllNodesWithText(gus.user["username"] as String).fetchSemanticsNodes().size)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
