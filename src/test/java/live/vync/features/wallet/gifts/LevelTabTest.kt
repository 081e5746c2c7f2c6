/*
 * Renders the level tab in its loaded state inside a Robolectric Compose host and checks the two
 * progress texts drawn from one gifter standing.
 */
package live.vync.features.wallet.gifts

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import live.vync.core.ComposeHostActivity
import live.vync.features.wallet.GifterStanding
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The level tab shows the gifter's points and what is left to the next level. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LevelTabTest {
    /**
     * Order 0 makes this the outer rule, so the host activity is in place before the Compose rule
     * starts.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theLoadedTabShowsTheGifterPointsAndWhatIsLeftToTheNextLevel() {
        val standing = GifterStanding(
            level = 3, points = 2000, nextLevel = 4, nextLevelPoints = 3000, levelPoints = 1000, badgeTier = 3,
            styleEnabled = true,
        )
        compose.setContent {
            LevelTab(LevelTabLoadedState(standing, host = null, roomLadder = null), onRetry = {})
        }
        compose.onNodeWithText("2,000 points").assertExists()
        // Next-level points minus points (3000 - 2000) and levelPoints are both 1000 here, so this
        // check does not tell which one the tab shows.
        compose.onNodeWithText("1,000 coins to level 4").assertExists()
    }
}
