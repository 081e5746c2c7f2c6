/*
 * Renders ShortsCommentsSheet for clip f1 over a FeedViewViewModel built from TestAccounts, an
 * in-memory Room database and a MockWebServer that answers by path. The clip and its comments come
 * from separate requests. The test therefore steps the Compose clock until both the title count
 * and a comment show.
 */
package live.vync.features.video

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
import org.junit.After
import org.junit.Before
import org.junit.Rule
import live.vync.features.video.components.ShortsCommentsSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shorts comments sheet over a clip: its comments come from the server the setting names. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ShortsCommentsSheetTest {
    /**
     * Order 0 makes this rule wrap the compose rule, so it starts first and ends last.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failed child from cancelling the rest. The scope is cancelled in
     * tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    /**
     * Comment JSON whose content is "c " plus the id, so c1 shows as "c c1".
     */
    private fun comment(id: String) =
        """{"id":"$id","feed":"f1","user":"u1","content":"c $id","likes_count":0,"has_liked":false,"created_at":"2024-05-01T10:00:00Z"}"""

    @Before
    fun setUp() {
        // Every request is answered by its path, whatever its order or number. The /api/v1 prefix
        // is stripped so paths match with or without it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    // The clip says it has 5 comments although the list returns two, so the title
                    // must use the clip's own count.
                    path.startsWith("/feed/feeds/f1/") -> json.setBody("""{"id":"f1","content":"the clip","comments":5}""")
                    // The path includes the query string, so feed=f1 must come first. next is
                    // null, so there is no further page.
                    path.startsWith("/feed/comments/?feed=f1") ->
                        json.setBody("""{"results":[${comment("c1")},${comment("c2")}],"next":null}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        FakeAndroidKeyStore.install()
        server.start()
        // Set before any account or Retrofit instance is created, and cleared in tearDown.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so its coroutines stop before the database they use closes.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    /**
     * Wires the model's repositories to the shared accounts, database and owner scope. The media
     * repository's lambda always answers null.
     */
    private fun viewModel(): FeedViewViewModel {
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
    fun theSheetListsTheClipsCommentsUnderItsCount() {
        val model = viewModel()
        compose.setContent { ShortsCommentsSheet("f1", onDismiss = {}, model = model) }
        val deadline = System.currentTimeMillis() + 10_000
        // The title shows the clip's own count once the clip is loaded; the comments come in their own call.
        fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        // Each round moves the Compose clock by 100 ms and sleeps so background network calls can
        // finish, giving up after 10 s of wall time. The asserts below then report whatever is
        // missing.
        while (!(shown("5 comments") && shown("c c1")) && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(20)
        }
        compose.onNodeWithText("5 comments").assertExists()
        compose.onNodeWithText("c c1").assertExists()
    }
}
