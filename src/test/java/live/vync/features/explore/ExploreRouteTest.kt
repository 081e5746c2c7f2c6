package live.vync.features.explore

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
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
import org.robolectric.Shadows.shadowOf

/**
 * From the app's start on the server replacement: the home feed's trending rooms "See all" opens Explore, with its For
 * you and Live tabs, where the news lists a linked story and people the user may follow; a trending topic there opens
 * its hashtag feed.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun trendingRoomsSeeAllOpensExploreWhoseTopicOpensItsFeed() {
        val ann = AppServer.register("ann@example.com", "Ann Host")
        ann.post("feed/feeds/", mapOf("content" to "Tonight at the #harbour"))
        ann.post("feed/feeds/", mapOf("content" to "More #harbour sets", "title" to "Harbour gig", "source_url" to "https://news.example/gig"))
        val roomId = ann.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Night talk"))["id"] as String
        ann.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        AppServer.register("bo@example.com", "Bo Reader")
        AppServer.signIn("bo@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("Trending rooms") }
            compose.onNodeWithText("See all").performClick()
            waitFor { shown("For you") && shown("Harbour") }
            compose.onNodeWithText("Live").assertExists()
            waitFor { shown("Harbour gig") && shown("@ann") }
            compose.onNodeWithText("Harbour").performClick()
            waitFor { !shown("For you") && compose.onAllNodesWithText("Tonight at the #harbour", substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
