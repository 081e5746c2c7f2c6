/*
 * Drives the whole app from MainActivity against AppServer, an in-process server whose store the
 * tests seed and then read back to see what the app sent. The companion starts that server once
 * for the class and stops it after the last test; each test registers its users, posts through a
 * registered user's post call, signs a reader in and launches the activity. Screen steps wait with
 * waitFor, which polls the compose tree while draining the main looper, and store reads go through
 * inStore under the store's lock. Several tests pin a phone-sized screen so the rows they need are
 * laid out to be tapped.
 */
package live.vync.features.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.main.navigation.TabItem
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vync.server.Post
import vync.server.feed

/**
 * From the app's start on the server replacement: the home feed lists another user's post, which is liked, reposted and
 * quoted; an own post is edited and moved to the bin; a card shows a post's title, who reposted it, its place and the post
 * it quotes; the create sheet's Go live and Start discussion open the composer
 * on its LIVE and DISCUSSION types.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    /** Waits for [condition], running the main looper's work meanwhile (a condition on the server's store alone would not). */
    private fun waitFor(condition: () -> Boolean) = try {
        // Polls for up to 30 seconds, draining the main looper each time before the condition is
        // checked.
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }
    } catch (e: Throwable) {
        // On a timeout, each root is printed (a sheet or dialog adds a root of its own) so the
        // failing screen is visible in the log, then the original error is rethrown.
        compose.onAllNodes(androidx.compose.ui.test.isRoot()).fetchSemanticsNodes().indices.forEach {
            println("Screen when the wait ran out: " + compose.onAllNodes(androidx.compose.ui.test.isRoot())[it].printToString())
        }
        throw e
    }

    private fun waitForText(text: String) = waitFor {
        // Substring match, so text inside a longer node such as "time · place" also counts.
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Locks the store so a read does not race the server threads that change it while the app is
     * running.
     */
    private fun <T> inStore(read: () -> T): T = synchronized(AppServer.store) { read() }
    /**
     * Throws if the id is not a registered account.
     */
    private fun username(id: String) = AppServer.store.accounts[id]!!.username
    /**
     * Copied into a list while the lock is held, so callers can filter it after the lock is
     * released.
     */
    private fun posts(): List<Post> = inStore { AppServer.store.feed.posts.values.toList() }

    @Test
    fun anotherUsersPostIsListedAndALikeAndARepostReachIt() {
        val bo = AppServer.register("bo@example.com", "Bo Lake")
        val post = bo.post("feed/feeds/", mapOf("content" to "Sunny day at the lake #sunny"))
        AppServer.register("ana@example.com", "Ana Reader")
        AppServer.signIn("ana@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Sunny day at the lake")
            compose.onAllNodesWithContentDescription("Like").onFirst().performClick()
            // The button's description switching to Unlike shows the like has been applied on
            // screen.
            waitFor { compose.onAllNodesWithContentDescription("Unlike").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Repost").onFirst().performClick()
            // The repost sheet: repost at once, or quote.
            waitFor { compose.onAllNodesWithText("Repost").fetchSemanticsNodes().isNotEmpty() }
            // The first Repost text is the sheet's row for reposting at once, not the one for
            // quoting.
            compose.onAllNodesWithText("Repost").onFirst().performClick()
            // Done once the store holds a repost whose parent is the listed post.
            waitFor { posts().any { it.type == "repost" && it.parent == post["id"] } }
        }
        // Only the signed-in reader's like is on the post, so the likers map to that one username.
        assertEquals(listOf("ana"), inStore { AppServer.store.feed.posts[post["id"]]!!.likes.map(::username) })
    }

    @Test
    fun anOwnPostIsEditedThenMovedToTheBin() {
        val fi = AppServer.register("fi@example.com", "Fi Author")
        val post = fi.post("feed/feeds/", mapOf("content" to "First draft"))
        AppServer.signIn("fi@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("First draft")
            compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
            waitFor { compose.onAllNodesWithText("Edit").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Edit").performClick()
            // The editor's field is found by the text it opens with, which shows it was filled
            // from the post.
            waitFor { compose.onAllNodes(hasSetTextAction() and hasText("First draft")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction() and hasText("First draft")).performTextReplacement("Second draft")
            compose.onNodeWithText("Save").performClick()
            // The store must hold the new text before the screen is checked, so the save is known
            // to have reached the server.
            waitFor { inStore { AppServer.store.feed.posts[post["id"]]!!.content == "Second draft" } }
            // Saved, the editor closes back to the feed, which shows the new text.
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithContentDescription("More options").fetchSemanticsNodes().isNotEmpty() }
            waitForText("Second draft")
            compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
            waitFor { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Delete").performClick()
            // The delete sheet: to the bin, or for good.
            waitFor { compose.onAllNodesWithText("Move to bin").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Move to bin").performClick()
            // Moving to the bin shows in the store as the archived flag, not as a removal.
            waitFor { inStore { AppServer.store.feed.posts[post["id"]]!!.archived } }
        }
    }

    @Test
    fun aQuoteIsPublishedWithThePostAsItsParent() {
        val jo = AppServer.register("jo@example.com", "Jo Mapper")
        val post = jo.post("feed/feeds/", mapOf("content" to "An old map of the bay"))
        AppServer.register("ki@example.com", "Ki Quoter")
        AppServer.signIn("ki@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("An old map of the bay")
            compose.onAllNodesWithContentDescription("Quote").onFirst().performClick()
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // The last editable field on the screen receives the quote's text.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("So true")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            waitFor { posts().any { it.type == "quote" } }
        }
        // single() also fails if the app published more than one quote of the post.
        val quote = posts().single { it.type == "quote" && it.parent == post["id"] }
        assertEquals(listOf("ki", "So true", post["id"]), listOf(inStore { username(quote.author) }, quote.content, quote.parent))
    }

    @Test
    fun aPostIsSavedReportedAndHiddenFromItsCard() {
        val lu = AppServer.register("lu@example.com", "Lu Poster")
        val post = lu.post("feed/feeds/", mapOf("content" to "Selling my old kayak"))
        AppServer.register("mo@example.com", "Mo Reader")
        AppServer.signIn("mo@example.com")
        // Reads the post afresh under the lock on each call, so every wait sees the latest store.
        fun stored() = inStore { AppServer.store.feed.posts[post["id"]]!! }

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Selling my old kayak")
            compose.onAllNodesWithContentDescription("Save").onFirst().performClick()
            waitFor { stored().saves.isNotEmpty() }
            compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
            compose.onNodeWithText("Report").performClick()
            compose.onNodeWithText("Harassment or bullying").performClick()
            compose.onNodeWithText("Me").performClick()
            // Typed with spaces around it; the stored description shows it trimmed.
            compose.onNode(hasSetTextAction()).performTextInput("  keeps writing to me ")
            compose.onNodeWithText("Submit report").performClick()
            waitForText("Thanks, your report was sent.")
            compose.onNodeWithText("Done").performClick()
            compose.onAllNodesWithContentDescription("More options").onFirst().performClick()
            compose.onNodeWithText("Hide").performClick()
            waitFor { stored().hiddenFor.isNotEmpty() }
        }
        val saved = stored()
        // saves and hiddenFor must each hold exactly one id, and each must be the reader's.
        assertEquals(listOf("mo", "mo"), listOf(saved.saves, saved.hiddenFor).map { username(it.single()) })
        // The row "Harassment or bullying" is stored as the reason "harassment"; choosing "Me"
        // puts the line "Aimed at: me" first, then the trimmed text on the next line.
        assertEquals(listOf("harassment", "Aimed at: me\nkeeps writing to me"), saved.reports.single().let { listOf(it["reason"], it["description"]) })
    }

    // A phone's screen, so that the posts show below the trending rooms (of the earlier tests).
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun aRepostedPostNamesWhoRepostedItAndShowsItsTitleAndOnItsPageItsPlaceBesideItsTime() {
        val kira = AppServer.register("kira@example.com", "Kira Pilot")
        val post = kira.post("feed/feeds/", mapOf("content" to "Ferry moved to pier 3", "title" to "Harbour notice", "location" to mapOf("name" to "Old harbour")))
        // A second user's repost of the post, which Home shows with the reposter's display name
        // followed by "reposted".
        AppServer.register("pip@example.com", "Pip Sailor").post("feed/feeds/", mapOf("type" to "repost", "parent" to post["id"]))
        AppServer.register("ned@example.com", "Ned Reader")
        AppServer.signIn("ned@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Ferry moved to pier 3")
            waitForText("Pip Sailor reposted")
            waitForText("Harbour notice")
            // Its page, under the author: "<time> · Old harbour" (Home's discovery query asks for no location).
            compose.onAllNodesWithContentDescription("Comment").onFirst().performClick()
            waitForText(" · Old harbour")
        }
    }

    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun aQuoteShowsItsQuotedPostsTitleAndMedia() {
        val kim = AppServer.register("kim@example.com", "Kim Pilot")
        val post = kim.post("feed/feeds/", mapOf("content" to "Ferry moved to pier 3", "title" to "Harbour notice",
            "media" to listOf(mapOf("type" to "video", "url" to "${AppServer.server.url}/uploads/none/ferry.mp4"))))
        AppServer.register("pat@example.com", "Pat Sailor").post("feed/feeds/", mapOf("type" to "quote", "parent" to post["id"], "content" to "Worth knowing"))
        // The reader hid Kim's post, so that Home shows it only inside Pat's quote.
        AppServer.register("oli@example.com", "Oli Reader").post("feed/feeds/${post["id"]}/hide", emptyMap<String, Any>())
        AppServer.signIn("oli@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Worth knowing")
            waitForText("Harbour notice")
            // The quoted post's video is known to be shown by its Play control.
            waitFor { compose.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    // A phone's screen, so that the post shows below the trending rooms.
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun theHeadersMessagesATrendingRoomAndTheRepostSheetsQuoteOpenTheirScreens() {
        val pia = AppServer.register("pia@example.com", "Pia Host")
        val post = pia.post("feed/feeds/", mapOf("content" to "A quiet pier"))
        // A livestream room with a host and one chat line, so both its trending entry and its chat
        // have something to show.
        val roomId = pia.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Pier talk"))["id"] as String
        pia.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        pia.post("liverooms/chat/", mapOf("room_id" to roomId, "message" to "welcome aboard"))
        val rex = AppServer.register("rex@example.com", "Rex Reader")
        // The follow is written straight into the store, which is why it is done under the lock.
        inStore { AppServer.store.following(rex.id) += pia.id }
        val chat = pia.post("messaging/conversations", mapOf("conversation_type" to "individual", "participant_ids" to listOf(rex.id)))["id"] as String
        pia.post("messaging/conversations/$chat/messages", mapOf("content" to "See you at the pier", "message_type" to "text"))
        AppServer.signIn("rex@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("A quiet pier")
            compose.onNodeWithContentDescription("Messages").performClick()
            waitForText("See you at the pier")
            // The Home tab is found by its route used as the content description.
            compose.onNodeWithContentDescription(TabItem.Home.route).performClick()
            waitForText("Pier talk")
            compose.onAllNodesWithText("Pier talk").onFirst().performClick()
            waitForText("welcome aboard")
        }
        // A second launch begins from the feed again, for the repost sheet's Quote path.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("A quiet pier")
            compose.onAllNodesWithContentDescription("Repost").onFirst().performClick()
            waitForText("Quote")
            compose.onNodeWithText("Quote").performClick()
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Lovely")
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            waitFor { posts().any { it.type == "quote" && it.parent == post["id"] } }
        }
    }

    // A phone's screen, so that the sheets' rows are on it to be tapped.
    @Config(qualifiers = "w411dp-h891dp")
    @Test
    fun theCreateSheetsGoLiveAndStartDiscussionOpenTheComposerOnThem() {
        AppServer.register("gus@example.com", "Gus Caster")
        AppServer.signIn("gus@example.com")
        // Opens the create sheet, picks a row and waits for the composer's text field.
        fun fromTheCreateSheet(item: String) {
            waitFor { compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Create post").performClick()
            waitForText(item)
            compose.onNodeWithText(item).performClick()
            // The composer: its title field.
            waitFor { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        }

        ActivityScenario.launch(MainActivity::class.java).use {
            // On the LIVE type, whose Go live asks how to go live.
            fromTheCreateSheet("Go live")
            // This Go live is the composer's own button, reached once the sheet row of the same
            // name has opened the composer.
            waitForText("Go live")
            compose.onNodeWithText("Go live").performClick()
            waitForText("Solo live")
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            fromTheCreateSheet("Start discussion")
            // The DISCUSSION type is known by both its audio and video choices being shown.
            waitFor { compose.onAllNodesWithText("Audio discussion").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("Video discussion").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    companion object {
        /**
         * A single server serves every test in the class, so users and posts from earlier tests
         * stay in its store.
         */
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
