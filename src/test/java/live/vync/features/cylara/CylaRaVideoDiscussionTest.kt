package live.vync.features.cylara

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.LiveKit
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.Track
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.features.cylara.video.InviteStatus
import live.vync.core.AppServer
import live.vync.features.cylara.models.CylaRaRole
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vync.server.live

/**
 * Video discussions on the server replacement, from the app's start: the composer's video discussion opens with its
 * host's camera on the stage's camera grid, and the camera turns off; a listener of a video room invited by its host
 * joins the stage, where its camera and microphone come on: its own camera tile, which the host's media room gets.
 */
// A tall screen, so that the discussion sheet's Go live is on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CylaRaVideoDiscussionTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    private val manager get() = AppServer.app.cylaRaManagerProvider.get()

    private fun cameraTiles() = compose.onAllNodesWithTag("discussion-camera-tile").fetchSemanticsNodes().size
    private fun allowCamera() =
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)

    @Test
    fun aVideoDiscussionFromTheComposerShowsItsHostsCameraOnTheStage() {
        AppServer.register("vera@example.com", "Vera Video")
        signInToRooms("vera@example.com")
        allowCamera()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.startAudioDiscussion("Camera talk", "Video discussion")
            // The host's camera comes on with the room, in the stage's camera grid; it turns off and on again.
            compose.waitFor { cameraTiles() == 1 && compose.shows("Turn off camera") }
            compose.onNodeWithText("Turn off camera").performClick()
            compose.waitFor { cameraTiles() == 0 && compose.shows("Turn on camera") }
            compose.onNodeWithText("Turn on camera").performClick()
            compose.waitFor { cameraTiles() == 1 && compose.shows("Turn off camera") }
        }
        inStore { assertEquals("AUDIO_VIDEO", AppServer.store.live.rooms.values.single().format) }
    }

    @Test
    fun aListenerInvitedToTheStageOfAVideoDiscussionJoinsIt() {
        val host = AppServer.register("hal@example.com", "Hal Host")
        val room = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Film club", "format" to "AUDIO_VIDEO"))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to room))
        host.post("feed/feeds/", mapOf("content" to "Film club tonight"))
        val guest = AppServer.register("gwen@example.com", "Gwen Guest")
        signInToRooms("gwen@example.com")
        allowCamera()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitFor { compose.shows("Trending rooms") }
            compose.onNodeWithText("See all").performClick()
            compose.waitFor { compose.shows("Live") }
            compose.onNodeWithText("Live").performClick()
            compose.waitFor { compose.shows("Film club") }
            compose.onAllNodesWithText("Film club").onFirst().performClick()
            // A listener of a video discussion: its camera session runs, with no camera switch off the stage.
            compose.waitFor { compose.shows("Raise hand") && manager.videoSession.value != null }
            compose.onNodeWithText("Turn on camera").assertDoesNotExist()

            host.post("liverooms/participants/send_speaker_invite/", mapOf("room_id" to room, "user_id" to guest.id))
            // In a video discussion the invitation is an offer of the stage, joined through the stage's join.
            compose.waitFor { compose.shows("You're invited to speak") }
            assertEquals(InviteStatus.INVITE, manager.state.value.stageJoinOffer?.origin)
            compose.onNodeWithText("Join as speaker").performClick()
            // The join waits for the media server's leave to publish, which the listener gets on stage.
            compose.waitFor { manager.state.value.let { it.currentUserRole == CylaRaRole.SPEAKER && !it.isJoiningStage && it.stageJoinOffer == null } }
            // On stage, the join turned the camera and the microphone on.
            compose.waitFor { compose.shows("Turn off camera") && compose.shows("Mute") && !compose.shows("You're invited to speak") }
            // The listener's camera is on its own tile in the grid, under its name ("Camera is off" captions the host's seat).
            compose.waitFor { compose.onAllNodes(hasTestTag("discussion-camera-tile") and hasText("Gwen Guest")).fetchSemanticsNodes().size == 1 }
            // The host's media room gets the listener's camera, on.
            val media = host.get("liverooms/rooms/$room/livekit_info/")
            val hostsRoom = LiveKit.create(ApplicationProvider.getApplicationContext())
            runBlocking { hostsRoom.connect(media["url"] as String, media["token"] as String) }
            compose.waitFor { hostsRoom.remoteParticipants[Participant.Identity(guest.id)]?.getTrackPublication(Track.Source.CAMERA)?.muted == false }
            hostsRoom.release()
        }
        inStore {
            assertEquals("SPEAKER", AppServer.store.live.participants.values.single { it.roomId == room && it.userId == guest.id }.role)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
