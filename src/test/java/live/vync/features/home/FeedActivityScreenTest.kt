package live.vync.features.home

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.AppServer
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.features.home.screens.FeedActivityScreen
import live.vync.features.home.viewmodel.FeedActivityViewModel
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The route feed_activity/{feedId}?tab=... shows the post's likes: its Likes tab lists who liked it, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedActivityScreenTest {
    @get:Rule(order = 0) val hostActivity = ComposeHostActivity()
    @get:Rule(order = 1) val compose = createComposeRule()

    private lateinit var db: VyncDatabase
    private val scope = CoroutineScope(SupervisorJob())

    @Before
    fun setUp() {
        AppServer.start()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        scope.cancel()
        db.close()
        AppServer.stop()
    }

    @Test
    fun theLikesTabListsWhoLikedThePost() {
        val ann = AppServer.register("ann@example.com", "Ann Poster")
        val bo = AppServer.register("bo@example.com", "Bo Chan")
        val post = ann.post("feed/feeds/", mapOf("content" to "hello"))["id"] as String
        bo.post("feed/feeds/$post/like", emptyMap<String, Any>())

        val accounts = TestAccounts(db, scope)
        val model = FeedActivityViewModel(accounts.feeds(), accounts.auth(), accounts.profiles())
        compose.setContent { FeedActivityScreen(post, 0, listOf(1, 0, 0), onBack = {}, onUserClick = {}, viewModel = model) }

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bo Chan").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Likes 1").assertExists()
    }
}
