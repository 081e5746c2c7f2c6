/*
 * Drives the follow-list Compose screen over a real FollowViewModel and profile repository, with
 * an in-memory Room database and a MockWebServer dispatcher answering the backend calls. setUp
 * installs the fake keystore, routes requests by path or by GraphQL operation name, starts the
 * server and points the server-address property at it before any model is built. tearDown undoes
 * these steps in reverse. The single test loads the following tab, unfollows through its button,
 * and checks both the recorded request and the user-tap callback.
 */
package live.vync.features.profile.screens

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.profile.viewmodel.FollowViewModel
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

/**
 * The follow-list screen on its view model and the profile repository, against a server on
 * localhost named by the server-address setting: the following tab, unfollowing from it, and a tap
 * on a user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FollowScreenTest {
    /**
     * JUnit applies a lower-order rule around a higher-order one, so this rule wraps the compose
     * rule.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val server = MockWebServer()
    private val scope = CoroutineScope(SupervisorJob())
    private val models = ViewModelStore()
    private lateinit var db: VyncDatabase
    /**
     * Synchronized because the dispatcher appends from the server's thread while the test thread
     * reads the list.
     */
    private val sent = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8()
                val json = when {
                    // Each relationship call is recorded as the path after relationships/ joined
                    // with the raw body, for example unfollow/ followed by {"user_id":"u3"}.
                    // GraphQL queries are told apart by the operation name found in the body.
                    request.path!!.contains("auth/relationships/") -> { sent += request.path!!.substringAfter("relationships/") + body; """{"status":"ok"}""" }
                    "UserFollowing" in body -> """{"data":{"userFollowing":{"results":[{"id":"u3","username":"cy","fullName":"Cy C","isFollowed":true}],"nextCursor":null,"hasMore":false}}}"""
                    "UserFollowers" in body -> """{"data":{"userFollowers":{"results":[],"nextCursor":null,"hasMore":false}}}"""
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
        server.start()
        // The repositories find the server through this property, so it is set before any view
        // model is built.
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), VyncDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        // Clearing the store ends the model's viewModelScope work first; then the scope is
        // cancelled, and only after that is the database closed.
        models.clear()
        scope.cancel()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun theFollowingTabUnfollowsAUserAndATapOpensTheirProfile() {
        // initialTab 1 matches the following tab this test works on.
        val args = mapOf("userId" to "u1", "username" to "ana", "initialTab" to 1)
        val model = FollowViewModel(TestAccounts(db, scope).profiles(), SavedStateHandle(args))
        models.put("follow", model)
        // Collects the ids that the user-tap callback receives, checked at the end of the test.
        val opened = mutableListOf<String>()
        compose.setContent { FollowScreen("u1", "ana", 0, 1, {}, { opened += it }, 1, model) }

        // Waits until the following answer, whose only user is Cy C, has been rendered.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Cy C")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Following 1").assertExists()
        // hasText matches the whole text by default, so the tab labelled "Following 1" is not
        // picked; the clickable "Following" node is the button shown for a followed user.
        compose.onNode(hasText("Following") and hasClickAction()).performClick()
        // The button text turning to "Follow" is the sign that the unfollow has completed.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Follow")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("unfollow/" + """{"user_id":"u3"}"""), sent.toList())

        compose.onNodeWithText("Cy C").performClick()
        // The row tap passes the user id, not the name, to the callback.
        assertEquals(listOf("u3"), opened)
    }
}
