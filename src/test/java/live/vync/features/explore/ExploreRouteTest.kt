package live.vync.features.explore

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vync.server.live

/**
 * From the app's start on the server replacement: the home feed's trending rooms "See all" opens Explore, with its For
 * you and Live tabs, where the news lists a linked story and people the user may follow, and an upcoming room's Remind me
 * turns to its set state; a trending topic opens its hashtag feed.
 */
// A tall screen, so that the Live tab's upcoming rooms are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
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
        ann.post("liverooms/schedule/", mapOf("title" to "Late show", "description" to "Late", "format" to "AUDIO",
            "scheduled_start_time" to "2030-01-01T20:00:00Z"))
        val bo = AppServer.register("bo@example.com", "Bo Reader")
        AppServer.signIn("bo@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor { shown("Trending rooms") }
            compose.onNodeWithText("See all").performClick()
            waitFor { shown("For you") && shown("Harbour") }
            compose.onNodeWithText("Live").assertExists()
            waitFor { shown("Harbour gig") && shown("@ann") }

            // On the Live tab, an upcoming room's Remind me sets a reminder, and the button says so.
            val context = ApplicationProvider.getApplicationContext<Context>()
            compose.onNodeWithText("Live").performClick()
            // Tapped once the pager has turned to the Live page.
            waitFor { shown(context.getString(R.string.live_remind_me)) && compose.onNodeWithText(context.getString(R.string.live_remind_me)).isDisplayed() }
            compose.onNodeWithText(context.getString(R.string.live_remind_me)).performClick()
            waitFor { AppServer.store.live.schedule.values.single().subscriptions.values.toList() == listOf(bo.id) }
            waitFor { shown(context.getString(R.string.live_reminder_set)) }

            compose.onNodeWithText("For you").performClick()
            waitFor { shown("Harbour") }
            compose.onNodeWithText("Harbour").performClick()
            waitFor { !shown("For you") && compose.onAllNodesWithText("Tonight at the #harbour", substring = true).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
