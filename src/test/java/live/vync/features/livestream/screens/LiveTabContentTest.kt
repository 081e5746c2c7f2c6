/*
 * Renders LiveTabContent with a fixed state holding one audio room and one livestream. It checks
 * that tapping a card passes the room to the open callback and that the Video and Audio filters
 * each show only their kind. The open callback records room ids in order, so the final list shows
 * that both the card tap and the listen button reached it.
 */
package live.vync.features.livestream.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import live.social.features.livestream.api.TrendingRoom
import live.vync.core.ComposeHostActivity
import live.vync.features.livestream.viewmodel.LiveTabState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live tab: live rooms as cards that open the room, filtered by audio or video. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LiveTabContentTest {
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    /**
     * Type AUDIO_ROOM is the kind the Audio filter keeps; this room also has a participant count,
     * while the livestream leaves it at its default.
     */
    private val talk = TrendingRoom(id = "a1", type = "AUDIO_ROOM", title = "Night talk", status = "live", createdAt = "2026-01-01T10:00:00Z", currentParticipantCount = 12)
    private val cooking = TrendingRoom(id = "v1", type = "LIVESTREAM", title = "Cooking live", status = "live", createdAt = "2026-01-01T10:00:00Z")

    @Test
    fun aLiveRoomCardOpensItsRoomAndTheFiltersKeepOneKind() {
        val opened = mutableListOf<String>()
        compose.setContent {
            MaterialTheme {
                // hasLoaded is set so the list is shown; the open callback records ids, and the
                // three lambdas after it are no-ops.
                LiveTabContent(LiveTabState(liveNow = listOf(talk, cooking), hasLoaded = true), { opened += it.id }, {}, {})
            }
        }
        compose.onNodeWithText("Night talk").performClick()
        assertEquals(listOf("a1"), opened)

        compose.onNodeWithText("Video").performClick()
        compose.onNodeWithText("Cooking live").assertExists()
        compose.onNodeWithText("Night talk").assertDoesNotExist()

        compose.onNodeWithText("Audio").performClick()
        compose.onNodeWithText("Night talk").assertExists()
        compose.onNodeWithText("Cooking live").assertDoesNotExist()
        // Join and listen, on the audio card, opens the same room again, so its id appears twice.
        compose.onNodeWithText("Join and listen").performClick()
        assertEquals(listOf("a1", "a1"), opened)
    }
}
