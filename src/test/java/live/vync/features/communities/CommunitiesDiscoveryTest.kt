/*
 * Builds CommunitiesViewModel from the app's providers after signing a user in to AppServer.
 * Communities, follows and posts are seeded through other users' HTTP clients, and the model's
 * flows are polled until they settle. AppServer starts once for the class, so its data carries
 * over from test to test; each test therefore uses its own e-mail addresses. Every model goes into
 * a ViewModelStore that is cleared after each test.
 */
package live.vync.features.communities

import androidx.lifecycle.ViewModelStore
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.communities.viewmodel.CommunitiesSuccess
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.communities.viewmodel.UiState
import live.vync.features.home.viewmodel.SuccessState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Discovering communities on the server replacement (featured, by category, trending community posts), and following
 * one that asks for approval, which only records the request (joining one that takes members is CommunityRouteTest's).
 */
@RunWith(RobolectricTestRunner::class)
class CommunitiesDiscoveryTest {
    // The models' own loads are ended after each test.
    private val models = ViewModelStore()

    @After fun tearDown() = models.clear()

    private fun viewModel(email: String): CommunitiesViewModel {
        // Sign-in comes before the model is built, so its first loads run as this user.
        AppServer.signIn(email)
        val app = AppServer.app
        return CommunitiesViewModel(
            app.communitiesRepositoryProvider.get(), app.feedRepositoryProvider.get(), app.feedInteractionServiceProvider.get(),
            app.authRepositoryProvider.get(), app.communityFiltersStoreProvider.get(),
        ).also { models.put("communities", it) }
    }

    /**
     * Null for any state other than success, so a compare against it fails instead of throwing a
     * cast error.
     */
    private fun UiState.names() = (this as? CommunitiesSuccess)?.communities?.map { it.name }

    @Test
    fun discoveryShowsFeaturedCategoriesAndTrendingPostsAndACategoryListsItsCommunities() {
        val owner = AppServer.register("owner.d@example.com", "Owen Dale")
        val fan = AppServer.register("fan.d@example.com", "Fay Dale")
        AppServer.register("ann.d@example.com", "Ann Dale")
        // post returns the parsed JSON body; its "id" is the new community's id.
        val tea = owner.post("community/communities/", mapOf("name" to "Tea", "description" to "Leaves", "category" to "food"))["id"] as String
        owner.post("community/communities/", mapOf("name" to "Bakers", "description" to "Bread", "category" to "food"))
        owner.post("community/communities/", mapOf("name" to "Chess", "description" to "Games", "category" to "games"))
        // Tea gets one follower more than Bakers and Chess, which is what puts it first in
        // featured below.
        fan.post("community/communities/$tea/follow/", emptyMap<String, Any>())
        owner.post("feed/feeds/", mapOf("content" to "Matcha #green", "type" to "post", "community_id" to tea))

        val model = viewModel("ann.d@example.com")
        // The three flows load separately. A category can show before its count is filled in, so
        // the wait holds until the first one has a count.
        waitUntil {
            model.featuredFlow.value is CommunitiesSuccess && model.feedsFlow.value is SuccessState &&
                model.categoriesFlow.value.firstOrNull()?.count != null
        }
        // The most followed leads.
        assertEquals("Tea", model.featuredFlow.value.names()!!.first())
        assertEquals(listOf("Matcha #green"), (model.feedsFlow.value as SuccessState).feeds.map { it.content })
        // Two of the three communities are in food: Tea and Bakers.
        assertEquals(2, model.categoriesFlow.value.single { it.slug == "food" }.communities)

        model.selectCategory("food")
        waitUntil { model.categoryCommunitiesFlow.value is CommunitiesSuccess }
        // Bakers is listed before Tea, though Tea was created first.
        assertEquals(listOf("Bakers", "Tea"), model.categoryCommunitiesFlow.value.names())
    }

    @Test
    fun aFollowOfOneThatAsksForApprovalOnlyRecordsTheRequest() {
        val owner = AppServer.register("owner.f@example.com", "Owen Fry")
        AppServer.register("ann.f@example.com", "Ann Fry")
        // Created with require_approval, so a follow from another user becomes a pending request.
        val club = owner.post("community/communities/", mapOf("name" to "Club", "description" to "Ask first", "require_approval" to true))["id"] as String

        val model = viewModel("ann.f@example.com")
        waitUntil { model.featuredFlow.value is CommunitiesSuccess }
        // Reads the community as the featured list currently shows it.
        fun shown() = (model.featuredFlow.value as CommunitiesSuccess).communities.single { it.id == club }

        model.followCommunity(club)
        // JSON numbers come back as Long, so the count is compared with 1L; an Int 1 would never
        // be equal. The shown card must also read as not followed.
        waitUntil { owner.get("community/communities/$club/")["pending_count"] == 1L && shown().isFollowed == false }
        // Only the owner counts; the pending request adds no follower.
        assertEquals(1, shown().followersCount)
    }

    companion object {
        /**
         * One server serves every test in the class.
         */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
