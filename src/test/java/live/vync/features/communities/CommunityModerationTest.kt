/*
 * Drives the community management view models (settings, moderation, people, search) and two of
 * their screens against AppServer, signed in as the community's owner. The helper tea creates an
 * owner, a community and two followers over HTTP, then signs the owner in, so every model built
 * afterwards acts as the owner. Each model reads its community id from a SavedStateHandle and is
 * stored in a ViewModelStore that is cleared after every test. Results are checked in the models'
 * state and also on the server, through another user's HTTP client or the server's store. The
 * server runs once for the whole class, so each test passes its own tag to keep accounts and names
 * apart.
 */
package live.vync.features.communities

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import app.feed.reports.CommunityRole
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import live.vync.core.AppServer
import live.vync.core.ComposeHostActivity
import live.vync.core.waitUntil
import live.vync.features.communities.api.CommunityJoinRequest
import live.vync.features.communities.api.CommunityReportedPost
import live.vync.features.communities.models.UpdateCommunityRequest
import live.vync.features.communities.presentation.CommunitySearchTab
import live.vync.features.communities.screens.CommunitySearchScreen
import live.vync.features.communities.screens.CommunitySettingsScreen
import live.vync.features.communities.viewmodel.CommunityModerationViewModel
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel
import live.vync.features.communities.viewmodel.CommunitySearchViewModel
import live.vync.features.communities.viewmodel.CommunitySettingsViewModel
import live.vync.features.communities.viewmodel.CommunitySuccess
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vync.server.feed

