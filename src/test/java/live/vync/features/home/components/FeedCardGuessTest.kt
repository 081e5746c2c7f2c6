/*
 * Drives the feed card's guess pill through three states by replacing the Feed held in Compose
 * state, so the same FeedCard recomposes each time. An anonymous, unrevealed post shows the ask
 * label with its count, and a tap reaches the counting callback. Adding the viewer's speculation
 * switches the label to the guessed name, and setting the reveal flag switches it to the verdict.
 */
package live.vync.features.home.components

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.social.features.home.models.Feed
import live.social.features.home.models.FeedUser
import live.social.features.home.models.UserSpeculation
import live.vync.core.ComposeHostActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An anonymous post's guess pill (the first commit's SpeculationButton on the feed card): it asks, shows the guess, then the verdict. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FeedCardGuessTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    @Test
    fun theGuessPillAsksWithTheCountThenShowsTheGuessAndOnceRevealedItsVerdict() {
        var guesses = 0
        // Kept in mutableStateOf so that later assignments to feed.value recompose the card
        // without another setContent; the count 2 is what the first label must show.
        val feed = mutableStateOf(Feed(id = "f1", content = "Who wrote this?", isUserAnonymous = true, speculationCount = 2))
        compose.setContent {
            // Arguments are positional. The lambda that increments guesses is the one the pill
            // must call, and every other slot is a no-op lambda, a null or a fixed flag.
            FeedCard(
                feed.value, false, null, false, "me", {}, {}, {}, {}, {}, null, { _, _ -> }, { _, _ -> }, { _, _, _ -> }, {}, {},
                { _, _ -> }, {}, null, { _, _, _ -> }, {}, null, {}, { guesses++ }, null, compact = false,
            )
        }
        compose.onNodeWithText("Guess who? · 2 guessing").performClick()
        assertEquals(1, guesses)

        // The guess and the count change together, so the label has to read both from the new
        // feed, with 3 replacing 2; isCorrect = false is what the reveal later shows as Wrong.
        feed.value = feed.value.copy(userSpeculation = UserSpeculation(FeedUser("u1", "ann"), isCorrect = false), speculationCount = 3)
        compose.onNodeWithText("You guessed: ann · 3 guessing").assertExists()
        // Only the reveal flag changes here; the speculation is kept, so the verdict comes from
        // its isCorrect.
        feed.value = feed.value.copy(isRevealed = true)
        compose.onNodeWithText("Wrong").assertExists()
    }
}
