/*
 * Renders the panel's composer buttons and exit button on their own and checks which controls a
 * role is given and which callback a tap reaches, finding each control by its content description
 * or text. The first test keeps the role in Compose state, so changing it recomposes the same
 * content, and it counts mic taps. The second test records each exit callback by a label so the
 * menu item that fired can be told apart. All labels come from string resources through the
 * application context, so the checks follow whatever text the resources hold.
 */
package live.vync.features.livestream.panel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.chat.merge.AppUtils
import live.social.R
import live.vync.core.ComposeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The panel's controls: which buttons a role gets and the exit menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class PanelControlsTest {
    /**
     * Resolves the string resources whose text the assertions look up.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Order 0 makes this the outer rule, so it is set up before the compose rule below and torn
     * down after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aViewerWithAPendingRequestSeesTheChipAndAHostGetsMicAndCamera() {
        // Compose state rather than a plain var: assigning HOST later recomposes the content
        // without a second setContent call, and a compose test rule accepts only one setContent
        // per test.
        var role by androidx.compose.runtime.mutableStateOf(PanelRole.VIEWER)
        var micClicks = 0
        compose.setContent {
            // With both flags true, the viewer gets the hand-raised chip and the gift button, and
            // the host gets the mic and camera buttons; cameraEnabled is false, so the camera
            // button offers to turn the camera on.
            PanelComposerButtons(AppUtils.panelControlsFor(role, true, true), micEnabled = true, cameraEnabled = false,
                onRaiseHand = {}, onMicClick = { micClicks++ }, onCameraClick = {}, onGiftClick = {})
        }
        compose.onNodeWithContentDescription(context.getString(R.string.cylara_hand_raised)).assertExists()
        // The chip takes the raise-hand button's place, so no node at all carries that label.
        compose.onAllNodesWithContentDescription(context.getString(R.string.room_raise_hand)).assertCountEquals(0)
        compose.onNodeWithContentDescription(context.getString(R.string.livestream_send_gift)).assertExists()

        role = PanelRole.HOST
        // Lets the recomposition caused by the role change finish before the viewer-only chip is
        // checked to be gone.
        compose.waitForIdle()
        compose.onAllNodesWithContentDescription(context.getString(R.string.cylara_hand_raised)).assertCountEquals(0)
        compose.onNodeWithContentDescription(context.getString(R.string.cylara_camera_turn_on)).assertExists()
        // micEnabled is true, so the mic button carries the mute label.
        compose.onNodeWithContentDescription(context.getString(R.string.livestream_mute_mic)).performClick()
        // The count is exactly one, so the tap reached onMicClick once and nothing else fed that
        // counter.
        assertEquals(1, micClicks)
    }

    @Test
    fun aCohostLeavesThePanelFromTheExitMenu() {
        val calls = mutableListOf<String>()
        compose.setContent {
            // Each lambda appends its own label, so the final list shows which single action the
            // menu fired.
            PanelExitButton(PanelRole.COHOST, { calls += "end" }, { calls += "panel" }, { calls += "room" })
        }
        compose.onNodeWithContentDescription(context.getString(R.string.livestream_leave_room)).performClick()
        // A co-host's exit menu has no end-stream item.
        compose.onAllNodesWithText(context.getString(R.string.livestream_end_stream)).assertCountEquals(0)
        compose.onNodeWithText(context.getString(R.string.panel_leave_panel)).performClick()
        // Only the panel callback ran; opening the menu fired neither of the other two.
        assertEquals(listOf("panel"), calls)
    }
}
