/*
 * One test makes a draft and saves it, goes back, reopens the composer and finds the draft's text
 * there, then publishes it and waits for the server's feed to list it. A third composer must open
 * empty. Waits poll the compose tree, and idle moves the main looper's clock forward in steps so
 * delayed work runs. The server starts once for the class.
 */
package live.vync.features.home

import android.os.Looper
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the app's start: a draft saved in the composer opens in the next one, and publishing it clears it. */
@RunWith(RobolectricTestRunner::class)
class DraftRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Unlike idle, this waits without stepping the main looper's clock.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Home's create button, then Create post in its sheet. */
    private fun openComposer() {
        compose.waitUntil(15_000) { compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Create post").performClick()
        waitFor("Create post")
        compose.onNodeWithText("Create post").performClick()
        waitFor("Next")
    }

    /**
     * Moves the clock in 100 ms steps and lets compose settle after each, so idle(500) runs five
     * steps, and anything under 100 runs none.
     */
    private fun idle(millis: Long) {
        repeat((millis / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
        }
    }

    @Test
    fun aSavedDraftOpensInTheNextComposerAndPublishingClearsIt() {
        val me = AppServer.register("drafter@example.com", "Dee Drafter")
        AppServer.signIn("drafter@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openComposer()
            // The title field comes first, then the post's text.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("half a thought")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Save draft").performClick()
            // Lets delayed work from Save draft run before the composer is left.
            idle(500)
            // Back through the dispatcher closes the composer as a back press would.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            openComposer()
            // The reopened composer has the draft's text in an editable field.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction() and hasText("half a thought")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            // The account's own request to the feed shows when the post reaches the server.
            compose.waitUntil(10_000) { (me.get("feed/feeds/")["results"] as List<*>).any { (it as Map<*, *>)["content"] == "half a thought" } }

            openComposer()
            // Waits a second first, since a check for absence would pass at once, before a draft
            // could show.
            idle(1_000)
            compose.onAllNodes(hasSetTextAction() and hasText("half a thought")).assertCountEquals(0)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
