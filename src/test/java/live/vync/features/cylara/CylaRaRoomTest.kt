package live.vync.features.cylara

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.test.StandardTestDispatcher
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import live.vync.features.cylara.realtime.HandRaiseAddedEvent
import live.vync.features.cylara.manager.acceptHandRaiseBlock
import live.vync.core.waitUntil
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.cylara.models.CylaRaRole
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.COINS
import vync.server.coins
import vync.server.live
import vync.server.roomEvent

/**
 * Live rooms on the server replacement. From the app's start, signed in: another user's live room is joined from
 * Explore's Live tab as a listener, its sheet titled with the room's title; a hand is raised, the host accepts it and the listener is on stage, whose
 * microphone toggles; from the host's profile a gift is sent to the host, paid and flying to its seat; the room's
 * level-up shows its banner; a gift to the host flies to its seat; leaving returns to
 * the tabs. Through the signed-in app's manager: a listener made speaker steps down; the host sees the hands the server lists and accepts one.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CylaRaRoomTest {
    // Effects resume on the test's main thread, as on a device; by default they resume on the thread that answers
    // (the room's join then popped the back stack from an OkHttp thread).
    @get:Rule val compose = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    fun aListenerJoinsAnotherUsersRoomRaisesAHandIsMadeSpeakerTogglesTheMicAndLeaves() {
        val host = AppServer.register("hostess@example.com", "Hope Host")
        val room = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Book club"))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to room))
        // The home feed lists a post, and above it the rooms trending now.
        host.post("feed/feeds/", mapOf("content" to "Book club tonight"))
        val guest = AppServer.register("guest@example.com", "Gus Guest")
        signInToRooms("guest@example.com")
        val manager = AppServer.app.cylaRaManagerProvider.get()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Trending rooms")
            compose.onNodeWithText("See all").performClick()
            compose.waitForText("Live")
            compose.onNodeWithText("Live").performClick()
            compose.waitForText("Book club")
            compose.onAllNodesWithText("Book club").onFirst().performClick()
            // Joined in the audience: the sheet's top shows the room's title; the stage holds the listener, who asks for a seat.
            compose.waitFor { compose.onAllNodes(hasText("Book club") and hasAnyAncestor(hasTestTag("room_sheet"))).fetchSemanticsNodes().isNotEmpty() }
            compose.waitForText("Raise hand")
            assertEquals(CylaRaRole.AUDIENCE, manager.state.value.currentUserRole)
            compose.onNodeWithText("Raise hand").performClick()

            @Suppress("UNCHECKED_CAST")
            compose.waitFor { (host.get("liverooms/hand-raises/?room_id=$room")["results"] as List<*>).isNotEmpty() }
            @Suppress("UNCHECKED_CAST")
            val raise = (host.get("liverooms/hand-raises/?room_id=$room")["results"] as List<Map<String, Any?>>).single()
            host.post("liverooms/hand-raises/${raise["id"]}/accept/", emptyMap<String, Any>())
            // The room's channel tells of the new role; the speaker's microphone switch replaces the raised hand.
            compose.waitForText("Unmute")
            compose.onNodeWithText("Unmute").performClick()
            compose.waitFor { manager.state.value.isMicrophoneEnabled }
            compose.waitForText("Mute")
            compose.onNodeWithText("Mute").performClick()
            compose.waitForText("Unmute")

            // From the host's profile, the listener sends the host a gift: paid from their coins, it flies to the host.
            inStore { AppServer.store.account(guest.id).extra[COINS] = 100L }
            compose.onAllNodesWithText("Hope Host").onFirst().performClick()
            compose.waitForText("Send gift")
            compose.onNodeWithText("Send gift").performClick()
            compose.waitFor { compose.onAllNodesWithContentDescription("Rose, 10 points", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Rose, 10 points", substring = true).performClick()
            compose.mainClock.autoAdvance = false
            compose.onAllNodesWithText("Send").onLast().performClick()
            compose.waitFor { compose.mainClock.advanceTimeByFrame(); compose.onAllNodesWithTag("gift_flight").fetchSemanticsNodes().isNotEmpty() }
            compose.mainClock.autoAdvance = true
            assertEquals(listOf(90L, 10L), inStore { listOf(AppServer.store.account(guest.id).coins(), AppServer.store.account(host.id).coins()) })

            // The room levels up: its banner shows.
            inStore { AppServer.store.roomEvent(room, "room_level_up", mapOf("level" to 2)) }
            compose.waitFor { compose.onAllNodesWithTag("room_level_up_banner").fetchSemanticsNodes().isNotEmpty() }
            // A gift sent to the host flies to the host's seat, with its count (the test moves the clock a frame at a
            // time: a waiting test would run the flight to its end).
            val fan = AppServer.register("fay@example.com", "Fay Fan")
            inStore { AppServer.store.account(fan.id).extra[COINS] = 100L }
            compose.mainClock.autoAdvance = false
            fan.post("liverooms/rooms/$room/gifts/combo/", mapOf("gift_id" to "kiss", "combo_id" to "c1", "count" to 3, "batch_seq" to 1))
            compose.waitFor { compose.mainClock.advanceTimeByFrame(); compose.shows("×3") }
            compose.mainClock.autoAdvance = true

            assertTrue(compose.onAllNodesWithTag("room_sheet").fetchSemanticsNodes().isNotEmpty())
            compose.onNodeWithText("Leave").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitFor { manager.state.value.roomId == null }
            // The room's sheet closes over Explore's Live tab.
            compose.waitFor { compose.onAllNodesWithTag("room_sheet").fetchSemanticsNodes().isEmpty() }
            compose.waitForText("Live")
        }
        assertEquals(
            listOf(true),
            inStore { AppServer.store.live.participants.values.filter { it.roomId == room && it.userId == guest.id }.map { it.leftAt != null } },
        )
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
        // The roster may tell of the new role before the move's own answer is applied.
        waitUntil { manager.state.value.participants.single { it.identity == me }.role == CylaRaRole.AUDIENCE && !manager.state.value.isHandRaisePending }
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
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
