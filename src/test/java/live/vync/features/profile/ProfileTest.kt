package live.vync.features.profile

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import vync.server.feed
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.R
import org.robolectric.shadows.ShadowToast
import vync.server.blocked
import live.vync.features.cylara.inStore
import live.vync.features.cylara.waitFor
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.tap
import live.vync.core.waitForText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Profiles from the app's start, on the server replacement: one's own shows what was registered and its bio is
 * edited, and shows its cover, website, location, About tab and video post; another user's (reached from one's
 * followers) is followed and unfollowed, blocked from its menu, and a post on it is quoted.
 */
// A phone's screen (Robolectric's default is smaller than the auth sheet's form).
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * An empty compose rule, because ActivityScenario launches the activity that hosts the
     * composition.
     */
    @get:Rule val compose = createEmptyComposeRule()

    /** The profile's follow button (the counts' labels say "Following" too). */
    private fun followButton(label: String) =
        hasText(label) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    /** The stat line's count beside Posts (the number and its label are one clickable node). */
    private fun postsCount(count: Int) = hasText(count.toString()) and hasText("Posts")

    /**
     * Waits up to 10 seconds for a follow button with this label to appear.
     */
    private fun waitForButton(label: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(followButton(label)).fetchSemanticsNodes().isNotEmpty() }

    private fun openOwnProfile() {
        // The profile tab may take a while to appear after launch, so this waits up to 15 seconds.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription("profile")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("profile").tap()
    }

    /** Opens the profile of [name], one of the signed-in user's followers, from the own profile's Followers. */
    private fun openFollowersProfile(name: String) {
        // Followers is reached from the own profile, so every "other user" in these tests must
        // follow the signed-in user.
        openOwnProfile()
        compose.waitForText("Followers")
        compose.onNodeWithText("Followers").tap()
        compose.waitForText(name)
        compose.onNodeWithText(name).tap()
    }

    @Test
    fun ownProfileShowsWhatWasRegisteredAndItsBioIsEdited() {
        // register returns the account's id, user map and request helpers; the displayed handle is
        // read from its user map.
        val me = AppServer.register("mira.kay@example.com", "Mira Kay")
        AppServer.signIn("mira.kay@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openOwnProfile()
            compose.waitForText("Mira Kay")
            // The handle shows as "@" followed by the registered username.
            compose.onNodeWithText("@" + me.user["username"]).assertExists()

            compose.onNodeWithText("Edit profile").tap()
            compose.waitForText("Tell people about yourself")
            // The bio's placeholder is tapped to open its editor.
            compose.onNodeWithText("Tell people about yourself").tap()
            // Waits for an editable text field to be composed.
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // Replacement rather than input, so nothing already in the field stays.
            compose.onNode(hasSetTextAction()).performTextReplacement("Climbs on weekends")
            compose.onNodeWithContentDescription("Save").tap()

            // The server store is checked first, so the text checked next is the saved bio and not
            // only the field's contents.
            compose.waitUntil(10_000) { AppServer.store.account(me.id).bio == "Climbs on weekends" }
            compose.waitForText("Climbs on weekends")
        }
    }

    @Test
    fun ownProfileShowsItsCoverWebsiteAndLocationItsAboutTabAndItsVideoPost() {
        val me = AppServer.register("lea.dunes@example.com", "Lea Dunes")
        // Profile fields are set on the server before sign-in, so the app loads them on first
        // open.
        me.patch("auth/users/update_me/", mapOf("website" to "https://lea.example/", "location" to "Lisbon",
            "date_of_birth" to "1994-09-23", "cover_url" to "${AppServer.server.url}/uploads/none/cover.jpg"))
        // A post with one video item, which the grid should show with a Play control.
        me.post("feed/feeds/", mapOf("content" to "Surf at noon",
            "media" to listOf(mapOf("type" to "video", "url" to "${AppServer.server.url}/uploads/none/surf.mp4"))))
        AppServer.signIn("lea.dunes@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openOwnProfile()
            compose.waitFor { compose.onAllNodesWithContentDescription("Cover photo").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("lea.example").assertExists()
            compose.onNodeWithText("Lisbon").assertExists()
            compose.waitFor { compose.onAllNodesWithText("Surf at noon").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithContentDescription("Play").fetchSemanticsNodes().isNotEmpty() }
            // The one post listed is counted beside Posts.
            compose.waitFor { compose.onAllNodes(postsCount(1)).fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("About").tap()
            // The About tab shows the patched date of birth as month and day only.
            compose.waitForText("Birthday: September 23")
            // A substring match, since the join date follows "Joined ".
            compose.onNode(hasText("Joined ", substring = true)).assertExists()
        }
    }

    @Test
    fun anotherUsersProfileIsFollowedAndUnfollowed() {
        val me = AppServer.register("noa@example.com", "Noa Lind")
        val ana = AppServer.register("ana.other@example.com", "Ana Other")
        // Ana follows Noa, so Ana appears in Noa's followers and her follow button reads "Follow
        // back".
        ana.post("auth/relationships/follow/", mapOf("user_id" to me.id))
        AppServer.signIn("noa@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFollowersProfile("Ana Other")

            // She follows me; I don't follow her yet.
            waitForButton("Follow back")
            compose.onNode(followButton("Follow back")).tap()
            // Polled in the store, since the follow request completes after the tap.
            compose.waitUntil(10_000) { inStore { ana.id in AppServer.store.following(me.id) } }
            waitForButton("Following")
            // The count comes back as a Long from the parsed JSON, so 1L is compared.
            assertEquals(1L, ana.get("auth/users/${ana.id}/")["followers_count"])

            // Tapping "Following" unfollows; the button then returns to "Follow back" because Ana
            // still follows Noa.
            compose.onNode(followButton("Following")).tap()
            compose.waitUntil(10_000) { inStore { ana.id !in AppServer.store.following(me.id) } }
            waitForButton("Follow back")
            assertFalse(ana.id in AppServer.store.following(me.id))
            // Unfollowing removes only Noa's follow; Ana's follow of Noa stays.
            assertTrue(me.id in AppServer.store.following(ana.id))
        }
    }

    @Test
    fun anotherUsersProfileIsBlockedFromItsMenuAndTheToastNamesHer() {
        val me = AppServer.register("ivo@example.com", "Ivo Lark")
        val ana = AppServer.register("ana.block@example.com", "Ana Block")
        ana.post("auth/relationships/follow/", mapOf("user_id" to me.id))
        AppServer.signIn("ivo@example.com")
        // The menu entry and toast both format this username into their strings.
        val username = ana.user["username"] as String
        val context = ApplicationProvider.getApplicationContext<Context>()
        ActivityScenario.launch(MainActivity::class.java).use {
            openFollowersProfile("Ana Block")
            waitForButton("Follow back")
            // More than one node has this description, so the first is clicked.
            compose.onAllNodesWithContentDescription(context.getString(R.string.profile_more_options)).onFirst().performClick()
            compose.waitForText(context.getString(R.string.feed_menu_block, username))
            compose.onNodeWithText(context.getString(R.string.feed_menu_block, username)).tap()
            compose.waitForText("Block Now")
            compose.onNodeWithText("Block Now").tap()
            // The block's answer resumes on the main looper, which waitFor runs (a store or toast condition alone doesn't).
            compose.waitFor { inStore { ana.id in AppServer.store.blocked(me.id) } && ShadowToast.getTextOfLatestToast() != null }
            // The toast must be the formatted success string naming Ana's username.
            assertEquals(context.getString(R.string.block_success, username), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun ownProfileReachedByItsRouteIsOwnAndItsSettingsOpen() {
        val me = AppServer.register("oli@example.com", "Oli Fern")
        val ana = AppServer.register("ana.route@example.com", "Ana Route")
        ana.post("auth/relationships/follow/", mapOf("user_id" to me.id))
        AppServer.signIn("oli@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFollowersProfile("Ana Route")
            // Ana's following list leads back to my own profile, opened as user_profile/<id>.
            waitForButton("Follow back")
            // On Ana's profile the first "Following" text is her following count, which opens the
            // list of accounts she follows, including Oli.
            compose.onAllNodes(hasText("Following")).onFirst().performClick()
            compose.waitForText("Oli Fern")
            compose.onNodeWithText("Oli Fern").tap()
            compose.waitForText("Edit profile")
            // A Message button is checked for absence, since the own profile is shown here even
            // though it was reached through another profile's list.
            assertTrue(compose.onAllNodes(followButton("Message")).fetchSemanticsNodes().isEmpty())

            // The first node described as Settings is opened; "Invite friends" appearing shows the
            // settings screen is up.
            compose.onAllNodesWithContentDescription("Settings").onFirst().performClick()
            compose.waitForText("Invite friends")
        }
    }

    @Test
    fun aPostOnAnotherUsersProfileIsQuoted() {
        val me = AppServer.register("quin@example.com", "Quin Reed")
        val ana = AppServer.register("ana.poster@example.com", "Ana Poster")
        ana.post("auth/relationships/follow/", mapOf("user_id" to me.id))
        val post = ana.post("feed/feeds/", mapOf("content" to "Tide charts for June"))
        // A followers-only post that Quin, who does not follow Ana, must not see.
        ana.post("feed/feeds/", mapOf("content" to "Nets for followers", "visibility" to "followers"))
        AppServer.signIn("quin@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFollowersProfile("Ana Poster")
            compose.waitForText("Tide charts for June")
            // Beside Posts is the one listed: her post for followers (I don't follow her) is neither listed nor counted.
            compose.waitFor { compose.onAllNodes(postsCount(1)).fetchSemanticsNodes().isNotEmpty() }

            // The post's repost sheet offers Quote, which opens the composer with the post quoted.
            compose.onAllNodesWithContentDescription("Repost").onFirst().performClick()
            compose.waitForText("Quote")
            compose.onNodeWithText("Quote").tap()
            compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            // The last editable field is used for the quote's text.
            compose.onAllNodes(hasSetTextAction()).onLast().performTextInput("Useful")
            // Publishing takes two steps, Next and then Publish.
            compose.onNodeWithText("Next").performClick()
            compose.onNodeWithText("Publish").performClick()
            compose.waitUntil(10_000) {
                // Passes once the store holds a post of type "quote" whose parent is Ana's listed
                // post.
                inStore { AppServer.store.feed.posts.values.any { it.type == "quote" && it.parent == post["id"] } }
            }
        }
    }

    @Test
    fun anotherUsersGroupsTabListsTheCommunitiesSheRunsAndIsInAndOneOpens() {
        val me = AppServer.register("rae@example.com", "Rae Moss")
        val ana = AppServer.register("ana.groups@example.com", "Ana Groups")
        val bo = AppServer.register("bo.groups@example.com", "Bo Groups")
        ana.post("auth/relationships/follow/", mapOf("user_id" to me.id))
        ana.post("community/communities/", mapOf("name" to "Tide Pool Club", "description" to "Rock pools at low tide"))
        // Bo creates Kite Fliers and its id is kept so Ana can join it on the next line.
        val kites = bo.post("community/communities/", mapOf("name" to "Kite Fliers", "description" to "Windy days only"))["id"] as String
        ana.post("community/communities/$kites/follow/", emptyMap<String, Any>())
        AppServer.signIn("rae@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFollowersProfile("Ana Groups")
            waitForButton("Follow back")
            // Groups is a tab on Ana's profile.
            compose.onNodeWithText("Groups").tap()
            // Ana owns the one and is a member of the other.
            compose.waitForText("Communities you run")
            compose.onNodeWithText("Tide Pool Club").assertExists()
            compose.onNodeWithText("Communities you're in").assertExists()
            compose.onNodeWithText("Kite Fliers").tap()
            // Opening the community shows its description, which proves the tap navigated.
            compose.waitForText("Windy days only")
        }
    }

    companion object {
        /**
         * One server serves every test in the class; each test registers new accounts under its
         * own addresses.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
