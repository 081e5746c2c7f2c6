package live.vync.features.communities

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.CommunityFiltersStore
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CommunitiesSuccess
import live.vync.features.communities.viewmodel.CommunitiesViewModel
import live.vync.features.communities.viewmodel.UiState
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.SuccessState
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Discovering communities (featured, by category, trending posts) and following one, against a server on localhost. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunitiesDiscoveryTest {
    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val scope = CoroutineScope(SupervisorJob())
    // The models' own loads are ended before the database closes, so none fails after the test.
    private val models = ViewModelStore()
    private var followStatus = 200
    private var followBody = """{"status":"joined"}"""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    path.contains("/communities/featured/") ->
                        """{"source":"editorial","results":[{"id":"c1","name":"Tea","followers_count":4,"is_followed":false}]}"""
                    path.contains("/community-filters/") -> """{"categories":[{"slug":"food","label":"Food"}],"trending_hashtags":[]}"""
                    path.contains("/communities/categories/") -> """{"results":[{"slug":"food","label":"Food","count":2}]}"""
                    path.contains("/communities/?category=food") ->
                        """{"results":[{"id":"c2","name":"Bakers","member_count":9},{"id":"c3","name":"Chefs"}]}"""
                    path.contains("/topic-feeds/") ->
                        """{"results":[{"id":"p1","content":"hi"}],"pagination":{"count":1,"has_next":false}}"""
                    path.endsWith("/communities/c1/follow/") ->
                        return MockResponse().setResponseCode(followStatus).setHeader("Content-Type", "application/json").setBody(followBody)
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        models.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun await(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun viewModel(): CommunitiesViewModel {
        val accounts = TestAccounts(db, scope)
        val owner = accounts.ownerScope
        val feeds = accounts.feeds()
        val communities = CommunitiesRepository(accounts.retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.apollo, owner)
        return CommunitiesViewModel(
            communities, feeds, FeedInteractionService(feeds, db.feedDao(), owner), accounts.auth(), CommunityFiltersStore(accounts.context),
        ).also { models.put("communities", it) }
    }

    private fun UiState.names() = (this as? CommunitiesSuccess)?.communities?.map { it.name }

    @Test
    fun discoveryShowsFeaturedCategoriesAndTrendingPostsAndACategoryListsItsCommunities() {
        val model = viewModel()
        await { model.featuredFlow.value is CommunitiesSuccess && model.feedsFlow.value is SuccessState && model.categoriesFlow.value.firstOrNull()?.count != null }
        assertEquals(listOf("Tea"), model.featuredFlow.value.names())
        assertEquals(listOf("p1"), (model.feedsFlow.value as SuccessState).feeds.map { it.id })
        assertEquals(2, model.categoriesFlow.value.single().communities)

        model.selectCategory("food")
        await { model.categoryCommunitiesFlow.value is CommunitiesSuccess }
        assertEquals(listOf("Bakers", "Chefs"), model.categoryCommunitiesFlow.value.names())

        model.selectCategory(null)
        assertEquals(emptyList<String>(), model.categoryCommunitiesFlow.value.names())
    }

    @Test
    fun aFollowCountsOneMoreAtOnceAndARefusedFollowTakesItBack() {
        val model = viewModel()
        await { model.featuredFlow.value is CommunitiesSuccess }
        followStatus = 500
        model.followCommunity("c1")
        val followed = (model.featuredFlow.value as CommunitiesSuccess).communities.single()
        assertEquals(true, followed.isFollowed)
        assertEquals(5, followed.followersCount)
        await { (model.featuredFlow.value as CommunitiesSuccess).communities.single().isFollowed == false }
        val reverted = (model.featuredFlow.value as CommunitiesSuccess).communities.single()
        assertEquals(false, reverted.isFollowed)
        assertEquals(4, reverted.followersCount)
    }

    @Test
    fun aFollowThatOnlyAsksToJoinIsNotShownAsFollowed() {
        val model = viewModel()
        await { model.featuredFlow.value is CommunitiesSuccess }
        followBody = """{"status":"requested"}"""
        model.followCommunity("c1")
        await { (model.featuredFlow.value as CommunitiesSuccess).communities.single().isFollowed == false }
        assertEquals(4, (model.featuredFlow.value as CommunitiesSuccess).communities.single().followersCount)
    }
}
