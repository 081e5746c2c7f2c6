/*
 * Launches MainActivity with an ACTION_SEND text/plain intent once a user has been registered and
 * signed in on AppServer. It then waits up to 15 s for the shared text to appear alongside the
 * composer's Next button. createEmptyComposeRule is used because ActivityScenario, not the rule,
 * starts the activity, and the rule only queries its Compose content. AppServer is started once
 * for the class and stopped after it.
 */
package live.vync.features.home.share

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the app's start: text another app shares into Vync (the manifest's SEND filter) opens in the post composer. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoComposerTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun sharedTextOpensInTheComposer() {
        // The account is registered and signed in before launch, so the app starts with a session.
        AppServer.register("sharer@example.com", "Sam Sharer")
        AppServer.signIn("sharer@example.com")
        val context = ApplicationProvider.getApplicationContext<Context>()
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "Worth a read")
        // use closes the scenario once the checks finish.
        ActivityScenario.launch<MainActivity>(share).use {
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Worth a read").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Next").assertExists()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun clearServer() { AppServer.stop() }
    }
}
