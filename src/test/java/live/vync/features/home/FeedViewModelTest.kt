/*
 * Builds FeedViewModel and FeedViewTracker on real repositories, an in-memory Room database and a
 * MockWebServer whose dispatcher answers each request by its content instead of from a queue. REST
 * calls are matched by method and path against the rest map and logged in restCalls. GraphQL
 * discovery queries get either numbered pages sized by pageSizes or a fixed page holding a plain
 * post and a repost of a third post, and anything else gets a 404. Tests poll the view model's
 * state and idle the Robolectric main looper between checks, so work queued there runs while they
 * wait.
 */
package live.vync.features.home

import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.RemovedAccountPurger
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.di.ApolloModule
import live.vync.core.network.NetworkMonitor
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.waitUntil
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.core.utils.DeviceInfoProvider
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.home.api.FeedApi
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.service.FeedInteractionService
import live.social.features.home.models.FeedUser
import live.social.features.home.models.UserSpeculation
import live.vync.features.home.viewmodel.FeedLoaded
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.explore.JsonApi
import live.vync.features.rewards.v2.RewardsV2Repository
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter
import live.vync.features.rewards.v2.api.RewardsV2Api
import java.util.concurrent.TimeUnit
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.profile.api.ProfileApi
import okhttp3.OkHttpClient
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home feed's view model as the app joins it: its repository talks to a server on localhost
 * that the server-address setting names, and the discover page it loads on start lands in its state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedViewModelTest {
    private val server = MockWebServer()
    /**
     * Backs the network monitor and the account purger; tearDown cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    /**
     * A minimal discovery user, reused for every post and parent post.
     */
    private val user = """{"id":"u1","username":"ana","fullName":"Ana B","avatarUrl":null,"isFollowed":true}"""

    /** When set, the discover query answers with pages of these sizes, one page a call (then empty pages). */
    private var pageSizes: MutableList<Int>? = null
    /**
     * Counts the pages built by page(); only sized discover answers raise it, so tests can tell
     * how many page requests reached the server.
     */
    private var pagesServed = 0

    /**
     * Ids carry the page number, from p1-1 to p1-20 on the first page and from p2-1 on the next,
     * so no two pages share an id.
     */
    private fun page(size: Int): String {
        pagesServed++
        val items = (1..size).joinToString(",") {
            """{"__typename":"Feed","id":"p$pagesServed-$it","type":"post","content":"post $it","user":$user}"""
        }
        // Every page reports only a limit of 20, so a page's size is all that separates a full
        // page from a short one.
        return """{"data":{"discoveryFeed":{"results":[$items],"pagination":{"limit":20}}}}"""
    }

    /** REST answers by "METHOD path" (path without the /api/v1/ prefix); the requests that reached them. */
    private val rest = mutableMapOf<String, String>()
    /**
     * Written from MockWebServer's threads and read from the test thread, so it is a copy-on-write
     * list.
     */
    private val restCalls = java.util.concurrent.CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        // Uses a dispatcher rather than a queue because the view model sends requests on its own
        // schedule, so each answer is picked by what was asked.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Worked: a POST to /api/v1/feed/feeds/f1/archive/ becomes the key "POST
                // feed/feeds/f1/archive/", and any query string stays in the key.
                val key = request.method + " " + request.path.orEmpty().removePrefix("/api/v1/")
                // REST matches are checked first and logged in arrival order, and the hide,
                // archive and delete test compares against that order.
                rest[key]?.let { body ->
                    restCalls += key
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                }
                val sizes = pageSizes
                // Reads a clone so the recorded body stays unread for later takeRequest calls; the
                // substring matches the discovery query whether its name starts with d or D.
                val isDiscover = request.body.clone().readUtf8().contains("iscovery")
                return if (request.path == "/query" && sizes != null && isDiscover) {
                    // Each discover query takes the next size from the list; once the list is
                    // empty the size is 0 and the page is empty.
                    MockResponse().setHeader("Content-Type", "application/json").setBody(page(sizes.removeFirstOrNull() ?: 0))
                } else if (request.path == "/query") {
                    // Every other GraphQL query, and every discover query when pageSizes is unset,
                    // gets the same two posts: f1, and the repost r1 whose parent is f0.
                    MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"data":{"discoveryFeed":{"results":[
                        {"__typename":"Feed","id":"f1","type":"post","content":"hello","user":$user},
                        {"__typename":"Feed","id":"r1","type":"repost","content":null,"user":$user,
                         "createdAt":"2024-05-01T10:00:00Z",
                         "parentFeed":{"__typename":"Feed","id":"f0","type":"post","content":"original","user":$user}}],
                        "pagination":{"limit":20}}}}"""
                    )
                } else {
                    // Unmatched REST calls get a 404; the tracker tests have no REST answers and
                    // check only what was sent.
                    MockResponse().setResponseCode(404)
                }
            }
        }
        // Installed before viewModel() or tracker() creates a StorageManager.
        FakeAndroidKeyStore.install()
        server.start()
        // Set before viewModel() or tracker() builds its clients, so they address this server.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        // allowMainThreadQueries lets database work run on the Robolectric main thread without
        // Room rejecting it.
        db = Room.inMemoryDatabaseBuilder(context, VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Builds a FeedRepository over the shared database; both Apollo clients get a plain
     * OkHttpClient and still reach this server.
     */
    private fun feedRepository(ownerScope: OwnerScope): FeedRepository {
        val retrofit = testRetrofit()
        return FeedRepository(
            retrofit.create(FeedApi::class.java),
            db.feedDao(),
            ownerScope,
            retrofit.create(ProfileApi::class.java),
            ApolloModule.provideDiscoveryApolloClient(OkHttpClient()),
            ApolloModule.provideMonolithApolloClient(OkHttpClient()),
        )
    }

    /**
     * The view model shares one FeedRepository with its FeedInteractionService, and both use the
     * same DAO and owner scope. Creating the view model starts the discover load that the tests
     * then wait for.
     */
    private fun viewModel(): FeedViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val retrofit = testRetrofit()
        val storage = StorageManager(context)
        val roster = AccountRosterStore(storage)
        val ownerScope = OwnerScope(roster)
        val sessions = AccountSessionStore(storage)
        val feedRepository = feedRepository(ownerScope)
        // AuthRepository gets the same storage, database, roster and session stores as the rest of
        // the graph.
        val authRepository = AuthRepository(
            retrofit.create(AuthApi::class.java), storage, db, context, UserSessionService(),
            retrofit.create(TwoFactorApi::class.java), RevealSeenStore(context), DeviceInfoProvider(context),
            AccountRegistrar(roster, sessions, RemovedAccountPurger(context, Lazy { db }, roster, scope)),
            ownerScope, roster, sessions,
        )
        return FeedViewModel(
            feedRepository,
            FeedInteractionService(feedRepository, db.feedDao(), ownerScope),
            authRepository,
            NetworkMonitor(context, scope),
        )
    }

    private fun FeedViewModel.awaitDiscover(check: (FeedLoaded) -> Boolean): FeedLoaded {
        // Worked: the loop gives up 10,000 ms after it starts and checks about every 20 ms, plus
        // the time the idling takes.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // Runs the tasks waiting on the paused Robolectric main looper; without this,
            // main-thread work would never run during the wait.
            shadowOf(Looper.getMainLooper()).idle()
            val state = discoverState.value
            if (state is FeedLoaded && check(state)) return state
            Thread.sleep(20)
        }
        val state = discoverState.value
        // When loaded, the message reports the post count and hasMore; otherwise it reports the
        // state itself, so a failure shows how far loading got.
        throw AssertionError("discover state: " + ((state as? FeedLoaded)?.let { "${it.feeds.size} posts, hasMore ${it.hasMore}" } ?: state))
    }

    @Test
    fun loadMoreAppendsTheNextPageAndStopsAfterAShortPage() {
        // Worked: the first discover query gets 20 posts, a full page against the limit of 20, so
        // hasMore stays true; the second gets 3, a short page.
        pageSizes = mutableListOf(20, 3)
        val model = viewModel()
        // Also waits for discoverLoading to clear, so the first load has finished before loadMore
        // is called.
        model.awaitDiscover { it.feeds.size == 20 && it.hasMore && !model.discoverLoading }

        model.loadMore("discover")
        // 20 + 3 = 23 posts, with the second page appended after the first.
        val state = model.awaitDiscover { it.feeds.size == 23 && !model.discoverLoading }
        assertEquals(false, state.hasMore)
        // Exactly two pages were built, so loadMore sent a single query.
        assertEquals(2, pagesServed)

        // A short page was the last one: asking again sends nothing.
        model.loadMore("discover")
        shadowOf(Looper.getMainLooper()).idle()
        // Gives any further request time to reach the server before the count is checked again.
        Thread.sleep(200)
        assertEquals(2, pagesServed)
    }

    @Test
    fun aGuessOnAnAnonymousPostShowsOnItsCardAndIsCounted() {
        val model = viewModel()
        model.awaitDiscover { it.feeds.isNotEmpty() }

        // Records u9 as a correct guess on f1 in the discover tab.
        model.onSpeculationResult("f1", "discover", UserSpeculation(FeedUser("u9", "bo"), isCorrect = true))

        val feed = (model.discoverState.value as FeedLoaded).feeds.first { it.id == "f1" }
        assertEquals("bo", feed.userSpeculation?.guessedUser?.username)
        assertEquals(true, feed.userSpeculation?.isCorrect)
        // The test expects a count of 1 after this single guess.
        assertEquals(1, feed.speculationCount)
    }

    /**
     * The reporter's three lambdas throw if called, so the test fails if tracking reaches them.
     * The repository gets its own owner scope over fresh storage.
     */
    private fun tracker(): FeedViewTracker {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val reporter = ActiveMinuteReporter(
            RewardsV2Repository(JsonApi.create(RewardsV2Api::class.java)),
            { error("not used") }, { error("not used") }, { error("not used") }, scope,
        )
        return FeedViewTracker(feedRepository(OwnerScope(AccountRosterStore(StorageManager(context)))), reporter)
    }

    @Test
    fun aPostSeenForHalfItsHeightIsReportedWhenTheListLeavesAndOneBarelySeenIsNot() {
        val tracker = tracker()

        // 0.8 of f1 is visible, against only 0.2 of f2.
        tracker.onVisibilityChanged("discover", mapOf("f1" to 0.8f, "f2" to 0.2f))
        // Flushing with both ids as leaving sends the impressions, and only f1 was seen enough to
        // be included.
        tracker.flush(setOf("f1", "f2"))

        // Waits up to 10 seconds for the impressions request; null here means nothing was sent.
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertTrue("request: ${request?.path}", request?.path.orEmpty().endsWith("/discover/impressions"))
        val body = request?.body?.readUtf8().orEmpty()
        assertTrue(body, body.contains("\"feed_id\":\"f1\""))
        // The body doubles as the failure message, so a failed check prints what was sent.
        assertTrue(body, !body.contains("f2"))
    }

    @Test
    fun anotherTabsVisibilityLeavesThisTabsViewSessionsRunning() {
        val tracker = tracker()

        // Only 0.3 of f1 is visible on discover.
        tracker.onVisibilityChanged("discover", mapOf("f1" to 0.3f))
        tracker.onVisibilityChanged("following", mapOf("g1" to 0.8f))
        // forceImpression counts f1 no matter how little of it showed.
        tracker.forceImpression("f1")
        // Only g1 leaves, yet the single request is expected to carry both posts, showing that the
        // following tab's update did not end f1's session on discover.
        tracker.flush(setOf("g1"))

        val body = server.takeRequest(10, TimeUnit.SECONDS)?.body?.readUtf8().orEmpty()
        assertTrue(body, body.contains("\"feed_id\":\"f1\"") && body.contains("\"feed_id\":\"g1\""))
    }

    @Test
    fun aHiddenPostIsMarkedAndArchivedOrDeletedPostsLeaveTheFeed() {
        // Answers for the three actions; the hide key keeps its query string.
        rest["POST feed/feeds/f1/hide/?hidden=true"] = "{}"
        rest["POST feed/feeds/f1/archive/"] = """{"is_archived":true}"""
        rest["DELETE feed/feeds/f0/"] = "{}"
        val model = viewModel()
        // Both posts of the fixed page, f1 and r1, are loaded.
        model.awaitDiscover { it.feeds.size == 2 }

        model.hideFeed("f1")
        // The post is already marked hidden in state when hideFeed returns, before the hide
        // request is awaited, and it stays in the list.
        assertEquals(true, (model.discoverState.value as FeedLoaded).feeds.first { it.id == "f1" }.isHidden)
        waitUntil { "POST feed/feeds/f1/hide/?hidden=true" in restCalls }

        model.archiveFeed("f1")
        // Archiving removes f1 and leaves r1.
        model.awaitDiscover { state -> state.feeds.none { it.id == "f1" } }
        waitUntil { "POST feed/feeds/f1/archive/" in restCalls }
        model.permanentlyDeleteFeed("f0")
        // Deleting f0, the parent of the repost r1, is expected to empty the list, so the repost
        // leaves along with its original.
        model.awaitDiscover { it.feeds.isEmpty() }
        // Each action reached the server exactly once, in the order the actions were taken.
        assertEquals(listOf("POST feed/feeds/f1/hide/?hidden=true", "POST feed/feeds/f1/archive/", "DELETE feed/feeds/f0/"), restCalls)
    }

    @Test
    fun aPostDeletedForGoodLeavesTheSearchResults() {
        // Two search results and no next page.
        rest["GET feed/feeds/search/?q=bay&limit=10"] = """{"results":[{"id":"s1","content":"the bay"},{"id":"s2","content":"bay light"}],"pagination":{"count":2,"has_next":false}}"""
        rest["DELETE feed/feeds/s1/"] = "{}"
        val model = viewModel()
        // refresh = true starts a fresh search for "bay" with no filter, and the REST key expects
        // it to ask for a limit of 10.
        model.loadSearchFeed("bay", refresh = true, filter = null)
        waitUntil { (model.searchFeeds.value as? FeedLoaded)?.feeds?.size == 2 }

        model.permanentlyDeleteFeed("s1")
        waitUntil { "DELETE feed/feeds/s1/" in restCalls }
        // Only s2 remains in the search state after the delete.
        waitUntil { (model.searchFeeds.value as? FeedLoaded)?.feeds?.map { it.id } == listOf("s2") }
    }
}
