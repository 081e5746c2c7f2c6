/*
 * Tests ProfileViewModel for the signed-in user, built from TestAccounts' repositories, a GraphQL
 * UserProfileRepository, a CommunityRepository over Room and a FeedInteractionService. The
 * dispatcher strips the query string and answers REST paths for the user, a refused like, the
 * user's communities and feed creation. Any other POST is treated as GraphQL, with its body
 * recorded and an answer for GetUserFeeds or GetUserMedia. meStatus can make the user fetch fail
 * and likes counts like requests, so the tests can check loading, a second tab, the error path, a
 * rolled-back like and a repost.
 */
package live.vync.features.profile.viewmodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.core.waitUntil
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The own profile through ProfileViewModel and the app's repositories, against a server on
 * localhost that the server-address setting names (REST for the user and communities, GraphQL for
 * the posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ProfileViewModelTest {
    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    private var meStatus = 200
    /**
     * Volatile because the server thread increments it while the test thread polls it in
     * waitUntil.
     */
    @Volatile private var likes = 0
    private val graphql = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The query string is dropped so that paths with parameters still match the
                // endsWith checks.
                val path = request.path!!.substringBefore('?')
                return when {
                    path.endsWith("auth/users/me/") ->
                        if (meStatus == 200) json("""{"id":"u1","username":"mira","full_name":"Mira K","followers_count":3}""")
                        else json("""{"detail":"down"}""").setResponseCode(meStatus)
                    // Every like is refused with 409, which the like test relies on to see the
                    // shown like undone.
                    path.endsWith("feed/feeds/f1/like/") -> {
                        likes++
                        json("""{"detail":"try later"}""").setResponseCode(409)
                    }
                    path.endsWith("community/communities/user_communities/") ->
                        json("""{"results":[{"id":"g1","name":"Climbers"}]}""")
                    // Any request ending in feed/feeds/ gets one feed with id r1, whatever its
                    // method.
                    path.endsWith("feed/feeds/") -> json("""{"id":"r1"}""")
                    // Only POSTs not matched by a path above reach this branch; they are told
                    // apart by the operation name in the body.
                    request.method == "POST" -> {
                        val body = request.body.readUtf8()
                        graphql += body
                        when {
                            "GetUserFeeds" in body -> json(
                                """{"data":{"userFeeds":[{"__typename":"FeedType","id":"f1","content":"First post","isPinned":true},""" +
                                    """{"__typename":"FeedType","id":"f2","content":"Second","isPinned":false}]}}"""
                            )
                            "GetUserMedia" in body -> json("""{"data":{"userMedia":[]}}""")
                            else -> json("""{"data":null}""")
                        }
                    }
                    else -> MockResponse().setResponseCode(404)
                }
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

    private fun viewModel(): ProfileViewModel {
        val accounts = TestAccounts(db, scope)
        val feeds = accounts.feeds()
        return ProfileViewModel(
            accounts.profiles(),
            UserProfileRepository(accounts.apollo),
            CommunityRepository(accounts.profileApi, accounts.retrofit.create(CommunitiesApi::class.java), db.communityDao(), accounts.ownerScope),
            feeds,
            FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope),
            UserSessionService(),
        )
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    @Test
    fun theOwnProfileShowsTheUserTheirCommunitiesAndTheirPosts() {
        val model = viewModel()

        waitUntil { model.headerStateFlow.value is ProfileSuccess }
        // Read right after the header turns ProfileSuccess, with no further wait, so the content
        // must already be Success by then.
        val content = model.contentStateFlow.value as Success
        assertEquals("Mira K", content.profile.full_name)
        assertEquals(listOf("Climbers"), content.communities.map { it.name })
        val posts = model.tabStatesFlow.value[ProfileTab.POSTS] as FeedsSuccess
        assertEquals(listOf("f1", "f2"), posts.feeds.map { it.id })
        assertEquals(true, posts.feeds.first().isPinned)
        // single() shows the posts tab made exactly one GraphQL call, and that it carried the id
        // u1 from the me reply.
        assertTrue(graphql.single().contains("\"userId\":\"u1\""))
    }

    @Test
    fun anotherTabLoadsWhenOpenedForTheSameUser() {
        val model = viewModel()
        waitUntil { model.headerStateFlow.value is ProfileSuccess }

        model.loadTab(ProfileTab.MEDIA, reset = true)

        waitUntil { model.tabStatesFlow.value[ProfileTab.MEDIA] is FeedsSuccess }
        // GetUserMedia answers with an empty list, so the tab ends with hasMore false.
        assertEquals(false, (model.tabStatesFlow.value[ProfileTab.MEDIA] as FeedsSuccess).hasMore)
        assertTrue(graphql.last().contains("GetUserMedia") && graphql.last().contains("\"userId\":\"u1\""))
    }

    @Test
    fun aProfileThatCannotLoadWithNothingCachedEndsInAnError() {
        // With a 500 and a fresh in-memory database, there is no cached profile to fall back on.
        meStatus = 500
        val model = viewModel()

        waitUntil { model.headerStateFlow.value is ProfileError }
        assertTrue(model.feedsStateFlow.value is FeedsError)
        // No GraphQL body shows that posts are not asked for when the user cannot be loaded.
        assertTrue(graphql.isEmpty())
    }

    @Test
    fun aLikeShowsAtOnceAndIsTakenBackWhenTheServerRefusesIt() {
        val model = viewModel()
        waitUntil { model.tabStatesFlow.value[ProfileTab.POSTS] is FeedsSuccess }

        model.toggleLike("f1")
        // Read with no wait, so the like must be applied at once, raising f1 from 0 likes to 1.
        val liked = (model.tabStatesFlow.value[ProfileTab.POSTS] as FeedsSuccess).feeds.first()
        assertEquals(true, liked.hasLiked)
        assertEquals(1, liked.likes)

        // Waits for the server to see the like and for the 409 to undo it; likes == 1 also shows
        // the like was sent only once.
        waitUntil { likes == 1 && (model.tabStatesFlow.value[ProfileTab.POSTS] as FeedsSuccess).feeds.first().hasLiked == false }
        assertEquals(0, (model.tabStatesFlow.value[ProfileTab.POSTS] as FeedsSuccess).feeds.first().likes)
    }

    @Test
    fun aRepostRaisesThePostsCountByOne() {
        val model = viewModel()
        // feedsStateFlow is waited on by itself, since this test reads it rather than the tab map.
        waitUntil { (model.feedsStateFlow.value as? FeedsSuccess)?.feeds?.isNotEmpty() == true }

        model.repostFeed("f1")

        waitUntil { (model.feedsStateFlow.value as FeedsSuccess).feeds.first().hasReposted == true }
        // f1 goes from 0 reposts to 1 along with hasReposted.
        assertEquals(1, (model.feedsStateFlow.value as FeedsSuccess).feeds.first().reposts)
    }
}
