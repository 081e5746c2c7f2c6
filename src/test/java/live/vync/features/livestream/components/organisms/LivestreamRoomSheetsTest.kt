package live.vync.features.livestream.components.organisms

import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.util.concurrent.Executors
import live.vync.core.network.testRetrofit
import okhttp3.OkHttpClient
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.cylara.api.CylaRaApi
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
import live.vync.features.cylara.repository.CylaRaRepository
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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The livestream's viewers and settings sheets: the host removes a viewer and lets a removed one back; a viewer reports the
 * stream; in a panel room a viewer raises their hand.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so that the sheets' rows are on it to be tapped.
@Config(sdk = [35], application = GiftTestApp::class, qualifiers = "w411dp-h1000dp")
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
    private fun viewModel(hostId: String, panel: Boolean = false, answersOnLooperThreads: Boolean = false): LivestreamViewModel {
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
                    path.contains("/kicked_users/") ->
                        MockResponse().setBody("""{"count":1,"kicked_users":[{"user_id":"u-7","username":"vic","is_in_cooldown":true}]}""")
                    path.endsWith("/liverooms/hand-raises/") -> MockResponse().setBody(
                        """{"id":"h-1","room":"room-9","room_id":"room-9","status":"pending","raised_at":"2026-01-01T10:00:00Z"}"""
                    )
                    path.endsWith("/kick/") || path.endsWith("/unkick/") || path.endsWith("/report/") ->
                        MockResponse().setResponseCode(204)
                    else -> roomServer.dispatch(request)
                }
            }
        }
        db = Room.inMemoryDatabaseBuilder(app, VyncDatabase::class.java).allowMainThreadQueries().build()
        // The removed-people sheet toasts where the room call's answer resumes it, which under the test's effect
        // dispatcher is the HTTP client's thread: those threads get a looper, as the app's main thread has.
        if (!answersOnLooperThreads) return livestreamViewModel(db, scope)
        val threads = Executors.newCachedThreadPool { task -> Thread { Looper.prepare(); task.run() } }
        val client = OkHttpClient.Builder().dispatcher(okhttp3.Dispatcher(threads)).build()
        val api = testRetrofit().newBuilder().client(client).build().create(CylaRaApi::class.java)
        return livestreamViewModel(db, scope, cylaRaRepository = CylaRaRepository(api))
    }

    private fun call(suffix: String): RecordedRequest {
        while (true) {
            val request = app.server.takeRequest(10, TimeUnit.SECONDS) ?: error("no call to $suffix was made")
            if (request.path.orEmpty().substringBefore('?').endsWith(suffix)) return request
        }
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun open(model: LivestreamViewModel, role: Boolean) {
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            model.hostId.value != null && model.isHost.value == role
        }
    }

    @Test
    fun theHostRemovesAViewer() {
        val model = viewModel(hostId = "me")
        open(model, role = true)

        compose.onNodeWithContentDescription("Viewers").performClick()
        waitForText("vic")
        compose.onNodeWithText("⋯").performClick()
        waitForText("Remove viewer")
        compose.onNodeWithText("Remove viewer").performClick()
        waitForText("KICK")
        compose.onNodeWithText("KICK").performClick()
        assertEquals("POST", call("/liverooms/participants/p-7/kick/").method)
    }

    @Test
    fun theHostLetsARemovedViewerBack() {
        val model = viewModel(hostId = "me", answersOnLooperThreads = true)
        open(model, role = true)

        // The settings sheet's People row lists who was removed; Allow lets them back.
        compose.onNodeWithContentDescription("Settings").performClick()
        waitForText("People")
        compose.onNodeWithText("People").performScrollTo().performClick()
        waitForText("vic")
        compose.onNodeWithTag("removed_people_allow").performClick()
        val unkick = call("/liverooms/participants/unkick/").body.readUtf8()
        assertTrue(unkick, unkick.contains("\"u-7\"") && unkick.contains("\"room-9\""))
    }

    @Test
    fun aViewerReportsTheStream() {
        val model = viewModel(hostId = "host-1")
        open(model, role = false)

        compose.onNodeWithContentDescription("Settings").performClick()
        waitForText("Report")
        compose.onNodeWithText("Report").performClick()
        waitForText("Harassment or bullying")
        compose.onNodeWithText("Harassment or bullying").performClick()
        waitForText("Submit report")
        compose.onNodeWithText("Submit report").performClick()
        // The report names the room, with its host as the category.
        val report = call("/auth/users/room-9/report/").body.readUtf8()
        assertTrue(report, report.contains("host-1"))
        waitForText("Thanks, your report was sent.")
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
