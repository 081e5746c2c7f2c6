package live.vync.features.scheduled

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import live.vync.core.ComposeHostActivity
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.waitUntil
import live.vync.features.scheduled.api.ScheduledPostApi
import live.vync.features.scheduled.repository.ScheduledPostRepository
import live.vync.features.scheduled.screens.ScheduledPostsScreen
import live.vync.features.scheduled.viewmodel.ScheduledPostsViewModel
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

/** The scheduled-posts screen: posts are sorted into pending and recent, and a pending one is cancelled from its card's menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class ScheduledPostsScreenTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val posts = mutableListOf("p1" to "pending", "p2" to "publishing", "p3" to "published", "p4" to "failed", "p5" to "cancelled")

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty().removePrefix("/api/v1")
                val json = MockResponse().setHeader("Content-Type", "application/json")
                return when {
                    request.method == "DELETE" && path == "/feed/scheduled-posts/p1/" -> {
                        posts.removeAll { it.first == "p1" }
                        MockResponse().setResponseCode(204)
                    }
                    request.method == "GET" && path.startsWith("/feed/scheduled-posts/") -> json.setBody(
                        """{"results":[${posts.joinToString(",") { (id, status) -> """{"id":"$id","scheduled_at":"2026-12-20T10:00:00Z","status":"$status"}""" }}]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun postsAreSortedAndAPendingOneIsCancelledFromItsMenu() {
        val retrofit = testRetrofit()
        val model = ScheduledPostsViewModel(ScheduledPostRepository(retrofit.create(ScheduledPostApi::class.java)))
        compose.setContent { ScheduledPostsScreen(NavController(ApplicationProvider.getApplicationContext()), {}, model) }

        waitUntil { !model.state.value.isLoading && model.state.value.pending.isNotEmpty() }
        // A cancelled post is in neither list.
        assertEquals(listOf("p1", "p2"), model.state.value.pending.map { it.id })
        assertEquals(listOf("p3", "p4"), model.state.value.recent.map { it.id })

        // The menu of the pending post's card (the failed one is the other post that can still change).
        compose.onNode(hasClickAction() and hasParent(hasText("Pending"))).performClick()
        compose.onNodeWithText("Cancel").performClick()
        waitUntil { server.requestCount >= 3 && !model.state.value.isLoading }
        assertEquals(listOf("p2"), model.state.value.pending.map { it.id })
        assertEquals("DELETE", generateSequence { server.takeRequest() }.take(3).toList()[1].method)
    }
}
