package live.vync.features.cylara.game.ludo

import android.app.Application
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di.SingletonEntryPoint
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
 * The open room's Ludo, with Ludo switched on, on the server replacement, whose game server keeps the lobby and the
 * match and relays each command on the room's game channel: the host opens a table inviting a guest, who takes the
 * seat; the host adds a bot and starts, the board loads on the host's turn, and the host rolls the die.
 */
@RunWith(RobolectricTestRunner::class)
class LudoRoomEntryTest {
    private val models = ViewModelStore()

    @After fun clearModels() = models.clear()

    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(30_000, condition)

    private fun match(roomId: String) = synchronized(AppServer.store) {
        AppServer.store.games.tables[roomId]?.state?.let { HashMap(it) }
    }

    @Test
    fun theHostOpensLudoAGuestSitsTheMatchStartsWithABotAndTheHostRolls() {
        val ada = AppServer.register("ada@example.com", "Ada Host")
        val bo = AppServer.register("bo@example.com", "Bo Guest")
        val roomId = ada.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to "Game night"))["id"] as String
        AppServer.signIn("ada@example.com")
        val entry = EntryPointAccessors.fromApplication(ApplicationProvider.getApplicationContext<Application>(), SingletonEntryPoint::class.java)
        // The signed-in user's profile, as the app caches it, and its realtime connection.
        runBlocking { entry.profileRepository().getCurrentUserProfile().first { it is NetworkSuccess } }
        entry.galvatoClient().connect(ada.get("auth/galvato/token/")["token"] as String, ada.id)
        // Ludo switched on in the remote config (after the service set its own defaults).
        val remoteConfig = entry.remoteConfigService()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("vync_ludo_enabled" to true))
        remoteConfig.syncFlagsFromCache()
        val manager = entry.cylaRaManager()
        manager.updateState {
            it.copy(
                isVisible = true, isExpanded = true, roomId = roomId, roomTopic = "Game night", currentUserRole = CylaRaRole.HOST,
                participants = listOf(
                    AudioParticipantInfo("s1", ada.id, "Ada", avatarUrl = null, role = CylaRaRole.HOST, isMicrophoneEnabled = true),
                    AudioParticipantInfo("s2", bo.id, "Bo", avatarUrl = null, role = CylaRaRole.SPEAKER, isMicrophoneEnabled = false),
                ),
            )
        }
        val watchRepository = WatchRepository(AppServer.app.watchApiProvider.get())
        val watch = WatchViewModel(watchRepository).also { models.put("watch", it) }
        val picker = WatchPickerViewModel(watchRepository).also { models.put("picker", it) }
        compose.setContent {
            CylaRaRoomLayer(
                manager, entry.cylaRaRepository(), false, watch, picker, entry.singleYouTubePlayer(),
                ludoEnabled = remoteConfig.vyncLudoFlow.collectAsState().value,
            )
        }

        compose.onNodeWithText("Play Ludo").performClick()
        waitFor { compose.onAllNodesWithTag("ludo_create_lobby").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bo").performClick()
        compose.onNodeWithTag("ludo_create_lobby").performClick()
        waitFor { synchronized(AppServer.store) { AppServer.store.games.tables[roomId]?.pending == listOf(bo.id) } }

        bo.post("rooms/$roomId/game/invite/accept", emptyMap<String, Any>())
        waitFor { compose.onAllNodes(hasTestTag("ludo_start") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("+").performClick()
        compose.onNodeWithTag("ludo_start").performClick()
        waitFor { match(roomId) != null }
        assertEquals(3, (match(roomId)!!["seats"] as List<*>).size)

        waitFor { compose.onAllNodesWithText("Your turn: roll the die").fetchSemanticsNodes().isNotEmpty() }
        // The local seat's card speaks as one; its die sits at the card's leading edge, inside 8dp of padding.
        compose.onNodeWithContentDescription("Ada, You", substring = true).performTouchInput { click(Offset(33.dp.toPx(), 33.dp.toPx())) }
        waitFor { match(roomId)!!["pendingRoll"] != 0 }
        // The roll comes back on the room's game channel: the turn moves on from rolling.
        waitFor { compose.onAllNodesWithText("Your turn: roll the die").fetchSemanticsNodes().isEmpty() }
    }

    companion object {
        @JvmStatic @BeforeClass fun beforeTheApp() { AppServer.start() }
        @JvmStatic @AfterClass fun afterTheApp() { AppServer.stop() }
    }
}
