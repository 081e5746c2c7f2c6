/*
 * Renders EndHostedRoomDialog from a title held in Compose state and checks which body string
 * appears for a blank title and then a real one. It then clicks both buttons and records each
 * callback in a list. Because the title is state, assigning it after setContent recomposes the
 * same dialog, so one composition covers both texts.
 */
package live.vync.features.cylara.components.molecules

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import live.social.R
import live.vync.core.ComposeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Joining another room while hosting one: the end-your-room dialog names the room, or falls back when it has no title. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class EndHostedRoomDialogTest {
    /**
     * Order 0 makes this the outer rule, so it starts before the compose rule and finishes after
     * it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theDialogNamesTheHostedRoomAndItsButtonsEndOrKeepIt() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The title starts as two spaces rather than null, so the test shows that whitespace alone
        // also takes the untitled body.
        var title by mutableStateOf<String?>("  ")
        val calls = mutableListOf<String>()
        compose.setContent { EndHostedRoomDialog(title, { calls += "end" }, { calls += "stay" }) }

        // A blank title reads as no title.
        compose.onNodeWithText(context.getString(R.string.cylara_switch_end_body_untitled)).assertExists()
        // This assignment recomposes the dialog, and the finder on the next line synchronizes with
        // Compose before it searches, so the titled body is found without an explicit wait.
        title = "Late jazz"
        compose.onNodeWithText(context.getString(R.string.cylara_switch_end_body, "Late jazz")).assertExists()

        compose.onNodeWithText(context.getString(R.string.cancel)).performClick()
        // Adding hasClickAction narrows the match to the clickable node with the end label, so
        // other text with the same string cannot make the finder ambiguous.
        compose.onNode(hasText(context.getString(R.string.cylara_end)) and hasClickAction()).performClick()
        // Cancel fires the second lambda and End fires the first, so the order stay, end shows
        // that each button is wired to its own callback and fires once.
        assertEquals(listOf("stay", "end"), calls)
    }
}
