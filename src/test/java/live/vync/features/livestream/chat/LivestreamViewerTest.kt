package live.vync.features.livestream.chat

import live.vync.core.storage.StorageManager
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.livekit.android.LiveKit
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.Room
import io.livekit.android.room.participant.RemoteParticipant
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vync.server.Account
import vync.server.COINS
import vync.server.coins
import vync.server.live

/**
 * Watching another user's livestream from the app's start on the server replacement: the live tab (Explore's Live,
 * reached from Home's trending rooms) lists it; in it the viewer chats, sees another viewer's arrival, reacts, sends a gift
 * paid in coins, and goes back, leaving the room; a stream minimized plays on in the mini-player over the tabs, reopens
 * from it, and leaving it then tells the server, as the mini-player's close does; a viewer's combo gift grows with each
 * tap of its button, a press beyond the coins left is refused, and the next after a top-up is sent; during a battle a
 * viewer's gift goes to the side picked; a viewer sees the stream's title and host, reports it and shares its link.
 */
// A tall screen, so that the sheets' rows are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class LivestreamViewerTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
    }

    /** Another user live with [title], hosting it (and with a post, so that Home shows its feed); the host's client and the room id. */
    private fun liveHost(email: String, name: String, title: String): Pair<AppServer.Client, String> {
        val host = AppServer.register(email, name)
        host.post("feed/feeds/", mapOf("content" to "Live now: $title"))
        val roomId = host.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to title))["id"] as String
        host.post("liverooms/participants/", mapOf("room_id" to roomId, "role" to "HOST"))
        return host to roomId
    }

    /** The host on camera in the stream's LiveKit room, from the host's own device. */
    private fun onCamera(host: AppServer.Client, roomId: String): Room {
        val info = host.get("liverooms/rooms/$roomId/livekit_info/")
        return LiveKit.create(ApplicationProvider.getApplicationContext()).also {
            runBlocking { it.connect(info["url"] as String, info["token"] as String); it.localParticipant.setCameraEnabled(true) }
        }
    }

    /** Whether the room's participants, as its host reads them, list [userId]. */
    private fun listed(host: AppServer.Client, roomId: String, userId: String) =
        (host.get("liverooms/rooms/$roomId/participants/")["participants"] as List<*>)
            .any { ((it as Map<*, *>)["user"] as Map<*, *>)["id"] == userId }

    /** The stream, once its LiveKit room is the player's, minimized with Exit fullscreen: the room, in the mini-player over the live tab. */
    private fun minimize(): Room {
        val player = AppServer.app.livestreamMiniPlayerManagerProvider.get()
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); player.uiState.value.room != null }
        val room = player.uiState.value.room!!
        compose.onNodeWithText("Exit fullscreen").performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithContentDescription("Expand").fetchSemanticsNodes().isNotEmpty()
        }
        return room
    }

    /** Home's trending rooms, See all, then the Live tab's card of [title]: the stream, watched. */
    private fun openFromTheLiveTab(title: String) {
        waitFor("Trending rooms")
        compose.onNodeWithText("See all").performClick()
        waitFor("Live")
        compose.onNodeWithText("Live").performClick()
        waitFor(title)
        compose.onAllNodesWithText(title).onFirst().performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
    }

    /** A viewer with 100 coins, signed in; the app's config registers its defaults (switches off) when it is made, [flag] goes on after. */
    private fun signedInFan(email: String, name: String, flag: String? = null): Account {
        AppServer.register(email, name)
        val fan = AppServer.store.accountByLogin(email)!!
        fan.extra[COINS] = 100L
        AppServer.signIn(email)
        flag?.let { switch(it, true) }
        return fan
    }

    private fun switch(flag: String, on: Boolean) {
        val config = AppServer.app.remoteConfigServiceProvider.get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(flag to on))
        config.syncFlagsFromCache()
    }

    /** In the open gift sheet, [gift] picked and sent. */
    private fun sendFromTheSheet(gift: String) {
        compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription(gift, substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription(gift, substring = true).performClick()
        compose.onNodeWithText("Send").performClick()
    }

    @Test
    fun aViewerWatchesChatsReactsSendsAGiftAndLeaves() {
        val (host, roomId) = liveHost("streamer@example.com", "Stella Streamer", "Cooking")
        host.post("liverooms/chat/", mapOf("room_id" to roomId, "message" to "welcome"))
        val fan = signedInFan("fan@example.com", "Finn Fan")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Cooking")
            waitFor("welcome", substring = true)

            // Another viewer's arrival, as the media server tells the room, slides in beside the ticker's line of it.
            val room = AppServer.app.livestreamMiniPlayerManagerProvider.get().uiState.value.room!!
            room.post(RoomEvent.ParticipantConnected(room, RemoteParticipant().apply { name = "Ada Arrival" }))
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Ada Arrival joined").fetchSemanticsNodes().size == 2 }

            compose.onNode(hasSetTextAction()).performTextInput("looks tasty")
            compose.onNodeWithText("Send message").performClick()
            compose.waitUntil(30_000) { AppServer.store.live.chat.any { it.message == "looks tasty" && it.userId == fan.id } }

            // A tap on the reaction button goes out in the chat's next batch of reactions.
            compose.onNodeWithContentDescription("React").performClick()
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idle()
                AppServer.store.live.reactions[roomId] == 1
            }

            compose.onNodeWithContentDescription("Send gift").performClick()
            sendFromTheSheet("Rose, 10 points")
            compose.waitUntil(30_000) { fan.coins() == 90L }
            assertEquals(10L, AppServer.store.account(host.id).coins())

            // A tap outside the gift sheet (here on Back) closes it; Back then leaves the stream for the live tab.
            compose.onNodeWithText("Back").performClick()
            compose.waitUntil(30_000) {
                compose.onAllNodesWithContentDescription("Rose, 10 points", substring = true).fetchSemanticsNodes().isEmpty()
            }
            compose.onNodeWithText("Back").performClick()
            waitFor("Cooking")
            // Leaving told the server: the room's participants, as its host reads them, no longer list the viewer.
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !listed(host, roomId, fan.id) }
        }
    }

    @Test
    fun aMinimizedStreamStaysInTheMiniPlayerAndReopensWithoutJoiningAgain() {
        val (host, roomId) = liveHost("chef@example.com", "Cleo Chef", "Baking")
        val viewerId = AppServer.register("nibbler@example.com", "Nia Nibbler").id
        AppServer.signIn("nibbler@example.com")
        val camera = onCamera(host, roomId)
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Baking")
            // The live tab shows again, under the mini-player with the host's video; the player keeps the room, shrunk.
            val room = minimize()
            waitFor("Baking")
            val player = AppServer.app.livestreamMiniPlayerManagerProvider.get()
            assertEquals(listOf(true, false), player.uiState.value.let { listOf(it.isVisible, it.isExpanded) })
            assertSame(room, player.uiState.value.room)

            // A tap on the mini-player opens the stream again, which takes the room over from the player.
            compose.onNodeWithContentDescription("Expand").performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Settings").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Expand").assertDoesNotExist()
            assertSame(room, player.uiState.value.room)

            // Leaving the reopened stream tells the server: the host no longer reads the viewer among the room's people.
            assertTrue(listed(host, roomId, viewerId))
            compose.onNodeWithText("Back").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !listed(host, roomId, viewerId) }
        }
        camera.release()
    }

    @Test
    fun theMiniPlayersCloseLeavesTheStream() {
        val (host, roomId) = liveHost("baker@example.com", "Bea Baker", "Bread")
        val viewerId = AppServer.register("crumb@example.com", "Cal Crumb").id
        AppServer.signIn("crumb@example.com")
        val camera = onCamera(host, roomId)
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Bread")
            minimize()
            assertTrue(listed(host, roomId, viewerId))
            compose.onNodeWithContentDescription("Fechar").performClick()
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); !listed(host, roomId, viewerId) }
            compose.onNodeWithContentDescription("Expand").assertDoesNotExist()
            assertNull(AppServer.app.livestreamMiniPlayerManagerProvider.get().uiState.value.room)
        }
        camera.release()
    }

    @Test
    fun aViewersComboGiftGrowsWithEachTapOfItsButton() {
        val (host, _) = liveHost("singer@example.com", "Sid Singer", "Karaoke")
        val fan = signedInFan("tapper@example.com", "Tia Tapper", "combo_gifts_enabled")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Karaoke")
            compose.onNodeWithContentDescription("Send gift").performClick()
            compose.waitUntil(30_000) {
                compose.onAllNodesWithContentDescription("Kiss, 5 points", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            compose.onNodeWithContentDescription("Kiss, 5 points", substring = true).performClick()
            // The combo button's ring counts down frame by frame, which a waiting test would run to its end: from here the
            // test moves the clock itself, a frame at a time.
            compose.mainClock.autoAdvance = false
            fun frame() {
                compose.mainClock.advanceTimeByFrame()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            }
            fun presses() = AppServer.store.live.combos.values.singleOrNull() ?: 0
            compose.onNodeWithText("Send").performClick()
            // While the combo's ring runs, its button over the stream adds a press to the same combo (the open sheet
            // covers it here, so the tap goes in as the button's click action).
            compose.waitUntil(30_000) { frame(); compose.onAllNodesWithContentDescription("Send Gift again").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Send Gift again").performSemanticsAction(SemanticsActions.OnClick)
            // Each press is paid from the viewer's coins to the host's.
            compose.waitUntil(30_000) { frame(); presses() == 2 }
            assertEquals(90L, fan.coins())
            assertEquals(10L, AppServer.store.account(host.id).coins())
            // Meanwhile the coins go elsewhere, 3 are left: the next press is refused in the app's own words, with the
            // shortfall that the refusal's balance gives.
            synchronized(AppServer.store) { fan.extra[COINS] = 3L }
            compose.onNodeWithText("Send").performClick()
            val context = ApplicationProvider.getApplicationContext<Context>()
            val refusal = listOf(context.getString(R.string.gift_insufficient_coins), context.getString(R.string.gift_coins_short, 2L))
            compose.waitUntil(30_000) { frame(); refusal.all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }
            // Topped up, the next press is sent (the refused one holds the sender no longer).
            synchronized(AppServer.store) { fan.extra[COINS] = 50L }
            compose.onNodeWithText("Send").performClick()
            compose.waitUntil(30_000) { frame(); fan.coins() == 45L }
            compose.mainClock.autoAdvance = true
        }
    }

    @Test
    fun aViewerGivesABattleGiftToTheSideTheyPick() {
        val (host, roomId) = liveHost("arena@example.com", "Ari Arena", "Arena")
        val rival = AppServer.register("rival@example.com", "Rita Rival")
        val rivalRoom = rival.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Rita live"))["id"] as String
        val request = host.post("liverooms/rooms/$roomId/battle/invite-host/", mapOf("room_id" to rivalRoom, "length_s" to 180))
        rival.post("liverooms/rooms/$rivalRoom/battle/requests/${request["request_id"]}/accept/", emptyMap<String, Any>())
        val fan = signedInFan("backer@example.com", "Bo Backer", "battles_enabled")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Arena")
            // Each fighter's half has its gift button (this room's host first, the rival second), beside the composer's.
            compose.waitUntil(30_000) { compose.onAllNodesWithContentDescription("Send gift").fetchSemanticsNodes().size == 3 }
            compose.onAllNodesWithContentDescription("Send gift")[1].performClick()
            sendFromTheSheet("Rose, 10 points")
            // The gift goes to the rival's side: their score and their coins.
            compose.waitUntil(30_000) { fan.coins() == 90L }
            assertEquals(10L, AppServer.store.account(rival.id).coins())
            assertEquals(10, ((rival.get("liverooms/rooms/$rivalRoom/battle/")["battle"] as Map<*, *>)["opponent_score"] as Number).toInt())
        }
        switch("battles_enabled", false)
    }

    @Test
    fun aViewerReportsTheStreamAndSharesIt() {
        val (host, roomId) = liveHost("show@example.com", "Shay Show", "Quiz night")
        AppServer.register("critic@example.com", "Cris Critic")
        AppServer.signIn("critic@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            openFromTheLiveTab("Quiz night")
            // The stream's top bar shows its title and its host.
            compose.waitUntil(30_000) { listOf("Quiz night", "show").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() } }

            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Report")
            compose.onNodeWithText("Report").performClick()
            waitFor("Harassment or bullying")
            compose.onNodeWithText("Harassment or bullying").performClick()
            waitFor("Submit report")
            compose.onNodeWithText("Submit report").performClick()
            // The report names the room, with its host as the category.
            compose.waitUntil(30_000) { AppServer.store.live.reports.isNotEmpty() }
            val report = AppServer.store.live.reports.single()
            assertEquals(listOf(roomId, host.id), listOf(report["target"], report["category"]))

            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Share")
            compose.onNodeWithText("Share").performClick()
            waitFor("Copy link")
            compose.onNodeWithText("Copy link").performClick()
            val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)!!
            val link = clipboard.primaryClip?.getItemAt(0)?.text.toString()
            assertTrue(link, link.endsWith("/room/$roomId"))
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}
