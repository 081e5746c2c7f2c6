/*
 * Composes the gifters sheet with two received gifters and one sent gifter, then checks both
 * section titles, each gifter's name, and the badge. Only the one gifter given a level should wear
 * a badge, and that badge should read out the level.
 */
package live.vync.features.cylara.gifters

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import live.vync.core.ComposeHostActivity
import live.vync.features.cylara.models.RoomGifter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The room's gifters sheet: who sent coins, in sections, with the gifter badge of those with a level. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GiftersSheetTest {
    /**
     * Order 0 keeps the host activity outside the compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    /**
     * Builds the compose rule that hosts the sheet.
     */
    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theSheetListsTheGiftersWithTheirBadges() {
        // Only priya is given a gifter level and badge tier. arjun keeps the defaults, so he is
        // the case that must show no badge.
        val received = listOf(
            RoomGifter("u1", "priya", null, 21400, gifterLevel = 3, gifterBadgeTier = 2),
            RoomGifter("u2", "arjun", null, 9800),
        )
        // A single gifter in the sent list, so the "Gifts sent" section has content.
        val sent = listOf(RoomGifter("u9", "host_rhea", null, 30100))
        compose.setContent {
            // The sent list is passed after the empty callback, in a separate section from the
            // received gifters.
            MaterialTheme { GiftersSheet(received, 31200, {}, sent) }
        }
        // Waits for the sheet to finish composing before the checks.
        compose.waitForIdle()

        // Both section titles must be present at the same time.
        compose.onNodeWithText("Gifts sent").assertExists()
        compose.onNodeWithText("Gifts received").assertExists()
        // Each name from both lists must appear.
        compose.onNodeWithText("host_rhea").assertExists()
        compose.onNodeWithText("priya").assertExists()
        compose.onNodeWithText("arjun").assertExists()
        // Only the gifter with a level wears the badge, which reads out that level.
        assertEquals(1, compose.onAllNodesWithTag("gifter_badge", useUnmergedTree = true).fetchSemanticsNodes().size)
        // The unmerged tree is searched because the badge's own tag and description could
        // otherwise be merged into its row's node.
        compose.onNodeWithContentDescription("Gifter level 3", useUnmergedTree = true).assertExists()
    }
}
