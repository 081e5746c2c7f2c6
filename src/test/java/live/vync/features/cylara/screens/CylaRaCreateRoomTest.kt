package live.vync.features.cylara.screens

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.hashtag.nav.RoomRoutes
import java.util.concurrent.CopyOnWriteArrayList
import live.social.VyncApplication
import live.social.features.cylara.CylaRaDraft
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.features.main.navigation.buildRoutes
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Start now in the composer opens the new room's route: the room is created, then joined as its host. */
@RunWith(RobolectricTestRunner::class)
class CylaRaCreateRoomTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun startingARoomCreatesItThenJoinsUpToTheMediaServer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is VyncApplication)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val draft = CylaRaDraft("Night talk", null, null, false, true, true, "AUDIO_ONLY")
        compose.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "start") {
                composable("start") {}
                buildRoutes(navController, this)
            }
            androidx.compose.runtime.LaunchedEffect(Unit) { navController.navigate(RoomRoutes.cylaRaUrl(draft)) }
        }

        // No media server answers here, so the join stops after the server's steps and says so.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("No media server for room r7").fetchSemanticsNodes().isNotEmpty() }
        val paths = requests.map { "${it.method} ${it.path}" }.filter { "/liverooms/" in it }
        assertEquals(
            listOf(
                "POST /api/v1/liverooms/rooms/", "POST /api/v1/liverooms/schedule/", "POST /api/v1/liverooms/participants/",
                "GET /api/v1/liverooms/participants/p1/connection_token/", "GET /api/v1/liverooms/rooms/r7/livekit_info/",
            ),
            paths,
        )
        val create = requests.first { it.path == "/api/v1/liverooms/rooms/" }.body.readUtf8()
        assertTrue(create, "\"title\":\"Night talk\"" in create && "\"format\":\"AUDIO_ONLY\"" in create)
    }

    companion object {
        private val server = MockWebServer()
        private val requests = CopyOnWriteArrayList<RecordedRequest>()

        // The application starts before each test with its clients pointed at this server.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    requests += request
                    return when (request.path) {
                        "/api/v1/liverooms/rooms/" -> MockResponse().setBody("""{"id":"r7"}""")
                        "/api/v1/liverooms/schedule/" -> MockResponse().setBody("""{"id":"s1","room_id":"r7"}""")
                        "/api/v1/liverooms/participants/" -> MockResponse().setBody("""{"id":"p1","assigned_role":"HOST"}""")
                        "/api/v1/liverooms/participants/p1/connection_token/" -> MockResponse().setBody("""{"token":"t1"}""")
                        "/api/v1/liverooms/rooms/r7/livekit_info/" -> MockResponse().setBody("{}")
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun afterTheApp() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
