package live.vync.features.livestream.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.vync.core.ComposeHostActivity
import live.vync.features.livestream.models.ParticipantInfo
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The host's viewers list: a row's open menu belongs to its viewer, not to the row's place. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class TheatreViewersTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aViewerWhoLeavesTakesTheirOpenMenuAlong() {
        val ann = ParticipantInfo("s1", "ann", "Ann", null, false)
        val bob = ParticipantInfo("s2", "bob", "Bob", null, false)
        val viewers = mutableStateOf(listOf(ann, bob))
        compose.setContent {
            MaterialTheme { TheatreViewers(viewers.value, true, "s0", null, {}, {}, null) }
        }
        compose.onAllNodesWithText("⋯")[0].performClick()
        compose.onNodeWithText("Remove viewer").assertExists()

        // Ann leaves: Bob moves up into her row, and her menu must not now remove him.
        viewers.value = listOf(bob)
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText("Remove viewer").fetchSemanticsNodes().size)
    }
}
