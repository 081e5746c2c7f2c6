/*
 * Renders a single LudoPlayerCard for the local seat on its turn. It then fires the OnClick
 * semantics action on the node found by the seat's name, which is the action a screen reader
 * sends, with no touch coordinates. The roll callback must run exactly once.
 */
package live.vync.features.cylara.game.ludo.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import live.vync.core.ComposeHostActivity
import live.vync.features.cylara.game.ludo.model.LudoSeat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The seat card that speaks as one node: a screen reader rolls the die through it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LudoPlayerCardTest {
    /**
     * Order 0 makes this the outer rule around the compose rule.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun aScreenReaderRollsFromTheSeatCard() {
        // Counts onRoll calls so that the assertion can tell one roll apart from none or several.
        var rolls = 0
        compose.setContent {
            LudoPlayerCard(
                LudoSeat("u1", listOf(-1, -1, -1, -1), false), 0, "Ada", null,
                alignment = ContentAlignment.TopStart, isTurn = true, isYou = true, dieValue = null, onRoll = { rolls++ },
            )
        }
        // substring = true matches a description that contains Ada among other text, and the
        // action reaches onRoll through the card's merged node.
        compose.onNodeWithContentDescription("Ada", substring = true).performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(1, rolls)
    }
}
