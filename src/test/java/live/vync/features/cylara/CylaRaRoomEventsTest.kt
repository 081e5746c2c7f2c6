package live.vync.features.cylara

import android.os.Looper
import io.livekit.android.room.Room
import java.time.Duration
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.cylara.manager.CylaRaManager
import live.vync.features.cylara.realtime.RoomEnded
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A live room as LiveKit and the room's channel move it, through the signed-in app's manager on the server
 * replacement: a seat's microphone follows LiveKit, a room joined again lets its former LiveKit room go, and a
 * room its host ends closes for a listener.
 */
@RunWith(RobolectricTestRunner::class)
class CylaRaRoomEventsTest {
    /** A new user [name] who opens an audio room titled [title]; its id. */
    private fun hostedRoom(email: String, name: String, title: String): Pair<AppServer.Client, String> {
        val host = AppServer.register(email, name)
        return host to host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to title))["id"] as String
    }

    /** [email] signs in and joins [roomId] through the app's manager, as host or listener. */
    private suspend fun join(email: String, roomId: String, isHost: Boolean): CylaRaManager {
        AppServer.signIn(email)
        return AppServer.app.cylaRaManager().also { it.connect(roomId, isHost) }
    }

    private suspend fun CylaRaManager.connect(roomId: String, isHost: Boolean) =
        connectToRoom(context, roomId, isHost, AppServer.app.profileRepository(), AppServer.app.cylaRaRepositoryProvider.get()).getOrThrow()

    private fun AppServer.Client.endsRoom(roomId: String) = post("liverooms/rooms/$roomId/end/", emptyMap<String, Any>())

    @Test
    fun theHostsSeatShowsTheMicrophoneAsLiveKitReportsIt() = runBlocking {
        val (host, roomId) = hostedRoom("mia@example.com", "Mia Host", "Jazz")
        val manager = join("mia@example.com", roomId, isHost = true)
        fun seatMicOn() = manager.state.value.participants.single { it.identity == host.id }.isMicrophoneEnabled
        assertFalse(seatMicOn())

        manager.toggleMicrophone()
        waitUntil { seatMicOn() }
        manager.toggleMicrophone()
        waitUntil { !seatMicOn() }
        manager.leaveRoom()
        host.endsRoom(roomId)
        Unit
    }

    @Test
    fun aReopenedRoomLetsItsFormerLiveKitRoomGo() = runBlocking {
        val (host, roomId) = hostedRoom("rex@example.com", "Rex Host", "Radio")
        val manager = join("rex@example.com", roomId, isHost = true)
        val first = manager.state.value.room!!

        manager.connect(roomId, isHost = true)
        assertNotSame(first, manager.state.value.room)
        assertEquals(Room.State.DISCONNECTED, first.state)
        assertEquals(Room.State.CONNECTED, manager.state.value.room!!.state)
        manager.leaveRoom()
        host.endsRoom(roomId)
        Unit
    }

    @Test
    fun aListenersRoomClosesWhenItsHostEndsIt() = runBlocking {
        val (host, roomId) = hostedRoom("ned@example.com", "Ned Host", "Late show")
        host.post("liverooms/participants/", mapOf("room_id" to roomId))
        AppServer.register("lia@example.com", "Lia Listener")
        val manager = join("lia@example.com", roomId, isHost = false)

        host.endsRoom(roomId)
        // The room's channel tells of the end: the room reads closed, and is let go 2 s later.
        manager.handleRealtimeEvent(RoomEnded(1))
        assertTrue(manager.state.value.isRoomClosed)
        assertEquals(roomId, manager.state.value.roomId)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { manager.state.value.roomId == null }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
