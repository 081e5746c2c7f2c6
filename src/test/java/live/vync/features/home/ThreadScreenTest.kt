/*
 * Renders ThreadScreen, alone or inside a small NavHost, over a FeedViewViewModel whose comment
 * calls go to a MockWebServer. setUp installs a dispatcher that serves one comment, c1, its empty
 * replies and a reply answer, then starts the server, points the server-address property at it and
 * opens a Room database held in memory; tearDown undoes these steps in reverse. viewModel() builds
 * the model's repositories from a TestAccounts helper over that database and scope. Tests check
 * both the request the screen sends and what it shows, using the compose rule.
 */
package live.vync.features.home

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.storage.RevealSeenStore
import live.vync.features.home.api.CommentApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.repository.CommentRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.service.FeedInteractionService
import live.vync.features.home.viewmodel.FeedViewViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.mention.EmptyMentionSuggester
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import live.vync.features.home.screens.ThreadScreen
import org.junit.Rule
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A comment's thread as the program shows it: the comment comes from a server on localhost that the
 * server-address setting names, a reply is sent under it, and its author's pill opens the profile
 * route that the app's navigation has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ThreadScreenTest {
    /**
     * Order 0 makes this the outer rule, so the host activity is set up before the compose rule at
     * order 1 and taken down after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase
    /**
     * Read by the dispatcher at the time of each request, so a test that changes it before
     * building the model changes what c1 says.
     */
    private var firstThought = "first thought"

    private fun comment(id: String, content: String) =
        """{"id":"$id","feed":"f1","user":"u1","user_name":"Ana Lee","content":"$content","created_at":"2024-05-01T10:00:00Z"}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    // Serves c1 by its own path and as the single entry of f1's list; its replies
                    // are empty.
                    path.startsWith("/feed/comments/c1/") -> json.setBody(comment("c1", firstThought))
                    path.startsWith("/feed/comments/?feed=f1") -> json.setBody("""{"results":[${comment("c1", firstThought)}],"next":null}""")
                    path.startsWith("/feed/comments/?parent=c1") -> json.setBody("""{"results":[],"next":null}""")
                    // Any comment POST is answered with c2 authored by the same user as c1.
                    path == "/feed/comments/" && request.method == "POST" -> json.setBody(comment("c2", "me too"))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        FakeAndroidKeyStore.install()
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

    private fun viewModel(): FeedViewViewModel {
        // The helper is built over this test's database and scope, so tearDown's cancel and close
        // also end its work.
        val accounts = TestAccounts(db, scope)
        val feeds = accounts.feeds()
        return FeedViewViewModel(
            feeds,
            CommentRepository(accounts.retrofit.create(CommentApi::class.java), db.commentDao(), accounts.ownerScope),
            FeedInteractionService(feeds, db.feedDao(), accounts.ownerScope),
            MediaRepository(accounts.retrofit.create(MediaApi::class.java), accounts.context) { null },
            RevealSeenStore(accounts.context),
            EmptyMentionSuggester.INSTANCE,
            accounts.auth(),
        )
    }

    @Test
    fun aReplyIsSentUnderTheThreadsCommentAndTheAuthorOpensTheirProfile() {
        val model = viewModel()
        compose.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "thread") {
                composable("thread") { ThreadScreen("f1", "c1", nav, model) }
                // Stands in for the profile screen and shows the id it was opened with, so the
                // test can read what the pill navigated with.
                composable("user_profile/{userId}") { Text("profile of " + it.arguments?.getString("userId")) }
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("first thought").fetchSemanticsNodes().isNotEmpty() }

        compose.onNode(hasSetTextAction()).performTextInput("me too")
        compose.onNodeWithContentDescription("Send").performClick()
        // Consumes the recorded requests in order, skipping the GETs, until the first POST; if
        // none comes within 5 seconds takeRequest returns null, the sequence ends and first()
        // throws.
        val sent = generateSequence { server.takeRequest(5, TimeUnit.SECONDS) }.first { it.method == "POST" }
        val body = Json.parseToJsonElement(sent.body.readUtf8()).jsonObject
        assertEquals("f1", body["feed"]!!.jsonPrimitive.content)
        assertEquals("c1", body["parent"]!!.jsonPrimitive.content)
        assertEquals("me too", body["content"]!!.jsonPrimitive.content)

        // The sent reply (hers too) may already be listed under the comment: the comment's own name is the first.
        compose.onAllNodesWithText("Ana Lee").onFirst().performClick()
        // Getting here shows the pill navigated to user_profile with c1's user, u1.
        compose.onNodeWithText("profile of u1").assertExists()
    }

    @Test
    fun aShortCommentOfTwelveLinesOffersShowMore() {
        firstThought = (1..12).joinToString("\\n") { "line $it" }
        val model = viewModel()
        compose.setContent { ThreadScreen("f1", "c1", rememberNavController(), model) }
        // Waits on the last line, by substring, as the twelve lines can show inside a single text
        // node.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("line 12", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // Tapping Show more switches the button to Show less.
        compose.onNodeWithText("Show more").performClick()
        compose.onNodeWithText("Show less").assertExists()
    }
}
