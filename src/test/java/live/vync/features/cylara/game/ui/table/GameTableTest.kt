/*
 * Renders the card table from a fixed three-seat game state and checks how it reads out the other
 * seats and that its mic button reaches its callback. Seat 0 is passed as the local seat and the
 * turn is on seat 1. So the table should describe seats 1 and 2, mark seat 1 as holding the turn,
 * and leave seat 0 out. A counter captured by the mic callback shows that one click calls it
 * exactly once.
 */
package live.vync.features.cylara.game.ui.table

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import live.social.features.cylara.game.model.GameRules
import live.social.features.cylara.game.model.RedactedGameState
import live.social.features.cylara.game.model.SeatState
import live.social.features.cylara.game.model.WireCard
import live.vync.core.ComposeHostActivity
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The card table: the other players' seats with their cards and turn, and the mic toggle above them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class GameTableTest {
    /**
     * Order 0 makes the host activity the outer rule, so it is in place before the compose rule at
     * order 1 sets any content.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Only how many cards each seat holds matters to the assertions, so the card fields are simply
     * derived from each id.
     */
    private fun cards(vararg ids: Int) = ids.map { WireCard(it, 0, it % 10) }

    /**
     * With turn = 1 the "ana" seat holds the turn, which is why its description must end in
     * "Current turn". Seat 0 holds exactly two cards, so any node reading "2 cards" could only be
     * the local seat.
     */
    private val state = RedactedGameState(
        rules = GameRules(handSize = 7, minSeats = 2, maxSeats = 4, unoPenalty = 2),
        phaseRaw = 2,
        seats = listOf(
            SeatState("me", cards(1, 2), bot = false, calledUno = false),
            SeatState("ana", cards(3, 4, 5), bot = false, calledUno = false),
            SeatState("bot-1", cards(6), bot = true, calledUno = false),
        ),
        turn = 1,
        direction = 1,
        deck = emptyList(),
        discard = cards(7),
        activeColorRaw = 0,
        seq = 4,
        turnIndex = 4,
        unoWindow = -1,
        winner = -1,
    )

    /**
     * The participant list supplies the name "Ana" for the "ana" seat. The bot seat has no
     * participant, which is why it reads as a seat number.
     */
    private val ana = AudioParticipantInfo("s1", "ana", "Ana", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = true)

    @Test
    fun theTableShowsTheOtherSeatsAndTogglesTheMic() {
        // Counts every call of onMicToggle so the single click below can be checked.
        var micToggles = 0
        compose.setContent {
            MaterialTheme {
                // isMicOn = true is why the toggle's description is "Mute" rather than an unmute
                // label.
                GameTable(
                    state, isMyTurn = false, onCenterPoolClick = {}, isMicOn = true, showMicToggle = true,
                    onMicToggle = { micToggles++ }, mySeatIndex = 0,
                    seatContent = { layout, holder -> SeatRow(layout, state, 0, listOf(ana), null, stateHolder = holder) },
                )
            }
        }
        // Lets composition and layout settle before any node is queried.
        compose.waitForIdle()

        // Ana holds the turn; the bot's seat falls back to its number; the local seat is left out.
        compose.onNodeWithContentDescription("Ana, 3 cards, Current turn").assertExists()
        // The bot sits at index 2 and is described as "Seat 3", so the fallback label is
        // one-based.
        compose.onNodeWithContentDescription("Seat 3, 1 card, Played by a bot").assertExists()
        // No node may contain "2 cards": seat 0, the local seat with two cards, must not be drawn
        // among the others.
        assertEquals(0, compose.onAllNodes(androidx.compose.ui.test.hasContentDescription("2 cards", substring = true)).fetchSemanticsNodes().size)

        // Clicking the button must reach onMicToggle once and only once.
        compose.onNodeWithContentDescription("Mute").performClick()
        assertEquals(1, micToggles)
    }
}
