package live.vync.features.cylara

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.social.features.cylara.CylaRaDraft
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.core.network.NetworkResult
import live.vync.features.cylara.manager.acceptHandRaiseBlock
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.realtime.HandRaiseAddedEvent
import live.vync.features.cylara.repository.CylaRaRepository.ParticipantJoinInfo
import live.vync.features.cylara.repository.CylaRaRepository.ParticipantsSnapshot
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live rooms on the server replacement, through the signed-in app's repository: start a room (created, then
 * scheduled to start now), join another user's room in its audience, raise a hand, be made speaker by its host, leave.
 */
@RunWith(RobolectricTestRunner::class)
class CylaRaRoomTest {
    @Test
    fun startARoomThenJoinAnotherRaiseAHandBecomeSpeakerAndLeave() = runBlocking {
        val host = AppServer.register("hostess@example.com", "Hope Host")
        val other = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Book club", "cohosts_can_kick" to false))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to other))
        AppServer.register("guest@example.com", "Gus Guest")
        AppServer.signIn("guest@example.com")
        val repository = AppServer.app.cylaRaRepositoryProvider.get()

        assertTrue(repository.startCylaRa(CylaRaDraft("Late talk", " ", null, false, true, true, "OPEN")) is NetworkResult.Success)
        @Suppress("UNCHECKED_CAST")
        val live = (host.get("liverooms/rooms/trending/")["results"] as List<Map<String, Any?>>).map { it["title"] }
        assertEquals(listOf("Late talk", "Book club"), live)

        val joined = (repository.addParticipant(other) as NetworkResult.Success).data as ParticipantJoinInfo
        assertEquals(CylaRaRole.AUDIENCE, joined.assignedRole)
        assertTrue(repository.raiseHand(other) is NetworkResult.Success)
        @Suppress("UNCHECKED_CAST")
        val raise = (host.get("liverooms/hand-raises/?room_id=$other")["results"] as List<Map<String, Any?>>).single()
        host.post("liverooms/hand-raises/${raise["id"]}/accept/", emptyMap<String, Any>())
        suspend fun roles() = ((repository.getRoomParticipants(other) as NetworkResult.Success).data as ParticipantsSnapshot)
            .participants.associate { it.participantId to it.role }
        assertEquals(CylaRaRole.SPEAKER, roles()[joined.participantId])

        assertTrue(repository.leaveRoom(joined.participantId) !is NetworkResult.ApiError)
        assertTrue(joined.participantId !in roles())
    }

    @Test
    fun aListenerInTheRoomRaisesAHandIsMadeSpeakerAndStepsDown() = runBlocking {
        val host = AppServer.register("hana@example.com", "Hana Host")
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Poetry", "cohosts_can_kick" to false))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to roomId))
        val me = AppServer.register("lee@example.com", "Lee Listener").id
        AppServer.signIn("lee@example.com")
        val manager = AppServer.app.cylaRaManager()
        val repository = AppServer.app.cylaRaRepositoryProvider.get()
        manager.connectToRoom(manager.context, roomId, false, AppServer.app.profileRepository(), repository).getOrThrow()
        @Suppress("UNCHECKED_CAST")
        fun raises() = host.get("liverooms/hand-raises/?room_id=$roomId")["results"] as List<Map<String, Any?>>

        manager.raiseHand(repository)
        waitUntil { raises().isNotEmpty() && manager.state.value.room!!.localParticipant.metadata != null }
        // The room hears of the hand through the user's metadata while the host decides.
        assertTrue(manager.state.value.isHandRaisePending)
        assertTrue(manager.state.value.room!!.localParticipant.metadata!!.contains("\"hasRaisedHand\":\"true\""))

        host.post("liverooms/hand-raises/${raises().single()["id"]}/accept/", emptyMap<String, Any>())
        manager.reloadRoster(repository)
        val onStage = manager.state.value.participants.single { it.identity == me }
        assertEquals(CylaRaRole.SPEAKER, onStage.role)

        manager.moveToAudience(repository, onStage)
        waitUntil { manager.state.value.participants.single { it.identity == me }.role == CylaRaRole.AUDIENCE }
        assertEquals(CylaRaRole.AUDIENCE, manager.state.value.currentUserRole)
        assertEquals(false, manager.state.value.isHandRaisePending)
        manager.leaveRoom()
        host.post("liverooms/rooms/$roomId/end/", emptyMap<String, Any>())
        Unit
    }

    @Test
    fun theHostSeesTheHandsTheServerListsAndAcceptsOne() = runBlocking {
        val host = AppServer.register("hugo@example.com", "Hugo Host")
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Open mic", "cohosts_can_kick" to false))["id"] as String
        val guest = AppServer.register("gia@example.com", "Gia Guest")
        guest.post("liverooms/participants/", mapOf("room_id" to roomId))
        AppServer.signIn("hugo@example.com")
        val manager = AppServer.app.cylaRaManager()
        val repository = AppServer.app.cylaRaRepositoryProvider.get()
        manager.connectToRoom(manager.context, roomId, true, AppServer.app.profileRepository(), repository).getOrThrow()

        // The guest (not on the media server) raises a hand, and the room's channel tells the host.
        val handRaiseId = guest.post("liverooms/hand-raises/", mapOf("room_id" to roomId))["id"] as String
        manager.handleRealtimeEvent(HandRaiseAddedEvent(1, guest.id, null, handRaiseId))
        waitUntil { manager.state.value.handRaisedUsers.isNotEmpty() }
        val hand = manager.state.value.handRaisedUsers.single()
        assertEquals(listOf(guest.id, "Gia Guest", handRaiseId), listOf(hand.identity, hand.name, hand.handRaiseId))

        manager.scope.launch { manager.acceptHandRaiseBlock(roomId, hand.identity, hand.name, hand.handRaiseId, repository) }
        waitUntil { manager.state.value.handRaisedUsers.isEmpty() }
        @Suppress("UNCHECKED_CAST")
        val roles = (host.get("liverooms/rooms/$roomId/participants/")["participants"] as List<Map<String, Any?>>)
            .associate { (it["user"] as Map<*, *>)["id"] to it["role"] }
        assertEquals("SPEAKER", roles[guest.id])
        manager.leaveRoom()
        host.post("liverooms/rooms/$roomId/end/", emptyMap<String, Any>())
        Unit
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
