package live.vync.features.home

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.home.screens.FeedActivityScreen
import live.vync.features.home.viewmodel.FeedActivityViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The route feed_activity/{feedId}?tab=... shows the post's likes: its likers load in the Likes tab, and a row's Follow follows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedActivityScreenTest {
    @get:Rule(order = 0) val hostActivity = ComposeHostActivity()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val server = MockWebServer()
    private lateinit var db: VyncDatabase
    private val scope = CoroutineScope(SupervisorJob())
    private val queries = mutableListOf<String>()
    private val follows = mutableListOf<String>()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    request.path == "/graphql/" && body.contains("GetFeedLikes") -> {
                        synchronized(queries) { queries += body }
                        json.setBody("""{"data":{"feedLikes":{"results":[{"id":"u2","username":"bo","fullName":"Bo Chan","avatarUrl":null,
                            "isVerified":false,"isFollowed":false,"isPrivate":false,"bio":null,"verificationBadges":[]}],"nextCursor":null,"hasMore":false}}}""")
                    }
                    request.method == "POST" && request.path!!.contains("follow") -> {
                        synchronized(follows) { follows += body }
                        json.setBody("""{"status":"following"}""")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theLikesTabListsThePostsLikersAndFollowsOne() {
        val accounts = TestAccounts(db, scope)
        val model = FeedActivityViewModel(accounts.feeds(), accounts.auth(), accounts.profiles())
        compose.setContent { FeedActivityScreen("f1", 0, listOf(3, 1, 0), onBack = {}, onUserClick = {}, viewModel = model) }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bo Chan").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Likes 3").assertExists()
        assertTrue(queries.single(), queries.single().contains("\"feedId\":\"f1\""))
        compose.onNodeWithText("Follow").performClick()
        compose.waitUntil(10_000) { synchronized(follows) { follows.isNotEmpty() } }
        assertEquals(1, follows.size)
    }
}
