package live.vync.features.explore

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.network.ServerAddress
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the home feed's trending rooms "See all" opens Explore, with its For you and Live tabs. */
@RunWith(RobolectricTestRunner::class)
class ExploreRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun signedIn() { StorageManager(context).saveEncryptedString("access_token", "token-1") }

    @After fun signedOut() { StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN) }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun trendingRoomsSeeAllOpensExplore() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Trending rooms")
            compose.onNodeWithText("See all").performClick()
            waitFor("For you")
            compose.onNodeWithText("Live").assertExists()
        }
    }

    companion object {
        private val server = MockWebServer()
        private const val USER = """{"id":"u1","username":"ana","fullName":"Ana B","avatarUrl":null,"isFollowed":true}"""

        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val json = MockResponse().setHeader("Content-Type", "application/json")
                    return when {
                        request.path!!.startsWith("/api/v1/liverooms/rooms/trending/") -> json.setBody(
                            """{"count":1,"results":[{"id":"r1","title":"Night talk","status":"live","created_at":"2026-01-01T10:00:00Z"}]}""")
                        request.path == "/query" && request.body.clone().readUtf8().contains("iscovery") -> json.setBody(
                            """{"data":{"discoveryFeed":{"results":[{"__typename":"Feed","id":"f1","type":"post","content":"hello","user":$USER}],
                            "pagination":{"limit":20}}}}""")
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun clearServer() {
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
