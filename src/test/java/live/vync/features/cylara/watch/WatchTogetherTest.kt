package live.vync.features.cylara.watch

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.tap
import live.vync.core.waitForText
import live.vync.features.cylara.startAudioDiscussion
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vync.server.Video
import vync.server.live
import vync.server.videos

/**
 * Watching together from the app's start on the server replacement: the signed-in user hosts a room from the
 * composer, finds a video (in the videos this run hands to the search stand-in), plays it and pauses it; a listener of
 * the room reads the same state, and the host's stop clears it.
 */
// A tall screen, so that the discussion sheet's Go live is on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class WatchTogetherTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the room's screen
    // leaves its route after the join's calls).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    @Test
    fun theHostFindsPlaysAndPausesAVideoThatTheRoomSees() {
        AppServer.register("cinema@example.com", "Cid Cinema")
        val listener = AppServer.register("popcorn@example.com", "Pam Popcorn")
        AppServer.store.videos += Video("v1", "Cats and dogs", "Pets")
        AppServer.signIn("cinema@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.startAudioDiscussion("Movie night")
            val roomId = synchronized(AppServer.store) { AppServer.store.live.rooms.values.single().id }
            listener.post("liverooms/participants/", mapOf("room_id" to roomId))
            @Suppress("UNCHECKED_CAST")
            fun seen() = listener.get("liverooms/rooms/$roomId/watch/")["watch"] as Map<String, Any?>?

            compose.onNodeWithText("Watch a video").tap()
            compose.onNodeWithTag("watch_search_input").performTextInput("  cats ")
            compose.onNodeWithText("Search").performClick()
            compose.waitForText("Cats and dogs")
            compose.onNodeWithText("Cats and dogs").performClick()
            compose.waitUntil(10_000) { seen()?.get("state") == "playing" }
            assertEquals("v1", seen()!!["video_id"])

            compose.waitUntil(10_000) { runCatching { compose.onNodeWithTag("watch_play_pause").assertExists() }.isSuccess }
            compose.onNodeWithTag("watch_play_pause").tap()
            compose.waitUntil(10_000) { seen()?.get("state") == "paused" }
            compose.onNodeWithTag("watch_stop").tap()
            compose.waitUntil(10_000) { seen() == null }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
