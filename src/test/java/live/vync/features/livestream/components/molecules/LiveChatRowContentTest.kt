/*
 * Robolectric Compose tests for a single livestream chat row and for the chat footer. The row test
 * passes the compact flag in as a plain value and the menu flag as a writable state holder. A long
 * press is shown to set the menu state, and switching compact on is shown to drop the sender's
 * name while keeping the body. The footer test compares a styled bubble's top edge before and
 * after the viewer's id comes to match the message's sender id.
 */
package live.vync.features.livestream.components.molecules

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import live.vync.core.ComposeHostActivity
import live.vync.features.livestream.models.LivestreamMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A livestream chat row: a long press opens the message menu; compact rows show the body alone; the
 * viewer's own message is told by its sender.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LiveChatRowContentTest {
    /**
     * Order 0 makes the host activity rule the outer rule, so it wraps the compose rule at order
     * 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * The tests read "Ada" as the header text, "hello there" as the body, and "u1" as the sender
     * id that the second test later gives the viewer.
     */
    private val message = LivestreamMessage("m1", "r1", "u1", "Ada", null, "hello there", 0L)

    @Test
    fun aLongPressOpensTheMenuAndACompactRowHidesTheHeader() {
        // The composable receives this state holder itself rather than its value, so the long
        // press can write to it and the test can read it back.
        val menu = mutableStateOf(false)
        val compact = mutableStateOf(false)
        compose.setContent {
            MaterialTheme {
                LiveChatRowContent(
                    androidx.compose.ui.graphics.Color.Transparent, compact.value, menu, message,
                    MaterialTheme.colorScheme, false, "12:00",
                )(null)
            }
        }
        compose.onNodeWithText("Ada").assertExists()
        compose.onNodeWithText("hello there").performTouchInput { longClick() }
        // waitForIdle lets the gesture and any recomposition finish before the flag is read.
        compose.waitForIdle()
        assertTrue(menu.value)

        // Writing the state recomposes the row already on screen, with no second setContent.
        compact.value = true
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasText("Ada")).fetchSemanticsNodes().size)
        compose.onNodeWithText("hello there").assertExists()
    }

    @Test
    fun theViewersOwnStyledMessageGetsTheSmallerTopGap() {
        val viewer = mutableStateOf("u9")
        // A gifter badge tier makes the message styled, which is the bubble that carries the
        // "chat_bubble_style" tag.
        val styled = message.copy(gifterBadgeTier = 2)
        compose.setContent {
            MaterialTheme { LivestreamChatFooter(listOf(styled), 1, {}, currentUserId = viewer.value) }
        }
        // The first measurement is taken while the viewer is "u9", so the message counts as
        // someone else's.
        val othersTop = compose.onNodeWithTag("chat_bubble_style").getUnclippedBoundsInRoot().top.value
        viewer.value = "u1"
        compose.waitForIdle()
        // The bubble is expected 6 dp higher once it is the viewer's own, within 0.5 dp. For
        // example, a top of 40 before becomes about 34 after.
        assertEquals(othersTop - 6f, compose.onNodeWithTag("chat_bubble_style").getUnclippedBoundsInRoot().top.value, 0.5f)
    }
}
