/*
 * Runs the app from MainActivity on the server replacement and searches from the search tab. The
 * tests seed a poster and a reader, sign in as the reader and type a query. To let the typed
 * query's debounce pass, they advance the main looper's clock while waiting for results. One test
 * checks the query recorded in the reader's search history in the server's store. The other opens
 * a hashtag hit and checks that the tag's feed replaces the results.
 */
package live.vync.features.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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
 * From the app's start on the server replacement: the search tab finds a user and a post, and keeps the query in the
 * history; a hashtag hit opens the tag's feed.
 */
@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Matches by substring and waits up to 30 s. On failure it prints every root's semantics tree,
     * prefixed DEBUGTREE, then rethrows the original error.
     */
    private fun waitForText(text: String) = try {
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
    } catch (e: Throwable) {
        compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().indices.forEach {
            println("DEBUGTREE " + compose.onAllNodes(androidx.compose.ui.test.isRoot())[it].printToString())
        }
        throw e
    }

    /** Opens the search tab and types [query]. */
    private fun search(query: String) {
        // The search tab is found by its "search" content description.
        compose.waitUntil(30_000) { compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("search")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("search").performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The first editable node is taken as the search field.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(query)
    }

    @Test
    fun theSearchTabFindsAUserAndAPostAndOpeningOneRecordsTheQuery() {
        val bo = AppServer.register("bo@example.com", "Bo Lantern")
        // The post contains "Lanterns", so the query "lantern" can match both the post and the
        // user named Bo Lantern.
        bo.post("feed/feeds/", mapOf("content" to "Lanterns over the harbour #lanterns"))
        AppServer.register("ana@example.com", "Ana Reader")
        AppServer.signIn("ana@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            search("lantern")
            // The typed query waits out a debounce on the main looper's clock.
            compose.waitUntil(30_000) {
                // Each check advances the main looper's clock by 100 ms, so the debounce elapses
                // within a few polls.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.onAllNodesWithText("People").fetchSemanticsNodes().isNotEmpty()
            }
            waitForText("Lanterns over the harbour")
            // The People filter is opened, and then a user hit is clicked, which is the step the
            // test expects to record the query.
            compose.onNodeWithText("People").performClick()
            compose.onAllNodesWithText("Bo Lantern").onFirst().performClick()
            // The check waits inside the scenario for the history write to show up in the store.
            compose.waitUntil(30_000) { history().isNotEmpty() }
        }
        // The query is recorded exactly once, as typed.
        assertEquals(listOf("lantern"), history())
    }

    @Test
    fun aHashtagQueryFindsTheTagWithItsPostCountAndItsHitOpensItsFeed() {
        val cy = AppServer.register("cy@example.com", "Cy Kite")
        cy.post("feed/feeds/", mapOf("content" to "Kites on the dunes #kiteday"))
        AppServer.register("di@example.com", "Di Reader")
        AppServer.signIn("di@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            // A query starting with # searches hashtags, and "#kite" is a prefix of the seeded tag
            // #kiteday.
            search("#kite")
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                compose.onAllNodesWithText("#kiteday").fetchSemanticsNodes().isNotEmpty()
            }
            // The single seeded post gives the tag's post count "1 post".
            waitForText("1 post")
            // The hit opens the tag's feed.
            compose.onNodeWithText("#kiteday").performClick()
            // The tag's feed has opened once the result row with its count is gone and the post's
            // text is shown.
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText("1 post").fetchSemanticsNodes().isEmpty() &&
                    compose.onAllNodesWithText("Kites on the dunes", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    /**
     * Reads under the store's lock, and takes the first account with username "ana". A missing or
     * non-list history reads as empty.
     */
    private fun history(): List<Any?> = synchronized(AppServer.store) {
        @Suppress("UNCHECKED_CAST")
        (AppServer.store.accounts.values.first { it.username == "ana" }.extra["search_history"] as? List<Map<String, Any?>>).orEmpty().map { it["query"] }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
