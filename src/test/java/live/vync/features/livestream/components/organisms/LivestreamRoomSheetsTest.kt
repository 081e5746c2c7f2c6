package live.vync.features.livestream.components.organisms

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.livestream.api.LivestreamApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.gift.GiftEntryPoint
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager_Factory
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In a panel room a viewer raises their hand from the livestream screen's composer row. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = GiftTestApp::class)
class LivestreamRoomSheetsTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GiftTestApp>()
    private val scope = CoroutineScope(SupervisorJob())
    private lateinit var db: VyncDatabase

    @After
    fun tearDown() {
        scope.cancel()
        if (::db.isInitialized) db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        app.server.shutdown()
    }

    /** The screen's view model, in room-9 hosted by [hostId] (a panel room when [panel]), as the signed-in user "me". */
    private fun viewModel(hostId: String, panel: Boolean = false): LivestreamViewModel {
        FakeAndroidKeyStore.install()
        (app.generatedComponent() as GiftEntryPoint).giftCatalog()
        val roomServer = app.server.dispatcher
        app.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                return when {
                    path.endsWith("/liverooms/rooms/room-9/") ->
                        MockResponse().setBody("""{"id":"room-9","created_by":{"id":"$hostId"},"is_panel":$panel}""")
                    path.contains("/liverooms/rooms/room-9/participants/") -> MockResponse().setBody(
                        """{"participants":[{"id":"p-1","user":{"id":"$hostId","username":"host"},"role":"host"},
                        {"id":"p-7","user":{"id":"u-7","username":"vic"},"role":"audience"}]}"""
                    )
                    path.endsWith("/liverooms/hand-raises/") -> MockResponse().setBody(
                        """{"id":"h-1","room":"room-9","room_id":"room-9","status":"pending","raised_at":"2026-01-01T10:00:00Z"}"""
                    )
                    else -> roomServer.dispatch(request)
                }
            }
        }
        db = Room.inMemoryDatabaseBuilder(app, VyncDatabase::class.java).allowMainThreadQueries().build()
        return livestreamViewModel(db, scope)
    }

    private fun call(suffix: String): RecordedRequest {
        while (true) {
            val request = app.server.takeRequest(10, TimeUnit.SECONDS) ?: error("no call to $suffix was made")
            if (request.path.orEmpty().substringBefore('?').endsWith(suffix)) return request
        }
    }

    private fun open(model: LivestreamViewModel, role: Boolean) {
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            model.hostId.value != null && model.isHost.value == role
        }
    }

    @Test
    fun aViewerRaisesTheirHandInAPanelRoom() {
        val model = viewModel(hostId = "host-1", panel = true)
        open(model, role = false)

        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Raise hand").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Raise hand").performClick()
        assertEquals("""{"room_id":"room-9"}""", call("/liverooms/hand-raises/").body.readUtf8())
        // The raised hand shows in place of the button.
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Hand raised").fetchSemanticsNodes().isNotEmpty() }
    }
}
