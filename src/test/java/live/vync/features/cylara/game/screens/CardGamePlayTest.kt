package live.vync.features.cylara.game.screens

import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import live.vync.core.AppServer
import live.vync.core.ComposeHostActivity
import live.vync.core.network.NetworkSuccess
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.screens.CylaRaRoomLayer
import live.vync.features.cylara.watch.WatchPickerViewModel
import live.vync.features.cylara.watch.WatchRepository
import live.vync.features.cylara.watch.WatchViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vync.server.games

/**
 * The room's card game on the server replacement, whose game server keeps the lobby and the match and relays each
 * command on the room's game channel: the host opens a table inviting a guest, who takes the seat; the host starts
 * the match and plays a card, which reaches the pile and passes the turn. A running match shows its pill in the room.
 */
@RunWith(RobolectricTestRunner::class)
class CardGamePlayTest {
    private val models = ViewModelStore()

    @After fun clearModels() = models.clear()

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000, condition)

    /** [host] ([email]) in their live room [roomId] with [guest], signed in, realtime connected, the room open over the tabs. */
    private fun openTheRoom(host: AppServer.Client, email: String, guest: AppServer.Client, roomId: String) {
        AppServer.signIn(email)
        val entry = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Application>(), SingletonEntryPoint::class.java)
        // The signed-in user's profile, as the app caches it.
        runBlocking { entry.profileRepository().getCurrentUserProfile().first { it is NetworkSuccess } }
        entry.galvatoClient().connect(host.get("auth/galvato/token/")["token"] as String, host.id)
        val manager = entry.cylaRaManager()
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = roomId, roomTopic = "Cards night", currentUserRole = CylaRaRole.HOST,
                participants = listOf(
                    AudioParticipantInfo("s1", host.id, "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true),
                    AudioParticipantInfo("s2", guest.id, "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = false),
                ),
            )
        }
        val watchRepository = WatchRepository(AppServer.app.watchApiProvider.get())
        val watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        val picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        compose.setContent {
            CylaRaRoomLayer(manager, entry.cylaRaRepository(), false, watch, picker, entry.singleYouTubePlayer(), gameApi = AppServer.app.gameApiProvider.get())
        }
    }

    private fun match(roomId: String) = synchronized(AppServer.store) {
        AppServer.store.games.tables[roomId]?.state?.let { HashMap(it) }
    }

    @Test
    fun theHostOpensATableTheGuestSitsTheMatchStartsAndACardIsPlayed() {
        val ada = AppServer.register("ada@example.com", "Ada Host")
        val bo = AppServer.register("bo@example.com", "Bo Guest")
        val roomId = ada.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Cards night"))["id"] as String
        openTheRoom(ada, "ada@example.com", bo, roomId)

        compose.onNodeWithText("Start a game").performClick()
        // No table yet: the room's host opens one and picks whom to invite.
        waitFor { compose.onAllNodesWithTag("cards_create_lobby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("cards_create_lobby").performClick()
        compose.onNodeWithText("Bo").performClick()
        // The sheet's own button, below the lobby's.
        compose.onAllNodesWithText("Create lobby").onLast().performClick()
        waitFor { synchronized(AppServer.store) { AppServer.store.games.tables[roomId]?.pending == listOf(bo.id) } }

        // Bo takes the seat; the host starts the match once the lobby says it can.
        bo.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
        waitFor { compose.onAllNodes(hasTestTag("cards_start") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag("cards_start").performClick()
        waitFor { match(roomId) != null }

        // A number card of Ada's hand that the pile takes, by colour or by value (the dealt seed is the app's own).
        @Suppress("UNCHECKED_CAST") val state = match(roomId)!!
        @Suppress("UNCHECKED_CAST") val hand = (state["seats"] as List<Map<String, Any?>>)[0]["hand"] as List<Map<String, Any?>>
        @Suppress("UNCHECKED_CAST") val top = (state["discard"] as List<Map<String, Any?>>).last()
        val card = hand.first { (it["value"] as Int) < 10 && (it["color"] == state["activeColor"] || it["value"] == top["value"]) }
        val name = listOf("Red", "Yellow", "Green", "Blue")[card["color"] as Int] + " " + card["value"]
        waitFor { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().isNotEmpty() }
        val copies = compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().size

        // The hand is a fan of overlapping cards: the card's own click, not a touch at its centre.
        compose.onAllNodesWithContentDescription(name).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        waitFor { match(roomId)!!["turn"] == 1 }
        @Suppress("UNCHECKED_CAST")
        assertEquals(card["id"], (match(roomId)!!["discard"] as List<Map<String, Any?>>).last()["id"])
        // The play comes back on the room's game channel; the table takes the new state and the card leaves the hand.
        waitFor { compose.onAllNodesWithContentDescription(name).fetchSemanticsNodes().size < copies }
    }

    @Test
    fun aRunningCardGameShowsItsPillInTheRoom() {
        val cy = AppServer.register("cy@example.com", "Cy Host")
        val di = AppServer.register("di@example.com", "Di Guest")
        val roomId = cy.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Cards night"))["id"] as String
        cy.post("rooms/$roomId/game/lobby", mapOf("invitees" to listOf(di.id)))
        di.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
        cy.post("rooms/$roomId/game/start", mapOf("seed" to 7))
        openTheRoom(cy, "cy@example.com", di, roomId)

        // The room's lobby says a match runs, and its snapshot names the game.
        waitFor { compose.onAllNodesWithText("In progress: Cards table").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("You're playing").assertExists()
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
