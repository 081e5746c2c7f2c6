/*
 * Drives UserProfileViewModel through the app's real repositories, wired over an in-memory Room
 * database and a MockWebServer whose dispatcher picks each answer by finding a GraphQL operation
 * name in the request body. Each test sets the mutable fields before building the view model, and
 * the dispatcher reads them again on every request. Tests poll state flows with waitUntil instead
 * of controlling coroutine dispatchers. setUp has to run before viewModel(), because it starts the
 * server and sets the server-address property that the clients are pointed at.
 */
package live.vync.features.profile.viewmodel

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.core.waitUntil
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.home.api.FeedApi
import live.vync.features.home.database.FeedEntity
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.OkHttpClient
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

/**
 * Another user's profile through UserProfileViewModel and the app's repositories, against a
 * GraphQL server on localhost that the server-address setting names: following shows at once, a
 * private profile leaves the request pending, and a refused unfollow is taken back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class UserProfileViewModelTest {
    /**
     * Answers every GraphQL and REST call from the view model's clients; it is started in setUp
     * and shut down last in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Passed to RemovedAccountPurger; SupervisorJob keeps one failed child from cancelling the
     * others, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * Spliced into the profile answer as isFollowing, so a test that sets it true starts already
     * following.
     */
    private var following = false
    /**
     * Body of followUser; a status of "requested" plays a private profile that only records the
     * request.
     */
    private var followAnswer = """{"success":true,"status":"following"}"""
    private var unfollowAnswer = """{"success":true}"""
    /**
     * Volatile because it is incremented on the server's dispatcher thread and read by waitUntil
     * on the test thread.
     */
    @Volatile private var unfollowCalls = 0
    /**
     * When true, the profile query answers userProfile null.
     */
    private var missing = false
    /**
     * Items of the first GetUserFeeds page; a test fills it with posts, for example twenty entries
     * f1 to f20.
     */
    private var firstPage = ""

    /**
     * feed(21), for example, gives a post with id "f21" and content "Post 21".
     */
    private fun feed(n: Int) = """{"__typename":"FeedType","id":"f$n","content":"Post $n","isPinned":false}"""

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Read once, because readUtf8 drains the body buffer and a second read would give
                // nothing.
                val body = request.body.readUtf8()
                return when {
                    "GetUserProfile" in body && missing -> json("""{"data":{"userProfile":null}}""")
                    "GetUserProfile" in body -> json(
                        """{"data":{"userProfile":{"id":"u7","username":"ana","fullName":"Ana","followersCount":5,""" +
                            """"followingCount":1,"postsCount":0,"isFollowing":$following,"isFollowed":true}}}"""
                    )
                    "UnfollowUser" in body -> {
                        // Counted before answering, so a test can wait until the request has
                        // reached the server.
                        unfollowCalls++
                        json("""{"data":{"unfollowUser":$unfollowAnswer}}""")
                    }
                    "FollowUser" in body -> json("""{"data":{"followUser":$followAnswer}}""")
                    // This REST call is matched by its path rather than its body; its answer
                    // carries only an id.
                    request.path.orEmpty().endsWith("feed/feeds/") -> json("""{"id":"r1"}""")
                    "GetUserFeeds" in body -> json("""{"data":{"userFeeds":[${if ("\"offset\":20" in body) feed(21) else firstPage}]}}""")
                    else -> json("""{"data":null}""")
                }
            }
        }
        // Must be started before server.url, which the next line needs.
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        // Main-thread queries are allowed because the tests read and write the database directly
        // from the test thread.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cancelled before the database closes, so no purger work is still running against a
        // closed database.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /**
     * Each repository shares the same database, OwnerScope and monolith Apollo client, so a write
     * made through one is visible to the others.
     */
    private fun viewModel(): UserProfileViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        val registrar = AccountRegistrar(roster, AccountSessionStore(storage), RemovedAccountPurger(context, Lazy { db }, roster, scope))
        val apollo = ApolloModule.provideMonolithApolloClient(OkHttpClient())
        val profileApi = retrofit.create(ProfileApi::class.java)
        val feeds = FeedRepository(
            retrofit.create(FeedApi::class.java), db.feedDao(), ownerScope, profileApi,
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()), apollo,
        )
        // The handle's "username" of "ana" picks the profile, although the dispatcher answers any
        // GetUserProfile with user u7.
        return UserProfileViewModel(
            UserProfileRepository(apollo),
            ProfileRepository(profileApi, db.userDao(), db.feedDao(), storage, ownerScope, registrar, apollo),
            CommunityRepository(profileApi, retrofit.create(CommunitiesApi::class.java), db.communityDao(), ownerScope),
            feeds,
            FeedInteractionService(feeds, db.feedDao(), ownerScope),
            SavedStateHandle(mapOf("username" to "ana")),
        )
    }

    /**
     * Null until the state is ProfileSuccess, so waiting on it also waits for the load to finish.
     */
    private fun followers(model: UserProfileViewModel) =
        (model.profileStateFlow.value as? ProfileSuccess)?.user?.followers_count

    /**
     * The profile answer always gives 5 followers, so reaching 5 means the first load has landed.
     */
    private fun loaded(): UserProfileViewModel {
        val model = viewModel()
        waitUntil { followers(model) == 5 }
        return model
    }

    @Test
    fun aPrivateProfileLeavesTheRequestPendingWithTheOldCount() {
        // The follow succeeds, but only as a pending request.
        followAnswer = """{"success":true,"status":"requested"}"""
        val model = loaded()

        model.toggleFollow()

        // The request stays in progress while the follow flag stays false and the count stays at
        // 5, so nothing was applied ahead of approval.
        waitUntil { model.followInProgressStateFlow.value }
        assertEquals(false, model.followStateFlow.value)
        assertEquals(5, followers(model))
    }

    @Test
    fun aRefusedUnfollowIsTakenBack() {
        // The profile loads with isFollowing true, so toggleFollow sends an unfollow.
        following = true
        unfollowAnswer = """{"success":false,"message":"try later"}"""
        val model = loaded()
        waitUntil { model.followStateFlow.value == true }

        model.toggleFollow()

        // The unfollow has reached the server; the sleep lets its refusal come back, and idling
        // the main looper runs any work posted there before the asserts.
        waitUntil { unfollowCalls == 1 }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // After the refusal the view model is back to following, with 5 followers.
        assertEquals(true, model.followStateFlow.value)
        assertEquals(5, followers(model))
    }

    @Test
    fun aProfileThatIsNotThereShowsAnError() {
        // With a null userProfile the view model must report ProfileError with isNotFound.
        missing = true
        val model = viewModel()

        waitUntil { model.profileStateFlow.value is ProfileError }
        assertEquals(true, (model.profileStateFlow.value as ProfileError).isNotFound)
    }

    @Test
    fun theNextPageOfPostsFollowsTheFirst() {
        // Twenty posts fill the first page, f1 to f20.
        firstPage = (1..20).joinToString(",") { feed(it) }
        val model = loaded()
        waitUntil { (model.feedsStateFlow.value as? FeedsSuccess)?.feeds?.size == 20 }

        // The next request carries "offset":20, which the dispatcher answers with f21 alone, so
        // the list grows to 21 with f21 last.
        model.loadUserFeeds("u7", false, false)

        waitUntil { (model.feedsStateFlow.value as? FeedsSuccess)?.feeds?.size == 21 }
        assertEquals("f21", (model.feedsStateFlow.value as FeedsSuccess).feeds.last().id)
    }

    @Test
    fun aRepostRaisesTheStoredCountByOne() {
        val model = loaded()
        // Stored directly with 7 reposts under the LEGACY owner, so the count change can be read
        // back from the same row.
        runBlocking { db.feedDao().insertFeed(FeedEntity("f1", OwnerScope.LEGACY, reposts = 7)) }

        model.repostFeed("f1")

        // Polls the stored row until the repost has raised 7 to 8.
        waitUntil { runBlocking { db.feedDao().getFeedById(OwnerScope.LEGACY, "f1") }?.reposts == 8 }
    }
}
