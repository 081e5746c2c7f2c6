/*
 * Renders HashtagFeedScreen for the tag "tea" with a FeedViewModel built by hand over an in-memory
 * database. It checks that the server's single post is shown and that tapping it reports the
 * thread route through the third lambda argument. The server lives in the companion object and is
 * started in @BeforeClass, together with the fake key store, so both are ready before the real
 * application starts. It is stopped once in @AfterClass, while the per-test database, scope and
 * ViewModelStore are released in tearDown.
 */
package live.vync.features.home.screens

import live.vync.core.waitUntil
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.NetworkMonitor
import live.vync.core.network.ServerAddress
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hashtag feed as its route opens it: the tag's posts come from the server, and a tapped post opens its thread.
 * The feed list takes its view tracker and player pool from the app's component, so the app itself runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HashtagFeedScreenTest {
    /**
     * At order 0 this rule wraps the compose rule, so it is in place first.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Holds the view model so that tearDown's clear() runs its onCleared, as happens when a
     * screen's owner goes away.
     */
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cleared before the scope is cancelled and the database closed, so the view model's
        // cleanup still runs against live objects.
        models.clear()
        scope.cancel()
        db.close()
    }

    @Test
    fun theTagsPostsShowAndATappedPostOpensItsThread() {
        val accounts = TestAccounts(db, scope)
        val feeds = accounts.feeds()
        // Built from the test's feeds and scope, with the database's feed DAO shared by the
        // interaction service.
        val model = FeedViewModel(feeds, FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope), accounts.auth(), NetworkMonitor(accounts.context, scope))
            .also { models.put("feed", it) }
        val opened = mutableListOf<String>()

        // Positional arguments: the tag first, then lambdas; the third lambda records the route a
        // tapped post opens, and the rest are no-ops.
        compose.setContent { HashtagFeedScreen("tea", {}, {}, { opened += it }, {}, {}, viewModel = model) }
        // Loading is asynchronous, so the test polls for the post's content before tapping.
        waitUntil { compose.onAllNodesWithText("Tea time").fetchSemanticsNodes().isNotEmpty() }

        // The tap lands on the author's full name from the post's user object; the expected route
        // is built from the post id h1.
        compose.onNodeWithText("Ana B").performClick()
        assertEquals(listOf("comments/h1"), opened)
    }

    companion object {
        /**
         * Static, so it exists before the application starts and is shared by every test in the
         * class.
         */
        private val server = MockWebServer()

        // The application starts before each test: its stored session needs the key store, and its clients are
        // pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            server.dispatcher = object : Dispatcher() {
                // Matches the full path including the query, so another tag or a page size other
                // than limit=10 gets a 404.
                override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                    "/api/v1/feed/feeds/hashtags/?hashtag=tea&limit=10" -> MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"results":[{"id":"h1","type":"post","content":"Tea time","user":{"id":"u1","username":"ana","full_name":"Ana B"}}],
                        "pagination":{"count":1,"has_next":false}}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
            FakeAndroidKeyStore.install()
            server.start()
            // Set once for the whole class and cleared in afterTheApp.
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
