package live.vync.features.communities

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: the communities tab's Create opens the name step, and the four steps make a community. */
@RunWith(RobolectricTestRunner::class)
class CreateCommunityRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun signedIn() { StorageManager(context).saveEncryptedString("access_token", "token-1") }

    @After fun signedOut() { StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN) }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun createOpensTheNameStepAndTheFourStepsMakeTheCommunity() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("communities").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("communities").performClick()
            waitFor("Discover communities")
            compose.onNode(hasText("Community") and hasClickAction()).performClick()

            waitFor("What's your community called?")
            compose.onNode(hasSetTextAction()).performTextInput("Book Club")
            compose.onNodeWithText("Next").performClick()
            waitFor("Describe your community")
            compose.onNode(hasSetTextAction()).performTextInput("Readers")
            compose.onNodeWithText("Next").performClick()
            waitFor("Community details")
            compose.onNode(hasText("Community") and hasClickAction()).performClick()

            waitFor("Skip")
            compose.onNodeWithText("Skip").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Skip").fetchSemanticsNodes().isEmpty() }
            val body = synchronized(created) { created.single() }
            assertTrue(body, body.contains("\"name\":\"Book Club\"") && body.contains("\"description\":\"Readers\""))
        }
    }

    companion object {
        private val server = MockWebServer()
        private val created = mutableListOf<String>()

        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.method == "POST" && request.path!!.endsWith("/community/communities/")) {
                        synchronized(created) { created += request.body.readUtf8() }
                        MockResponse().setResponseCode(201).setHeader("Content-Type", "application/json").setBody("""{"id":"c9","name":"Book Club"}""")
                    } else MockResponse().setResponseCode(404)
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
