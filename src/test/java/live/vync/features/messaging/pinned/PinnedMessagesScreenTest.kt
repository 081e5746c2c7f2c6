/*
 * Renders PinnedMessagesScreen against a mock server that answers only the pinned-messages call,
 * then taps the listed pin. The dispatcher is installed before the server starts, and every other
 * path gets a 404. The host activity rule runs outside the compose rule, as their order values
 * set. The callback passed as onMessageClick records the ids handed back, which shows that the
 * message id, not the pin id, reaches the chat.
 */
package live.vync.features.messaging.pinned

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import live.social.features.messaging.models.ConversationType
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.service.PinnedMessageService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat's pinned list shows the server's pins, and tapping one hands its message id back to the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PinnedMessagesScreenTest {
    /**
     * With order 0 this rule wraps the compose rule, so it is set up before it and torn down after
     * it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Matched by suffix, so any query string or prefix on the path still works. The one
            // pin has id p1 and message id m1.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path.orEmpty().endsWith("pinned-messages") ->
                    MockResponse().setBody("""{"results":[{"id":"p1","message_id":"m1","content":"Meet at noon"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Directs the repository's requests to the mock server. It is cleared in tearDown.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aTappedPinOpensItsMessageInTheChat() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = TestAccounts(db).messaging()
        // Collects every id passed to onMessageClick, so a double call would show up in the
        // assertion.
        val opened = mutableListOf<String>()
        compose.setContent {
            PinnedMessagesScreen(
                conversationId = "c1",
                conversationType = ConversationType.INDIVIDUAL,
                onBack = {},
                onMessageClick = { opened += it },
                viewModel = PinnedViewModel(repository, PinnedMessageService()),
            )
        }
        // The onAllNodes query returns an empty list while loading, where onNodeWithText would
        // throw, so it can be polled for up to 10 s.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Meet at noon").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Meet at noon").performClick()
        // Expects exactly one id, and it must be the pin's message_id m1 rather than its own id
        // p1.
        assertEquals(listOf("m1"), opened)
    }
}
