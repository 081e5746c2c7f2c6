package live.vync.features.cylara

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.LiveKit
import io.livekit.android.room.participant.Participant
import io.github.centrifugal.centrifuge.SubscriptionState
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.core.tap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import vync.server.live

/**
 * The people of a live room, from the app's start on the server replacement; the other users act through the server's
 * endpoints. The host answers a raised hand from the room's people sheet (accepts it, and the listener is on stage, or
 * declines it), deletes a listener's chat message from its long-press menu and removes the listener from the room from
 * their profile, makes a speaker co-host from theirs, mutes
 * everyone from the room's settings and, leaving, hands the room to a speaker; a listener opens another listener's
 * profile from the people sheet, follows it and shares it, and accepts the host's invitation to speak, after which its
 * microphone is published.
 */
// A tall screen, so that the people sheet's rows are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CylaRaRoomPeopleTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the room's screen
    // leaves for the tabs once joined).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())


    /** [host]'s room [title], which [guests] join before the app starts; the host's post puts the trending rooms on the home feed. */
    private fun room(title: String, host: AppServer.Client, vararg guests: AppServer.Client): String {
        val room = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to title))["id"] as String
        host.post("feed/feeds/", mapOf("content" to "$title tonight"))
        guests.forEach { it.post("liverooms/participants/", mapOf("room_id" to room)) }
        return room
    }

    /** [user] joins [room] on its stage. */
    private fun speaks(user: AppServer.Client, room: String) = user.post("liverooms/participants/", mapOf("room_id" to room, "role" to "SPEAKER"))

    /** From the home feed's trending rooms, through Explore's Live tab, into the room [title]. */
    private fun open(title: String) {
        compose.waitForText("Trending rooms")
        compose.onNodeWithText("See all").performClick()
        compose.waitForText("Live")
        compose.onNodeWithText("Live").performClick()
        compose.waitForText(title)
        compose.onAllNodesWithText(title).onFirst().performClick()
    }

    /** In the room [title], its people. */
    private fun openPeopleOf(title: String) {
        open(title)
        compose.waitForText("Show all")
        compose.onNodeWithText("Show all").performClick()
    }

    private fun role(room: String, user: AppServer.Client) =
        inStore { AppServer.store.live.participants.values.single { it.roomId == room && it.userId == user.id }.role }

    /**
     * Signs [email] in, with the profile the app caches (its realtime connects for a cached user) and the microphone
     * allowed, and starts the app for [job].
     */
    private fun asUser(email: String, job: () -> Unit) {
        signInToRooms(email)
        ActivityScenario.launch(MainActivity::class.java).use { job() }
    }

    /** In the host's room [title], where [guest] raises a hand: the host's people sheet shows it. */
    private fun hostSeesARaisedHand(room: String, title: String, guest: AppServer.Client) {
        openPeopleOf(title)
        guest.post("liverooms/hand-raises/", mapOf("room_id" to room))
        compose.waitForText("Accept")
    }

    @Test
    fun theHostAcceptsARaisedHandFromTheRoomsPeopleAndTheListenerJoinsTheStage() {
        val guest = AppServer.register("gus@example.com", "Gus Guest")
        val room = room("Book club", AppServer.register("hope@example.com", "Hope Host"), guest)
        asUser("hope@example.com") {
            hostSeesARaisedHand(room, "Book club", guest)
            compose.onNodeWithText("Accept").performClick()

            compose.waitForText("On stage (2)")
            assertEquals("SPEAKER", role(room, guest))
            compose.onNodeWithText("Accept").assertDoesNotExist()
        }
    }

    @Test
    fun theHostDeclinesARaisedHand() {
        val guest = AppServer.register("gia@example.com", "Gia Guest")
        val room = room("Poetry", AppServer.register("hana@example.com", "Hana Host"), guest)
        asUser("hana@example.com") {
            hostSeesARaisedHand(room, "Poetry", guest)
            compose.onNodeWithText("Decline").performClick()

            compose.waitFor { compose.onAllNodesWithText("Decline").fetchSemanticsNodes().isEmpty() }
            val declined = guest.get("liverooms/hand-raises/?room_id=$room&status=REJECTED")["results"] as List<*>
            assertEquals(guest.id, ((declined.single() as Map<*, *>)["user"] as Map<*, *>)["id"])
            assertEquals("AUDIENCE", role(room, guest))
        }
    }

    @Test
    fun theHostRemovesAListenerFromTheRoomFromTheirProfile() {
        val guest = AppServer.register("gil@example.com", "Gil Guest")
        val room = room("Open mic", AppServer.register("hugo@example.com", "Hugo Host"), guest)
        guest.post("liverooms/chat/", mapOf("room_id" to room, "message" to "Hello all"))
        asUser("hugo@example.com") {
            open("Open mic")
            // A long press on the listener's chat message opens its menu; the host deletes it once confirmed.
            compose.waitForText("Hello all")
            compose.onNodeWithText("Hello all").performScrollTo().performTouchInput { longClick() }
            compose.waitForText("Delete")
            compose.onNodeWithText("Delete").performClick()
            compose.waitForText("Delete this message?")
            compose.onNodeWithText("Delete").performClick()
            compose.waitFor { !compose.shows("Hello all") && inStore { AppServer.store.live.chat.none { it.roomId == room } } }
            compose.onNodeWithText("Show all").tap()
            compose.waitForText("Gil Guest")
            compose.onNodeWithText("Gil Guest").performClick()
            compose.waitForText("Remove from room")
            compose.onNodeWithText("Remove from room").performClick()

            // The listener leaves the room's people (the roster is reloaded a moment after), and can't come back.
            compose.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); compose.onAllNodesWithText("Show all").fetchSemanticsNodes().isEmpty() }
            assertEquals(listOf(guest.id), inStore { AppServer.store.live.kicked.filter { it.roomId == room }.map { it.userId } })
        }
    }

    @Test
    fun aListenerOpensAnotherListenersProfileFollowsAndSharesIt() {
        val bo = AppServer.register("bo@example.com", "Bo Listener")
        room("Night talk", AppServer.register("hal@example.com", "Hal Host"), bo)
        val me = AppServer.register("lee@example.com", "Lee Listener")
        asUser("lee@example.com") {
            openPeopleOf("Night talk")
            compose.waitForText("Bo Listener")
            compose.onNodeWithText("Bo Listener").performClick()
            compose.waitForText("Follow")
            compose.onAllNodesWithText("Follow").onLast().performClick()

            compose.waitFor { inStore { bo.id in AppServer.store.following(me.id) } }
            compose.waitForText("Following")
            compose.onNodeWithText("Share profile").performClick()
            compose.waitForText("Check out Bo Listener's profile on Linkora!")
        }
    }

    @Test
    fun aListenerAcceptsTheHostsInvitationToSpeak() {
        val host = AppServer.register("hiro@example.com", "Hiro Host")
        val room = room("Story hour", host)
        val me = AppServer.register("liv@example.com", "Liv Listener")
        asUser("liv@example.com") {
            open("Story hour")
            // The server keeps no history of the room's channel: the host invites once the app holds it (the join
            // resumes on the main looper).
            val client = AppServer.app.galvatoClient()
            compose.waitFor { synchronized(client.lock) { client.subscriptions["liveroom:$room"] }?.state == SubscriptionState.SUBSCRIBED }
            host.post("liverooms/participants/send_speaker_invite/", mapOf("room_id" to room, "user_id" to me.id))
            compose.waitForText("You're invited to speak")
            compose.onNodeWithText("Join as speaker").performClick()

            compose.waitFor { role(room, me) == "SPEAKER" }
            compose.waitFor { compose.onAllNodesWithText("You're invited to speak").fetchSemanticsNodes().isEmpty() }

            // On stage the listener may publish: the microphone switched on is published, as the host's media room hears it.
            val media = host.get("liverooms/rooms/$room/livekit_info/")
            val hostsRoom = LiveKit.create(ApplicationProvider.getApplicationContext())
            runBlocking { hostsRoom.connect(media["url"] as String, media["token"] as String) }
            compose.waitFor { AppServer.app.cylaRaManagerProvider.get().state.value.room?.localParticipant?.permissions?.canPublish == true }
            compose.onNodeWithText("Unmute").performClick()
            compose.waitFor { hostsRoom.remoteParticipants[Participant.Identity(me.id)]?.isMicrophoneEnabled == true }
            hostsRoom.release()
        }
    }

    @Test
    fun theHostMakesASpeakerCohostFromTheirProfile() {
        val speaker = AppServer.register("sam@example.com", "Sam Speaker")
        val room = room("Jazz", AppServer.register("hank@example.com", "Hank Host"))
        speaks(speaker, room)
        asUser("hank@example.com") {
            open("Jazz")
            val onStage = hasContentDescription("Sam Speaker") and hasClickAction()
            compose.waitFor { compose.onAllNodes(onStage).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(onStage).performClick()
            compose.waitForText("Make co-host")
            compose.onNodeWithText("Make co-host").performClick()

            compose.waitForText("Remove co-host")
            assertEquals("COHOST", role(room, speaker))
        }
    }

    @Test
    fun theHostMutesEveryoneFromTheRoomsSettings() {
        val speaker = AppServer.register("max@example.com", "Max Speaker")
        val room = room("Choir", AppServer.register("hedy@example.com", "Hedy Host"))
        speaks(speaker, room)
        asUser("hedy@example.com") {
            open("Choir")
            compose.waitForText("Max Speaker")
            compose.onNodeWithContentDescription("Room settings").performClick()
            compose.waitForText("Mute everyone")
            compose.onNodeWithText("Mute everyone").performSemanticsAction(SemanticsActions.OnClick)

            compose.waitFor { inStore { AppServer.store.live.participants.values.single { it.userId == speaker.id }.isMuted } }
            // The toast is shown on the main looper.
            compose.waitFor { ShadowToast.showedToast("Everyone is muted") }
        }
    }

    @Test
    fun theHostLeavingHandsTheRoomToASpeaker() {
        val host = AppServer.register("harv@example.com", "Harv Host")
        val speaker = AppServer.register("sue@example.com", "Sue Speaker")
        val room = room("Late show", host)
        speaks(speaker, room)
        asUser("harv@example.com") {
            open("Late show")
            compose.waitForText("Sue Speaker")
            compose.onNodeWithText("Leave").performClick()
            // Leave first asks who takes the room over.
            compose.onAllNodesWithText("Leave").onLast().performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForText("Choose a new host")
            compose.onAllNodes(hasText("Sue Speaker") and hasClickAction()).onLast().performSemanticsAction(SemanticsActions.OnClick)

            compose.waitFor { compose.onAllNodesWithTag("room_sheet").fetchSemanticsNodes().isEmpty() }
            assertEquals("COHOST", role(room, speaker))
            assertTrue(inStore { AppServer.store.live.participants.values.single { it.roomId == room && it.userId == host.id }.leftAt != null })
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
