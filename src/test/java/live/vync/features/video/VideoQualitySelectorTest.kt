/*
 * Renders the quality selector with the host-activity rule applied before the Compose rule. It
 * checks that the automatic row names the height now playing. It also checks that tapping one of
 * the offered heights reports that height once and asks once for the sheet to close.
 */
package live.vync.features.video

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.vync.core.ComposeHostActivity
import live.vync.features.video.components.VideoQualitySelector
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The video tab's quality choice: automatic (with the height now playing) or one of the stream's heights. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VideoQualitySelectorTest {
    /**
     * Order 0 makes this rule the outer one: it starts before the Compose rule at order 1 and ends
     * after it.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun choosingAHeightPassesItOnAndClosesTheSheet() {
        // These collect every callback invocation, so the assertions can tell one call from
        // several.
        val chosen = mutableListOf<Int>()
        var dismissed = 0
        compose.setContent {
            // Given 720 here, the automatic row is expected to read "Auto (720p)", and 360 and 720
            // each get a row of their own.
            VideoQualitySelector(0, setOf(360, 720), 720, { chosen += it }, { dismissed++ })
        }
        compose.onNodeWithText("Auto (720p)").assertExists()
        compose.onNodeWithText("360p").performClick()
        // Tapping "360p" must call the choice callback with exactly 360 and call the dismiss
        // callback once, with no extra calls.
        assertEquals(listOf(360), chosen)
        assertEquals(1, dismissed)
    }
}
