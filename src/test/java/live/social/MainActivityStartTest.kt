package live.social

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.vync.core.AppServer
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts as the manifest names it: VyncApplication, then MainActivity's splash routing, on the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun signedOutStartShowsTheWelcomeScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<Context>() is VyncApplication)
        ActivityScenario.launch(MainActivity::class.java).use {
            // No stored access token: the splash routes to the auth flow, which opens on Welcome.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Create account").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Log in").assertExists()
            // What the first screen shows, as its semantics tree.
            println("vync.server=${AppServer.server.url}")
            println(compose.onRoot().printToString())
        }
    }

    companion object {
        // The application starts before each test: its stored session needs the key store, and its clients
        // are pointed at the server replacement.
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
