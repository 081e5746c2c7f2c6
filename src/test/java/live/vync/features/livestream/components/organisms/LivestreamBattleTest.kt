/*
 * Robolectric tests of the battle flow on the livestream screen. The view model comes from
 * livestreamViewModel, runs against GiftTestApp's mock server, and has battles switched on through
 * the remote config defaults. A wrapping dispatcher answers every "/battle/" path with a fixed
 * countdown body and passes every other path to the gift server's dispatcher. The tests push
 * battle snapshots straight into the mini-player manager's battleSync. They then click through the
 * screen and read the recorded requests to check what was sent. A third test checks
 * battleLayoutMode on its own, with no screen involved.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.os.Looper
import java.time.Duration
import java.time.Instant
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import live.social.features.cylara.api.CylaRaApi
import live.social.features.livestream.api.LivestreamApi
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.ComposeHostActivity
import live.vync.core.TestAccounts
import live.vync.core.database.VyncDatabase
import live.vync.core.network.ServerAddress
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.gifters.RoomGiftersStore
import live.vync.features.cylara.level.RoomLevelStore
import live.vync.features.cylara.manager.CylaRaManager_Factory
import live.vync.features.cylara.repository.CylaRaRepository
import live.vync.features.explore.JsonApi
import live.vync.features.livestream.battle.BattlePhase
import live.vync.features.livestream.battle.BattleRequestUi
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.BattleUser
import live.vync.features.livestream.battle.api.BattleApi
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.BattleScoreDto
import live.vync.features.livestream.battle.api.BattleSnapshotDto
import live.vync.features.livestream.battle.api.BattleUserDto
import live.vync.features.livestream.battle.data.BattleRepository
import live.vync.features.livestream.battle.ui.BattleLayoutMode
import live.vync.features.livestream.gift.GiftEntryPoint
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager
import live.vync.features.livestream.manager.LivestreamMiniPlayerManager_Factory
import live.vync.features.livestream.repository.LivestreamRepository
import live.vync.features.livestream.viewmodel.LivestreamViewModel
import live.vync.features.messaging.FakeAndroidKeyStore
import live.vync.features.messaging.api.MessagingApi
import live.vync.features.profile.repository.UserProfileRepository
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An invited host answers a battle invitation from the livestream screen, and the running battle's score shows. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = GiftTestApp::class)
class LivestreamBattleTest {
    /**
     * Order 0 places the host activity rule outside the compose rule at order 1.
     */
    @get:Rule(order = 0)
    val hostActivity = ComposeHostActivity()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<GiftTestApp>()
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel its siblings. tearDown
     * cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The database is only assigned when viewModel() runs, so tearDown has to check whether it was
     * initialized.
     */
    private lateinit var db: VyncDatabase

    @After
    fun tearDown() {
        // The scope is cancelled before the database is closed, so coroutines in the scope stop
        // before the database they may use goes away.
        scope.cancel()
        if (::db.isInitialized) db.close()
        // The battle flag goes back to off, because FirebaseRemoteConfig.getInstance() returns a
        // process-wide instance that later tests read.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to false))
        System.clearProperty(ServerAddress.PROPERTY)
        // The server was started when the component was first built. Shutting it down here ends
        // its use for this test.
        app.server.shutdown()
    }

    /**
     * Builds a view model with battles switched on. The order of steps matters, because the
     * dispatcher captured below must already be the gift server's.
     */
    private fun viewModel(): LivestreamViewModel {
        FakeAndroidKeyStore.install()
        // Calling generatedComponent() forces the lazy component, which starts the server and
        // installs its dispatcher. Only after that can the dispatcher be saved and wrapped.
        val config = (app.generatedComponent() as GiftEntryPoint).remoteConfigService()
        // The defaults are set before syncFlagsFromCache, so that call sees "battles_enabled" as
        // true.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to true))
        config.syncFlagsFromCache()
        // Battle calls are answered here; the room's other calls as the gift server answers them.
        val roomServer = app.server.dispatcher
        // Any request whose path contains "/battle/" gets the same countdown body, whatever its
        // method. All other requests keep the room, participant and manifest answers.
        app.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path.orEmpty().contains("/battle/")) MockResponse().setBody("""{"battle_id":"b-1","state":"countdown"}""")
                else roomServer.dispatch(request)
        }
        // Main-thread queries are allowed because the Compose test drives the screen on the main
        // thread.
        db = Room.inMemoryDatabaseBuilder(app, VyncDatabase::class.java).allowMainThreadQueries().build()
        val battles = BattleRepository(JsonApi.create(BattleApi::class.java), config)
        // The lambdas stand in for dagger.Lazy, so the config and the repository are handed over
        // only when the view model asks for them.
        return livestreamViewModel(db, scope, config = { config }, battles = { battles })
    }

    /**
     * Skips over the screen's other calls, such as the room, participants and manifest requests,
     * and returns the first request on a battle path.
     */
    private fun battleCall(): RecordedRequest {
        while (true) {
            // Each takeRequest waits up to 10 seconds. If no request at all arrives in that time,
            // the test fails.
            val request = app.server.takeRequest(10, TimeUnit.SECONDS) ?: error("no battle call was made")
            if (request.path.orEmpty().contains("/battle/")) return request
        }
    }

    /**
     * Polls the semantics tree for up to 10 seconds until at least one node shows the given text.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anInvitedHostAcceptsTheBattleAndItsScoreShows() {
        val model = viewModel()
        val manager: LivestreamMiniPlayerManager = model.miniPlayerManager
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }
        // The view model sets the user on the main looper, which runs on while the test waits.
        compose.waitUntil(10_000) {
            // Each poll advances the main looper by 50 ms, because the user id is set through
            // posted main-looper work that the compose wait alone does not run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // "me" is the user id that livestreamViewModel saves to the test account's storage.
            model.userInfo.value.first == "me"
        }

        // The invitation arrives as the room's battle state reports it.
        val rival = BattleUserDto("host-2", "rival")
        // An open invite from "host-2" to "me" for 300 seconds makes the current user the
        // recipient, which calls for an answer.
        manager.battleSync.applySnapshot(
            BattleSnapshotDto(
                requests = listOf(BattleRequestDto("r-1", "invite", "open", rival, "me", lengthS = 300)),
                serverNow = Instant.now().toString(),
            )
        )
        // The pill first shows "Invited". Tapping it is what brings up the Accept action.
        waitForText("Invited")
        compose.onNodeWithText("Invited").performClick()
        waitForText("Accept")
        compose.onNodeWithText("Accept").performClick()

        val accept = battleCall()
        assertEquals("POST", accept.method)
        // The request id "r-1" and the room "room-9" from the snapshot and the screen must both
        // appear in the accept path.
        assertTrue(accept.path, accept.path.orEmpty().endsWith("/liverooms/rooms/room-9/battle/requests/r-1/accept/"))
        // The body carries the invite's length, so lengthS = 300 is sent as length_s 300.
        assertEquals("""{"length_s":300}""", accept.body.readUtf8())
        // Accept disappearing shows that the answered invite no longer asks for a reply.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept").fetchSemanticsNodes().isEmpty() }

        // Once the battle runs, the score bar shows both sides' points.
        manager.battleSync.applySnapshot(
            BattleSnapshotDto(
                battle = BattleDto("b-1", "live", host = rival, opponent = BattleUserDto("me", "me"), lengthS = 300),
                score = BattleScoreDto("b-1", hostScore = 120, opponentScore = 80),
                serverNow = Instant.now().toString(),
            )
        )
        // The score bar's content description names both sides' points, so the check needs no
        // layout details.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Score: host 120, opponent 80").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * The user's own challenge expires 45 seconds after the server's "now", and the pill counts
     * down toward that time.
     */
    @Test
    fun aSentRequestCountsDownOnThePill() {
        val model = viewModel()
        compose.setContent { LivestreamScreen(roomId = "room-9", onBack = {}, viewModel = model) }
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            model.userInfo.value.first == "me"
        }
        // The user's own challenge waits for 45 more seconds on the server's clock.
        val now = Instant.now()
        model.miniPlayerManager.battleSync.applySnapshot(
            BattleSnapshotDto(
                requests = listOf(
                    BattleRequestDto("r-2", "challenge", "open", BattleUserDto("me", "me"), "host-2", 180, now.plusSeconds(45).toString())
                ),
                serverNow = now.toString(),
            )
        )
        // With 45 seconds left, a time of "0:45" matches "0:4" until it passes "0:40". That leaves
        // margin for the time the wait itself takes.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("0:4", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun theBattlePillFollowsTheBattleState() {
        val host = BattleUser("me", "me", null)
        // Only the recipient changes between the cases below. It is compared with selfId "me" to
        // tell a received request from a sent one.
        fun request(to: String) = BattleRequestUi("r-1", "invite", "open", host, to, 180, null)
        // A host's pill ends a running battle; a viewer gets none while one runs.
        val live = BattleUi(phase = BattlePhase.LIVE)
        // A live battle gives the host the LIVE layout, which ends it.
        assertEquals(BattleLayoutMode.LIVE, battleLayoutMode(live, isHost = true, selfId = "me", battlesOn = true))
        // A viewer gets no pill at all while the battle runs.
        assertEquals(null, battleLayoutMode(live, isHost = false, selfId = "me", battlesOn = true))
        // A request of the user's own: received asks for an answer, sent waits.
        assertEquals(BattleLayoutMode.INVITED, battleLayoutMode(BattleUi(myRequest = request("me")), false, "me", true))
        // The recipient "host-2" differs from selfId, so the request counts as sent and the layout
        // is PENDING.
        assertEquals(BattleLayoutMode.PENDING, battleLayoutMode(BattleUi(myRequest = request("host-2")), false, "me", true))
        // Otherwise the host's sheet, and a viewer's challenge only while battles are on.
        assertEquals(BattleLayoutMode.HOST, battleLayoutMode(BattleUi(), isHost = true, selfId = "me", battlesOn = false))
        assertEquals(BattleLayoutMode.CHALLENGE, battleLayoutMode(BattleUi(canChallenge = true), false, "me", true))
        // The same challengeable state as above gives null once battles are off.
        assertEquals(null, battleLayoutMode(BattleUi(canChallenge = true), false, "me", battlesOn = false))
    }
}
