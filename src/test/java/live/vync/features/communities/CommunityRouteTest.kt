/*
 * Launches MainActivity against AppServer and drives the real screens by text and content
 * description. Outcomes are checked on the server, through users' HTTP clients or its store. Each
 * test seeds users and communities over HTTP and signs the viewer in before launch, then clicks
 * through the communities tab or the composer. Waits poll the semantics tree or the server with a
 * 30 s limit, since loads run asynchronously. The empty compose rule attaches to whichever
 * activity ActivityScenario starts. The fixed qualifiers give every test the same screen size,
 * which decides what is laid out without scrolling. The server runs once for the class, so each
 * test uses its own e-mail suffix.
 */
package live.vync.features.communities

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.R
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vync.server.feed

/**
 * From the app's start on the server replacement: another user's community is found on the communities tab, opened,
 * joined (its posts show), its people listed and left; a member posts in it from the composer; the owner edits its
 * settings and removes a reported post from its page; a request to join one that asks for approval shows as requested;
 * the tab's All chip, and a chip tapped again, list every category; its discussion room carries its name; the tab lists
 * the trending communities and those suggested.
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class CommunityRouteTest {
    /**
     * It has no activity of its own; it finds the composition of the activity ActivityScenario
     * launches.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /**
     * Waits up to 30 s until at least one node, anywhere on screen, shows the text.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anotherUsersCommunityIsFoundOpenedJoinedItsPeopleListedAndLeft() {
        val owner = AppServer.register("owen.cr@example.com", "Owen Dale")
        val tea = owner.post("community/communities/", mapOf("name" to "Tea", "description" to "All about tea"))["id"] as String
        owner.post("feed/feeds/", mapOf("content" to "Welcome to Tea", "type" to "post", "community_id" to tea))
        val ann = AppServer.register("ann.cr@example.com", "Ann Cole")
        AppServer.signIn("ann.cr@example.com")
        // Asks the server, as the owner, whether Ann's id is in the member list; used to see the
        // join, and later the leave, take effect.
        fun joined() = (owner.get("community/communities/$tea/members/")["results"] as List<*>).any { (it as Map<*, *>)["id"] == ann.id }

        // use closes the scenario, and with it the activity, when the block ends. The first wait
        // inside covers the app's start, until the bottom bar's communities item can be found by
        // content description.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Tea")
            // The name can appear in more than one place on the tab, so the first match is opened.
            compose.onAllNodesWithText("Tea").onFirst().performClick()

            // The community's page: its header counts the members.
            waitFor("Members")
            // Lets pending work settle before Join is looked up; onNodeWithText fails unless
            // exactly one node matches.
            compose.waitForIdle()
            compose.onNodeWithText("Join").performClick()
            // The join is checked on the server, not on the screen.
            compose.waitUntil(30_000) { joined() }
            // Joined, the posts tab shows the community's posts.
            waitFor("Welcome to Tea")

            compose.onAllNodesWithText("Members").onFirst().performClick()
            waitFor("Ann Cole")
            compose.onNodeWithText("Owen Dale").assertExists()
            // Back closes the member list and returns to the community's page.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("More").fetchSemanticsNodes().isNotEmpty() }
            // Leave sits in the page's overflow menu.
            compose.onAllNodesWithContentDescription("More").onFirst().performClick()
            waitFor("Leave")
            compose.onNodeWithText("Leave").performClick()
            // Polls the server until Ann is no longer a member.
            compose.waitUntil(30_000) { !joined() }
        }
    }

    @Test
    fun aMemberPostsInTheCommunityFromTheComposer() {
        val owner = AppServer.register("owen.cp@example.com", "Owen Pott")
        val pots = owner.post("community/communities/", mapOf("name" to "Pots", "description" to "Clay"))["id"] as String
        val bea = AppServer.register("bea.cp@example.com", "Bea Pott")
        // Bea joins over HTTP before the app starts, so Pots is among the communities she can post
        // to.
        bea.post("community/communities/$pots/follow/", emptyMap<String, Any>())
        AppServer.signIn("bea.cp@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
            // The button found by content description leads to a node with the text Create post,
            // which is clicked next.
            compose.onNodeWithContentDescription("Create post").performClick()
            waitFor("Create post")
            compose.onNodeWithText("Create post").performClick()
            waitFor("Posting to")
            // Opens the choice of community to post to.
            compose.onNodeWithText("Posting to").performClick()
            waitFor("Pots")
            compose.onNodeWithText("Pots").performClick()
            // The title field comes first, then the post's text.
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("First bowl")
            // Next and then Publish are the composer's two steps.
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(30_000) {
                // The store is read while holding its monitor; the post must carry both the text
                // and Pots's id.
                synchronized(AppServer.store) { AppServer.store.feed.posts.values.any { it.content == "First bowl" && it.communityId == pots } }
            }
        }
    }

    @Test
    fun theOwnerEditsItsSettingsAndRemovesAReportedPostFromItsPage() {
        val owner = AppServer.register("owen.cm@example.com", "Owen Mott")
        val mint = owner.post("community/communities/", mapOf("name" to "Mint", "description" to "Fresh"))["id"] as String
        val bo = AppServer.register("bo.cm@example.com", "Bo Mott")
        val cy = AppServer.register("cy.cm@example.com", "Cy Mott")
        bo.post("community/communities/$mint/follow/", emptyMap<String, Any>())
        cy.post("community/communities/$mint/follow/", emptyMap<String, Any>())
        // Bo's post, reported by Cy, waits in the queue that the page's Manage entry opens.
        val spam = bo.post("feed/feeds/", mapOf("content" to "Buy now", "type" to "post", "community_id" to mint))["id"] as String
        cy.post("feed/feeds/$spam/report", mapOf("reason" to "spam"))
        // The owner is signed in last, so the app opens as the owner.
        AppServer.signIn("owen.cm@example.com")

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Mint")
            compose.onAllNodesWithText("Mint").onFirst().performClick()

            // The owner's panel opens the settings, where joining is made to ask for approval.
            waitFor("Community settings")
            compose.onNodeWithText("Community settings").performClick()
            waitFor("Approve new members")
            // The switches: private, new members allowed, approval of new members, ...
            compose.onAllNodes(isToggleable())[2].performClick()
            // require_approval comes back as a JSON boolean and is compared with true.
            compose.waitUntil(30_000) { owner.get("community/communities/$mint/")["require_approval"] == true }

            // Manage can lie below the visible area; performScrollToNode scrolls the container
            // until a node with that text is composed.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Manage"))
            compose.onNodeWithText("Manage").performClick()
            waitFor("Remove")
            compose.onNodeWithText("Remove").performClick()
            // getValue still finds the post, so removal marks it deleted rather than dropping it
            // from the store.
            compose.waitUntil(30_000) { synchronized(AppServer.store) { AppServer.store.feed.posts.getValue(spam).deleted } }
        }
    }

    @Test
    fun aJoinRequestToOneThatAsksForApprovalShowsAsRequested() {
        val owner = AppServer.register("owen.cj@example.com", "Owen Kiln")
        // Created asking for approval, so Ann's tap on Join becomes a pending request.
        val kiln = owner.post("community/communities/", mapOf("name" to "Kiln", "description" to "Ask first", "require_approval" to true))["id"] as String
        AppServer.register("ann.cj@example.com", "Ann Kiln")
        AppServer.signIn("ann.cj@example.com")
        // The label is read from resources, so the check follows its text in any locale.
        val requested = ApplicationProvider.getApplicationContext<Context>().getString(R.string.community_join_requested)

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Kiln")
            compose.onAllNodesWithText("Kiln").onFirst().performClick()
            waitFor("Join")
            compose.onNodeWithText("Join").performClick()
            // pending_count parses as a Long, hence 1L.
            compose.waitUntil(30_000) { owner.get("community/communities/$kiln/")["pending_count"] == 1L }
            waitFor(requested)
            // Once the request is made, no Join button is left on the page.
            compose.onNodeWithText("Join").assertDoesNotExist()
        }
    }

    @Test
    fun theAllChipAndARetappedChipListEveryCategory() {
        val owner = AppServer.register("owen.cc@example.com", "Owen Chip")
        owner.post("community/communities/", mapOf("name" to "Oolong", "description" to "Leaves", "category" to "food"))
        owner.post("community/communities/", mapOf("name" to "Rooks", "description" to "Boards", "category" to "games"))
        AppServer.register("ann.cc@example.com", "Ann Chip")
        AppServer.signIn("ann.cc@example.com")
        // The All chip's label is read from resources.
        val all = ApplicationProvider.getApplicationContext<Context>().getString(R.string.communities_category_all)
        // Rooks is in games, so it shows only while no food filter is on.
        fun rooksShown() = compose.onAllNodesWithText("Rooks").fetchSemanticsNodes().isNotEmpty()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            // Both a community card and the Food chip must be laid out before any tap.
            waitFor("Rooks")
            waitFor("Food")
            // The chips lead the page: Food lists its communities alone, tapped again every category.
            compose.onAllNodesWithText("Food").onFirst().performClick()
            // Waits for Rooks to be gone and Oolong to be shown, so the filter has applied and the
            // list is not merely empty.
            compose.waitUntil(30_000) { !rooksShown() && compose.onAllNodesWithText("Oolong").fetchSemanticsNodes().isNotEmpty() }
            // The second tap on the selected chip clears the filter, and Rooks returns.
            compose.onAllNodesWithText("Food").onFirst().performClick()
            compose.waitUntil(30_000) { rooksShown() }
            // The third tap filters again, so the All chip is tried from a filtered list.
            compose.onAllNodesWithText("Food").onFirst().performClick()
            compose.waitUntil(30_000) { !rooksShown() }
            compose.onNodeWithText(all).performClick()
            compose.waitUntil(30_000) { rooksShown() }
        }
    }

    @Test
    fun aCommunitysDiscussionRoomCarriesItsName() {
        val owner = AppServer.register("owen.cd@example.com", "Owen Dunn")
        val oak = owner.post("community/communities/", mapOf("name" to "Oak", "description" to "Woodwork"))["id"] as String
        val cal = AppServer.register("cal.cd@example.com", "Cal Dunn")
        cal.post("community/communities/$oak/follow/", emptyMap<String, Any>())
        AppServer.signIn("cal.cd@example.com")
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Both labels are read from resources rather than written out.
        val discussion = context.getString(R.string.community_tab_discussion)
        val open = context.getString(R.string.community_room_open)

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Oak")
            compose.onAllNodesWithText("Oak").onFirst().performClick()
            waitFor(discussion)
            // The discussion label can appear on more than one node; only a clickable one is the
            // tab.
            compose.onAllNodes(hasText(discussion) and hasClickAction()).onFirst().performClick()
            // The room's card, and the room it opens, carry the community's name.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("Oak") and hasAnySibling(hasText(open))).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(open).performClick()
            // The open label gone while Oak still shows means the room itself is on screen, titled
            // with the community's name.
            compose.waitUntil(30_000) {
                compose.onAllNodesWithText(open).fetchSemanticsNodes().isEmpty() && compose.onAllNodesWithText("Oak").fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    @Test
    fun theTabListsTrendingAndSuggestedCommunities() {
        val owner = AppServer.register("owen.ct@example.com", "Owen Fern")
        // Fern's id is kept for Ann's follow; Moss gets no follower.
        val fern = owner.post("community/communities/", mapOf("name" to "Fern", "description" to "Fronds"))["id"] as String
        owner.post("community/communities/", mapOf("name" to "Moss", "description" to "Green"))
        // Ann follows Fern through her own client before she is signed in.
        AppServer.register("ann.ct@example.com", "Ann Fern").post("community/communities/$fern/follow/", emptyMap<String, Any>())
        AppServer.signIn("ann.ct@example.com")
        val context = ApplicationProvider.getApplicationContext<Context>()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            // Trending's card of the one joined reads Joined; the suggested list's row (its own member count) offers Join
            // to the one not joined.
            compose.waitUntil(30_000) {
                // Fern must be a card whose descendants include the Joined label. Moss has only
                // its owner as a member, hence "1 members", and its row must hold the Join label.
                compose.onAllNodes(hasText("Fern") and hasAnyDescendant(hasText(context.getString(R.string.communities_joined))))
                    .fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText("Moss") and hasText("1 members") and hasAnyDescendant(hasText(context.getString(R.string.join))))
                        .fetchSemanticsNodes().isNotEmpty()
            }
        }
    }

    companion object {
        /**
         * The class shares one server; each test's e-mail suffix (.cr, .cp, .cm, .cj, .cc, .cd,
         * .ct) keeps its accounts apart.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
