/*
 * Launches MainActivity under Robolectric with one MockWebServer for the whole class. The server's
 * dispatcher answers the update check with the advice kind held in `action` and returns 404 for
 * every other path. Each test sets `action`, launches the activity and waits up to ten seconds for
 * the prompt text. It then checks the nudge or the takeover and its buttons.
 */
package live.vync.core.appupdate

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.social.R
import live.vync.core.network.ServerAddress
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MainActivity checks for an update on resume and draws the server's advice over the app: a nudge or a takeover. */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptStartTest {
    /**
     * The rule starts no activity of its own; ActivityScenario launches MainActivity, and the rule
     * only finds and clicks nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun start(advice: String, check: () -> Unit) {
        // Written before launch, so the dispatcher uses this test's advice when the resumed
        // activity runs its check.
        action = advice
        // use closes the scenario after the check, so each test gets a new activity.
        ActivityScenario.launch(MainActivity::class.java).use { check() }
    }

    /**
     * Polls for up to 10,000 ms until at least one node shows the text, since the check is
     * answered only after resume.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aSoftUpdateShowsTheNudgeAndLaterHidesIt() = start("soft") {
        waitFor(context.getString(R.string.update_nudge_title, "3.0.0"))
        // The string is formatted with the 40 from days_behind.
        compose.onNodeWithText(context.getString(R.string.update_nudge_days_behind, 40)).assertExists()
        compose.onNodeWithText(context.getString(R.string.update_later)).performClick()
        // After Later is clicked, no node with the nudge title remains.
        compose.onAllNodesWithText(context.getString(R.string.update_nudge_title, "3.0.0")).assertCountEquals(0)
    }

    @Test
    fun aForcedUpdateShowsTheTakeoverWithTheReleaseNotes() = start("force") {
        waitFor(context.getString(R.string.update_takeover_title))
        // The release_notes value from the response is shown as written.
        compose.onNodeWithText("Faster feeds").assertExists()
        compose.onNodeWithText(context.getString(R.string.update_takeover_subtitle, "3.0.0")).assertExists()
        // Update opens the store listing the server named.
        compose.onNodeWithText(context.getString(R.string.update_action)).performClick()
        // Robolectric records activities started from the application on its shadow; this takes
        // the one the Update button started.
        val store = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=x", store.dataString)
    }

    companion object {
        /**
         * Volatile because the test thread writes it and MockWebServer's dispatch thread reads it.
         */
        @Volatile private var action = "soft"
        private val server = MockWebServer()

        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at this server, which answers only the update check.
        @JvmStatic @BeforeClass fun beforeTheApp() {
            FakeAndroidKeyStore.install()
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path.orEmpty().startsWith("/api/v1/app/update-check/")) {
                        MockResponse().setHeader("Content-Type", "application/json").setBody(
                            """{"action":"$action","latest_version":"3.0.0","store_url":"market://details?id=x",""" +
                                """"release_notes":"Faster feeds","days_behind":40}"""
                        )
                    } else {
                        // Other calls the app makes while starting get 404.
                        MockResponse().setResponseCode(404)
                    }
            }
            server.start()
            System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        }

        @JvmStatic @AfterClass fun clearServer() {
            // Runs once after all tests in the class.
            System.clearProperty(ServerAddress.PROPERTY)
            server.shutdown()
        }
    }
}
