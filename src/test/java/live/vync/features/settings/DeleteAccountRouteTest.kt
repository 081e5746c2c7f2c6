package live.vync.features.settings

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
import androidx.compose.ui.test.performScrollTo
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

/** From the app's start: Account center's "Password security" opens its screen, whose Delete row deletes the account after its confirmation. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountRouteTest {
    @get:Rule val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<Context>()

    @Before fun signedIn() { StorageManager(context).saveEncryptedString("access_token", "token-1") }

    @After fun signedOut() { StorageManager(context).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN) }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun passwordSecurityOpensDeleteAccountWhichSendsTheRequest() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("profile").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Account center")
            compose.onNodeWithText("Account center").performClick()
            waitFor("Password security")
            compose.onNode(hasText("Password security") and hasClickAction()).performClick()
            waitFor("Delete account")
            compose.onNode(hasText("Delete account") and hasClickAction()).performClick()

            waitFor("Reason")
            compose.onNode(hasSetTextAction() and hasText("Reason")).performTextInput("leaving")
            compose.onNode(hasSetTextAction() and hasText("Password")).performTextInput("pw")
            compose.onNode(hasText("Delete account") and hasClickAction()).performScrollTo().performClick()
            waitFor("Your account deletion request was received.")
            val body = synchronized(deleted) { deleted.single() }
            assertTrue(body, body.contains("\"reason\":\"leaving\"") && body.contains("\"password\":\"pw\""))
        }
    }

    companion object {
        private val server = MockWebServer()
        private val deleted = mutableListOf<String>()

        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.method == "DELETE" && request.path!!.endsWith("/auth/users/delete_my_account/")) {
                        synchronized(deleted) { deleted += request.body.readUtf8() }
                        MockResponse().setResponseCode(204)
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