/**
 * Running a community on the server replacement, signed in as its owner: its people (a member made
 * moderator, a member removed and so banned), the moderation queues (a join request approved, a reported post
 * removed), its settings and the settings screen's header card, and the search inside it.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityModerationTest {
    private val models = ViewModelStore()

    @After fun tearDown() = models.clear()

    /**
     * Order 0 makes the host activity rule the outer one, wrapped around the compose rule.
     */
    @get:Rule(order = 0) val hostActivity = ComposeHostActivity()
    @get:Rule(order = 1) val compose = createComposeRule()

    /**
     * Fetched from the provider at each use.
     */
    private val repository get() = AppServer.app.communitiesRepositoryProvider.get()
    /**
     * communityId is the key the community view models read their id from.
     */
    private fun handle(id: String) = SavedStateHandle(mapOf("communityId" to id))

    /** The owner's community "Tea", with Bo and Cy in it; the owner is signed in. */
    private fun tea(tag: String): Triple<String, AppServer.Client, AppServer.Client> {
        // The tag goes into every e-mail and name, so calls from different tests don't clash on
        // the shared server.
        val owner = AppServer.register("owner.$tag@example.com", "Owen $tag")
        val bo = AppServer.register("bo.$tag@example.com", "Bo $tag")
        val cy = AppServer.register("cy.$tag@example.com", "Cy $tag")
        val id = owner.post("community/communities/", mapOf("name" to "Tea $tag", "description" to "Leaves"))["id"] as String
        bo.post("community/communities/$id/follow/", emptyMap<String, Any>())
        cy.post("community/communities/$id/follow/", emptyMap<String, Any>())
        // Signed in last, after Bo and Cy have followed through their own clients.
        AppServer.signIn("owner.$tag@example.com")
        return Triple(id, bo, cy)
    }

    @Test
    fun theOwnerEditsItsSettingsApprovesAJoinRequestAndRemovesAReportedPost() {
        val (tea, bo, cy) = tea("m")
        // Its settings: joining now asks for approval; the owner's role stays with the saved answer.
        val settings = CommunitySettingsViewModel(repository, handle(tea)).also { models.put("settings", it) }
        // Role is asserted only after the community has loaded.
        waitUntil { settings.community.value is CommunitySuccess }
        assertEquals(CommunityRole.OWNER, settings.role.value)
        // The wait below takes savingFieldFlow being null, together with the new flag, as the save
        // having ended.
        settings.update("require_approval") { UpdateCommunityRequest(requireApproval = true) }
        waitUntil { (settings.community.value as CommunitySuccess).community.requireApproval == true && settings.savingFieldFlow.value == null }
        assertEquals("owner", (settings.community.value as CommunitySuccess).community.myRole)

        val dee = AppServer.register("dee.m@example.com", "Dee m")
        // With approval now required, Dee's follow is answered with status requested instead of a
        // membership.
        assertEquals("requested", dee.post("community/communities/$tea/follow/", emptyMap<String, Any>())["status"])
        val spam = bo.post("feed/feeds/", mapOf("content" to "Buy now", "type" to "post", "community_id" to tea))["id"] as String
        // Cy's report puts Bo's post in the moderation queue.
        cy.post("feed/feeds/$spam/report", mapOf("reason" to "spam"))

        val model = CommunityModerationViewModel(repository, handle(tea)).also { models.put("moderation", it) }
        // loading false is taken to mean both the reports and the join requests are in.
        waitUntil { !model.state.value.loading }
        // Entries are cast to their concrete types to read their ids.
        assertEquals(listOf(spam), model.state.value.reports.map { (it as CommunityReportedPost).feedId })
        assertEquals(listOf(dee.id), model.state.value.joinRequests.map { (it as CommunityJoinRequest).userId })

        model.removeReportedPost(spam)
        model.approvePerson(dee.id)
        // The wait ends only once both queues are empty.
        waitUntil { model.state.value.reports.isEmpty() && model.state.value.joinRequests.isEmpty() }
        // getValue still finds the post, so removal marks it deleted in the store rather than
        // dropping it.
        assertTrue(AppServer.store.feed.posts.getValue(spam).deleted)
        // 4 members: the owner, Bo, Cy and now Dee.
        assertEquals(4L, cy.get("community/communities/$tea/")["member_count"])
    }

    @Test
    fun theOwnerListsThePeopleMakesAModeratorAndRemovesAMemberWhoIsThenBanned() {
        val (tea, bo, cy) = tea("p")
        val model = CommunityPeopleViewModel(repository, AppServer.app.authRepositoryProvider.get(), handle(tea)).also { models.put("people", it) }
        // Three members: the owner, Bo and Cy.
        waitUntil { !model.state.value.loading && model.state.value.members.size == 3 }
        assertEquals(CommunityRole.OWNER, model.state.value.myRole)

        model.setRole(bo.id, CommunityRole.MODERATOR)
        // The member list carries the role as the string "moderator".
        waitUntil { model.state.value.members.single { it.id == bo.id }.communityRole == "moderator" }
        model.remove(cy.id)
        // The wait also needs working to be empty, not just Cy gone from the list.
        waitUntil { model.state.value.members.none { it.id == cy.id } && model.state.value.working.isEmpty() }
        // Removed, Cy can't join again.
        val again = runCatching { cy.post("community/communities/$tea/follow/", emptyMap<String, Any>()) }
        // The 403 is looked for in the exception's message; if the check fails, the whole
        // exception becomes the assertion's message.
        assertTrue(again.exceptionOrNull().toString(), again.exceptionOrNull()?.message.orEmpty().contains("403"))
    }

    @Test
    fun searchOpenedByTheRouteSearchesThatCommunitysPeople() {
        val (tea, bo, _) = tea("s")
        // The route "community_search/{term}" hands the community's id over as "term".
        val model = CommunitySearchViewModel(repository, SavedStateHandle(mapOf("term" to tea))).also { models.put("search", it) }
        model.onQuery("Bo")
        // Each round moves the main looper's clock on by 50 ms and runs what falls due, then
        // sleeps 10 ms of real time for work on other threads. After 200 rounds, 10 s of looper
        // time, the asserts run whatever the state.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (!model.uiState.value.loading) break
            Thread.sleep(10)
        }
        // Only Bo matches "Bo" among the community's people; Cy and the owner don't.
        assertEquals(listOf(bo.id), model.uiState.value.people.map { it.id })
    }

    @Test
    fun thePeopleTabOfTheSearchShowsThePeopleAlone() {
        val (tea, bo, _) = tea("t")
        // Bo's post contains "Bo", so the same query also finds one post.
        bo.post("feed/feeds/", mapOf("content" to "Bo brews oolong", "type" to "post", "community_id" to tea))
        val model = CommunitySearchViewModel(repository, handle(tea)).also { models.put("tabs", it) }
        model.onQuery("Bo")
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (!model.uiState.value.loading) break
            Thread.sleep(10)
        }
        assertEquals(1, model.uiState.value.posts.size)
        // The tab is chosen before the screen is composed, so the screen opens on People.
        model.onFilterSelected(CommunitySearchTab.PEOPLE)
        compose.setContent { CommunitySearchScreen(NavController(ApplicationProvider.getApplicationContext()), model = model) }
        // "Bo t" is Bo's display name from tea("t").
        compose.onNodeWithText("Bo t").assertExists()
        compose.onNodeWithText("Bo brews oolong").assertDoesNotExist()
    }

    @Test
    fun theSettingsScreenOpensOnTheCommunitysHeaderCard() {
        val owner = AppServer.register("owner.h@example.com", "Owen h")
        // A category slug and the NSFW flag, both of which show as chips on the header card.
        val id = owner.post("community/communities/", mapOf("name" to "Tea h", "category" to "green_tea", "is_nsfw" to true))["id"] as String
        AppServer.signIn("owner.h@example.com")
        val settings = CommunitySettingsViewModel(repository, handle(id)).also { models.put("header", it) }
        compose.setContent { CommunitySettingsScreen(id, NavController(ApplicationProvider.getApplicationContext()), settings) }
        // The summary line: visibility, members and the viewer's role; then the category and NSFW chips.
        val summary = hasText(" members · Owner", substring = true) and hasText("Public · ", substring = true)
        // Each check drains the main looper first, so the model's posted results reach the screen
        // within the 10 s limit.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodes(summary).fetchSemanticsNodes().isNotEmpty() }
        // The slug green_tea is shown as "Green Tea".
        compose.onNodeWithText("Green Tea").assertExists()
        compose.onNodeWithText("NSFW").assertExists()
        compose.onNodeWithText("Membership").assertExists()
    }

    @Test
    fun aMissingCommunityIdReportsNotFound() {
        // With no communityId in the handle, the error is already set when the model is built and
        // is read without waiting.
        val model = CommunityModerationViewModel(repository, SavedStateHandle()).also { models.put("missing", it) }
        assertEquals("Community not found", model.state.value.error)
    }

    companion object {
        /**
         * One server serves all tests in the class; the per-test tags keep their data apart.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
