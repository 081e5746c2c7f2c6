/*
 * Shows ModeratorPermissionsScreen for a group and checks which permission changes reach the
 * server. The first enqueued answer is the group, with the viewer allowed to edit permissions and
 * can_ban off. The second answers the change. ModeratorPermissionsSaver runs its work on a
 * test-owned scope, which tearDown cancels before closing the database. The test waits on the
 * screen for the Ban label, toggles two permissions and then checks the second recorded request.
 */
package live.vync.features.messaging.screens

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.moderation.ModeratorPermissionsSaver
import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel
import live.vync.core.session.UserSessionService
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A group owner's moderator permissions: the screen lists the group's switches, and a change to one of them goes to the server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ModeratorPermissionsScreenTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    /**
     * Handed to the saver for its background work. SupervisorJob keeps one failed child from
     * cancelling the rest.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var db: VyncDatabase

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        FakeAndroidKeyStore.install()
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Cancelled first so that no pending save touches the database after it is closed.
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun onlyAShownPermissionIsSent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val repository = TestAccounts(db).messaging()
        val saver = ModeratorPermissionsSaver(repository, scope, UserSessionService())
        val viewModel = ModeratorPermissionsViewModel(repository, saver)
        // The group load: can_edit_permissions lets the viewer change switches, and can_ban starts
        // as false.
        server.enqueue(
            MockResponse().setBody(
                """{"id":"g1","conversation_type":"group","viewer_permissions":{"can_edit_permissions":true},
                   "moderator_permissions":{"can_ban":false}}""",
            ),
        )
        // The answer to the PATCH, which turns can_ban on.
        server.enqueue(MockResponse().setBody("""{"can_ban":true}"""))
        compose.setContent { ModeratorPermissionsScreen("g1", onBack = {}, viewModel = viewModel) }
        // The Ban label appears only after the group load has been applied.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Ban").fetchSemanticsNodes().isNotEmpty() }

        // A group offers no mute switch, so only the ban change is sent.
        viewModel.toggle("g1", "can_mute", true)
        viewModel.toggle("g1", "can_ban", true)
        // Two requests means the load plus a single change. canBan true shows the PATCH answer was
        // applied.
        compose.waitUntil(10_000) { server.requestCount == 2 && viewModel.state.value.permissions.canBan }

        // Discards the group load request.
        server.takeRequest()
        val change = server.takeRequest()
        assertEquals("PATCH", change.method)
        // The mute toggle must not appear in the body of the request that was sent.
        assertEquals(false, change.body.readUtf8().contains("can_mute"))
        assertTrue(viewModel.state.value.permissions.canBan)
    }
}
