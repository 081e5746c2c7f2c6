/*
 * Renders WatchTheatreMore alone inside MaterialTheme, with each callback appending a name to
 * calls, so a test reads which actions fired and in what order. show sets the content once per
 * test. Only the role and the request count vary; the hand, camera and change-video inputs are
 * fixed. Leaving is expected to differ by role: a host confirms first, a listener does not.
 */
package live.vync.features.cylara.watch

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.vync.core.ComposeHostActivity
import live.vync.features.cylara.models.CylaRaRole
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The watch-together theatre's more menu: the host's requests and ending the room, a listener's leave. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class WatchTheatreControlsTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * JUnit makes a new instance for each test, so this log starts empty every time.
     */
    private val calls = mutableListOf<String>()

    private fun show(role: CylaRaRole, requests: Int) = compose.setContent {
        MaterialTheme {
            WatchTheatreMore(
                role = role, canRaiseHand = true, handRaised = false, requestCount = requests,
                onRequests = { calls += "requests" }, onLeave = { calls += "leave" }, onEnd = { calls += "end" },
                onChangeVideo = null, onCameraToggle = null, cameraOn = false,
            )
        }
    }

    @Test
    fun theHostSeesRequestsAndEndsTheRoomOnlyAfterConfirming() {
        show(CylaRaRole.HOST, requests = 3)
        // The request count is visible before the menu opens, and again in the menu's Requests
        // item.
        compose.onNodeWithText("3").assertExists()
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Requests · 3").assertExists()
        compose.onNodeWithText("End").performClick()
        compose.waitForIdle()
        // Leaving ends the room for a host, so it first asks.
        assertEquals(emptyList<String>(), calls)
        compose.onNodeWithText("End this room for everyone?").assertExists()
        // More than one node may read End here; adding hasClickAction narrows the match to the
        // dialog's confirming button.
        compose.onNode(hasText("End") and hasClickAction()).performClick()
        assertEquals(listOf("end"), calls)
    }

    @Test
    fun aListenerLeavesAtOnceAndSeesNoRequests() {
        show(CylaRaRole.AUDIENCE, requests = 3)
        compose.onNodeWithContentDescription("More").performClick()
        // With the AUDIENCE role the menu has no Requests item, even though requests = 3 is passed
        // in.
        compose.onNodeWithText("Requests · 3").assertDoesNotExist()
        compose.onNodeWithText("Leave").performClick()
        // A single click fires onLeave directly, with no confirming dialog in between.
        assertEquals(listOf("leave"), calls)
    }
}
