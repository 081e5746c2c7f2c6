package live.vync.features.communities

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.waitUntil
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.communities.viewmodel.CommunityDetailViewModel
import live.vync.features.communities.viewmodel.CommunitySuccess2
import live.vync.features.communities.viewmodel.ConversationSuccess
import live.vync.features.communities.viewmodel.ErrorState
import live.vync.features.communities.viewmodel.FeedsSuccess
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tabs.CommunityTab

/** A community's detail page (community, timeline pages, joining) against a server on localhost that the server-address setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class CommunityDetailTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private var community = """{"id":"c1","name":"Tea","is_followed":true,"followers_count":4}"""
    private var communityStatus = 200
    private var followBody = """{"status":"followed"}"""

    private fun feed(id: String) = """{"id":"$id","content":"post $id"}"""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val json = when {
                    path.endsWith("/communities/c1/follow/") -> followBody
                    path.endsWith("/messaging/communities/c1/room") ->
                        """{"status":"member","conversation":{"id":"room1","conversation_type":"community_room"}}"""
                    path.endsWith("/communities/c1/") ->
                        if (communityStatus == 200) community
                        else return MockResponse().setResponseCode(communityStatus).setBody("""{"detail":"down"}""")
                    path.contains("/feed/feeds/") && "cursor=p2" in path ->
                        """{"results":[${feed("f2")},${feed("f3")}],"pagination":{"count":3,"has_next":false}}"""
                    path.contains("/feed/feeds/") ->
                        """{"results":[${feed("f1")},${feed("f2")}],"pagination":{"count":3,"has_next":true,"next_cursor":"p2"}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun viewModel(): CommunityDetailViewModel {
        val accounts = TestAccounts(db, scope)
        val context = accounts.context
        val retrofit = accounts.retrofit
        val ownerScope = accounts.ownerScope
        val feeds = accounts.feeds()
        return CommunityDetailViewModel(
            CommunitiesRepository(retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.apollo, ownerScope),
            feeds,
            FeedInteractionService(feeds, db.feedDao(), ownerScope),
            accounts.profiles(),
            accounts.messaging(),
            MediaRepository(retrofit.create(MediaApi::class.java), context) { null },
            accounts.storage,
            SavedStateHandle(mapOf("communityId" to "c1")),
        )
    }

    private fun CommunityDetailViewModel.feedIds() = (feedsState.value as? FeedsSuccess)?.feeds?.map { it.id }

    @Test
    fun aMemberSeesTheCommunityItsRoomAndItsTimelineAndTheNextPageAddsOnlyNewPosts() {
        val model = viewModel()
        waitUntil { model.feedIds() != null && model.roomState.value is ConversationSuccess }
        assertEquals("Tea", (model.uiState.value as CommunitySuccess2).community.name)
        assertEquals("room1", (model.roomState.value as ConversationSuccess).conversation.id)
        assertEquals(listOf("f1", "f2"), model.feedIds())
        assertTrue((model.feedsState.value as FeedsSuccess).hasMore)

        model.loadMoreFeeds()
        waitUntil { model.feedIds()?.size == 3 }
        assertEquals(listOf("f1", "f2", "f3"), model.feedIds())
        assertFalse((model.feedsState.value as FeedsSuccess).hasMore)
    }

    @Test
    fun joiningAPublicCommunityCountsTheMemberAndOpensThePosts() {
        community = """{"id":"c1","name":"Tea","is_followed":false,"followers_count":4}"""
        val model = viewModel()
        waitUntil { model.uiState.value is CommunitySuccess2 }
        assertEquals(null, model.feedIds())

        model.followCommunity()
        waitUntil { (model.uiState.value as CommunitySuccess2).community.isFollowed == true }
        assertEquals(5, (model.uiState.value as CommunitySuccess2).community.followersCount)
        assertEquals(CommunityTab.tabs.indexOf(CommunityTab.POSTS), model.selectedTabIndex.value)
        assertEquals(true, model.followAction.value)
    }

    @Test
    fun askingToJoinAPrivateCommunityOnlyMarksTheRequestPending() {
        community = """{"id":"c1","name":"Tea","is_followed":false,"followers_count":4}"""
        followBody = """{"status":"requested"}"""
        val model = viewModel()
        waitUntil { model.uiState.value is CommunitySuccess2 }

        model.followCommunity()
        waitUntil { model.isFollowPending.value }
        assertEquals(false, (model.uiState.value as CommunitySuccess2).community.isFollowed)
        assertEquals(4, (model.uiState.value as CommunitySuccess2).community.followersCount)
        assertEquals(CommunityTab.tabs.indexOf(CommunityTab.OVERVIEW), model.selectedTabIndex.value)
    }

    @Test
    fun aCommunityThatFailsTwiceShowsTheErrorAfterOneRetry() {
        communityStatus = 500
        val model = viewModel()
        waitUntil { model.uiState.value is ErrorState }
        assertEquals("Couldn't load hub. Please try again.", (model.uiState.value as ErrorState).message)
        assertEquals(2, server.requestCount { it.endsWith("/communities/c1/") })
    }

    private fun MockWebServer.requestCount(match: (String) -> Boolean): Int {
        var count = 0
        repeat(requestCount) { if (match(takeRequest().path!!)) count++ }
        return count
    }
}
