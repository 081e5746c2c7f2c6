/*
 * Sets the scene through the server replacement's API: Ann posts, and two other accounts like her
 * post. Then Ann signs in and the app launches. waitForText idles the main looper on each poll
 * while it waits for a text. The test taps the like count and expects both likers and a Likes 2
 * tab.
 */
package live.vync.features.home

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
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
 * From the app's start on the server replacement: a tap on a home post's like count opens the post's activity
 * (route feed_activity/{feedId}?tab=...), whose Likes tab lists who liked it.
 */
@RunWith(RobolectricTestRunner::class)
class FeedActivityScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Each poll runs the main looper's pending tasks before looking for the text, and it gives up
     * after 30 s.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        shadowOf(Looper.getMainLooper()).idle()
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun theLikeCountOpensTheLikesListOfThePost() {
        val ann = AppServer.register("ann@example.com", "Ann Poster")
        // The post is made through Ann's API account, and its id is kept for the likes.
        val post = ann.post("feed/feeds/", mapOf("content" to "Bread from the new oven"))["id"] as String
        for ((email, name) in listOf("bo@example.com" to "Bo Chan", "cy@example.com" to "Cy Wren")) {
            // Two likes, so home shows 2 beside the heart.
            AppServer.register(email, name).post("feed/feeds/$post/like", emptyMap<String, Any>())
        }
        // Signing in after the likes means the first feed load already counts both.
        AppServer.signIn("ann@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Bread from the new oven")
            // The count beside the heart (the notifications button's badge counts the two likes too).
            compose.onNode(hasText("2") and hasClickAction() and !hasContentDescription("Notifications")).performClick()
            waitForText("Bo Chan")
            compose.onNodeWithText("Cy Wren").assertExists()
            // The tab's label carries the count, "Likes 2" for two likers.
            compose.onNodeWithText("Likes 2").assertExists()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
