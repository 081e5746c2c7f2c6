package live.vync.features.auth

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The login form's eye button, as a signed-out user reaches it from the app's start, says what it does. */
@RunWith(RobolectricTestRunner::class)
class LoginPasswordEyeTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun eyeButtonReadsShowThenHidePassword() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Log in").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Log in").performClick()
            compose.waitUntil(10_000) {
                compose.onAllNodesWithContentDescription("Show password").fetchSemanticsNodes().isNotEmpty()
            }
            // The text field merges its icons into its own node, and on Robolectric's small screen a tap at the
            // icon's place closes the sheet: run the icon's own click action, what a tap on it runs.
            compose.onNodeWithContentDescription("Show password", useUnmergedTree = true).performSemanticsAction(SemanticsActions.OnClick)
            compose.onNodeWithContentDescription("Hide password", useUnmergedTree = true).assertExists()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
