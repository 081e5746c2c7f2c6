package live.vync.features.cylara

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.CylaRaRole
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vync.server.live
import vync.server.roomEvent

/**
 * From the app's start on the server replacement, signed in: another user's live room is joined from Explore's Live
 * tab as a listener; a hand is raised, the host accepts it and the listener is on stage, whose microphone toggles; the
 * room's level-up shows its banner; leaving returns to the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class CylaRaRoomTest {
    @get:Rule val compose = createEmptyComposeRule()

    private fun waitFor(condition: () -> Boolean) = try {
        compose.waitUntil(30_000, condition)
    } catch (e: Throwable) {
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach {
            println("Screen when the wait ran out: " + compose.onAllNodes(isRoot())[it].printToString())
        }
        throw e
    }
    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    private fun <T> inStore(read: () -> T): T = synchronized(AppServer.store) { read() }

    /** Signs [email] in, with the profile the app caches (its realtime connects for a cached user) and the microphone allowed. */
    private fun signIn(email: String) {
        AppServer.signIn(email)
        runBlocking { AppServer.app.profileRepositoryProvider.get().getCurrentUserProfile().first { it is NetworkSuccess } }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @Test
    fun aListenerJoinsAnotherUsersRoomRaisesAHandIsMadeSpeakerTogglesTheMicAndLeaves() {
        val host = AppServer.register("hostess@example.com", "Hope Host")
        val room = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Book club"))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to room))
        // The home feed lists a post, and above it the rooms trending now.
        host.post("feed/feeds/", mapOf("content" to "Book club tonight"))
        val guest = AppServer.register("guest@example.com", "Gus Guest")
        signIn("guest@example.com")
        val manager = AppServer.app.cylaRaManagerProvider.get()

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Trending rooms")
            compose.onNodeWithText("See all").performClick()
            waitForText("Live")
            compose.onNodeWithText("Live").performClick()
            waitForText("Book club")
            compose.onAllNodesWithText("Book club").onFirst().performClick()
            // Joined in the audience: the stage holds the listener, who asks for a seat.
            waitForText("Raise hand")
            assertEquals(CylaRaRole.AUDIENCE, manager.state.value.currentUserRole)
            compose.onNodeWithText("Raise hand").performClick()

            @Suppress("UNCHECKED_CAST")
            waitFor { (host.get("liverooms/hand-raises/?room_id=$room")["results"] as List<*>).isNotEmpty() }
            @Suppress("UNCHECKED_CAST")
            val raise = (host.get("liverooms/hand-raises/?room_id=$room")["results"] as List<Map<String, Any?>>).single()
            host.post("liverooms/hand-raises/${raise["id"]}/accept/", emptyMap<String, Any>())
            // The room's channel tells of the new role; the speaker's microphone switch replaces the raised hand.
            waitForText("Unmute")
            compose.onNodeWithText("Unmute").performClick()
            waitFor { manager.state.value.isMicrophoneEnabled }
            compose.onNodeWithText("Mute").performClick()
            waitForText("Unmute")

            // The room levels up: its banner shows.
            inStore { AppServer.store.roomEvent(room, "room_level_up", mapOf("level" to 2)) }
            waitFor { compose.onAllNodesWithTag("room_level_up_banner").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("Leave").performSemanticsAction(SemanticsActions.OnClick)
            waitFor { manager.state.value.roomId == null }
        }
        assertEquals(
            listOf(true),
            inStore { AppServer.store.live.participants.values.filter { it.roomId == room && it.userId == guest.id }.map { it.leftAt != null } },
        )
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
