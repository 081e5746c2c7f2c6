package live.vync.features.livestream.battle

import live.vync.core.storage.StorageManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import android.os.Looper
import io.livekit.android.room.track.Track
import java.time.Duration
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import live.social.MainActivity
import live.social.R
import live.vync.core.AppServer
import live.vync.features.livestream.repository.goLive
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A battle from the app's start on the server replacement: the signed-in host goes live, another live host invites
 * them, the host accepts from the battle pill, the battle runs (the host, a fighter, keeps publishing its camera), and the
 * host, tapping the rival fighter, opens the room's people, and ends the battle from the pill's sheet, whose pill is back to
 * its start; a host invites a viewer who is live elsewhere from the pill's sheet, or challenges a live host; an invite the
 * server refuses shows the app's toast; the pill of a pending request counts down to its expiry.
 */
// A tall screen, so that the sheets' rows are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class BattleTest {
    @get:Rule val compose = createEmptyComposeRule()

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anInvitedHostAcceptsTheBattleAndEndsIt() {
        val rival = AppServer.register("rival@example.com", "Rita Rival")
        val rivalRoom = rival.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Rita live"))["id"] as String
        val me = AppServer.register("champ@example.com", "Cam Champ")
        AppServer.signIn("champ@example.com")
        battlesOn()
        @Suppress("UNCHECKED_CAST")
        fun battle() = rival.get("liverooms/rooms/$rivalRoom/battle/")["battle"] as Map<String, Any?>?
        ActivityScenario.launch(MainActivity::class.java).use {
            val myRoom = compose.goLive(me.id).id

            rival.post("liverooms/rooms/$rivalRoom/battle/invite-host/", mapOf("room_id" to myRoom, "length_s" to 180))
            waitFor("Invited")
            compose.onNodeWithText("Invited").performClick()
            waitFor("Accept")
            compose.onNodeWithText("Accept").performClick()
            compose.waitUntil(30_000) { battle()?.get("state") == "live" }

            // A fighter's camera that goes off under the app while the battle runs is published again.
            val camera = AppServer.app.livestreamMiniPlayerManagerProvider.get().uiState.value.room!!
                .localParticipant.getTrackPublication(Track.Source.CAMERA)!!
            assertFalse(camera.muted)
            camera.muted = true
            compose.waitUntil(60_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                !camera.muted
            }

            // A tap on the other side's fighter opens the room's people; its close button shuts it.
            val rivalTeam = "${rival.user["username"]}'s team"
            waitFor(rivalTeam)
            compose.onNodeWithText(rivalTeam).performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Viewers (", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithContentDescription("Close").onLast().performClick()
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Viewers (", substring = true).fetchSemanticsNodes().isEmpty() }

            // While it runs, the host's pill (the first End; the stream's own End is below) opens the sheet that ends it.
            compose.waitUntil(30_000) { compose.onAllNodesWithText("End").fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithText("End").onFirst().performClick()
            waitFor("Battle")
            compose.onAllNodesWithText("End").onLast().performClick()
            compose.waitUntil(30_000) { battle() == null }
            // The answered invitation is gone with the battle: the pill is back to its start.
            waitFor("Start")
        }
    }

    @Test
    fun theHostChallengesAViewerWhoHostsFromTheSheet() {
        val rival = AppServer.register("guest@example.com", "Gus Guest")
        val rivalRoom = rival.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Gus live"))["id"] as String
        val me = AppServer.register("boss@example.com", "Bea Boss")
        AppServer.signIn("boss@example.com")
        battlesOn()
        ActivityScenario.launch(MainActivity::class.java).use {
            val myRoom = compose.goLive(me.id).id
            // The open battle requests of the host's room.
            @Suppress("UNCHECKED_CAST")
            fun requests() = me.get("liverooms/rooms/$myRoom/battle/")["requests"] as List<Map<String, Any?>>
            rival.post("liverooms/participants/", mapOf("room_id" to myRoom))

            // The Start pill's sheet lists the viewer in its audience; Invite asks their own room to battle.
            compose.onNodeWithText("Start").performClick()
            waitFor("Gus Guest")
            compose.onNodeWithText("Invite").performClick()
            compose.waitUntil(30_000) { requests().singleOrNull()?.let { it["kind"] == "invite" && it["to_room_id"] == rivalRoom } == true }
            compose.waitUntil(30_000) { compose.onAllNodesWithText("Pending", substring = true).fetchSemanticsNodes().isNotEmpty() }
            rival.post("liverooms/rooms/$rivalRoom/battle/requests/${requests().single()["request_id"]}/decline/", emptyMap<String, Any>())

            // Declined, the pill is back to Start; the sheet's challenge goes to a host who is live.
            waitFor("Start")
            compose.onNodeWithText("Start").performClick()
            val challenge = ApplicationProvider.getApplicationContext<Context>().getString(R.string.battle_challenge_host)
            waitFor(challenge)
            // The sheet may still be sliding in: the tap goes in as the button's click action.
            compose.onNodeWithText(challenge).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitUntil(30_000) { requests().singleOrNull()?.get("kind") == "challenge" }
        }
    }

    @Test
    fun aPendingRequestsPillCountsDown() {
        val rival = AppServer.register("foe@example.com", "Flo Foe")
        val rivalRoom = rival.post("liverooms/rooms/", mapOf("type" to "LIVESTREAM", "title" to "Flo live"))["id"] as String
        val me = AppServer.register("ace@example.com", "Ace Asker")
        AppServer.signIn("ace@example.com")
        battlesOn()
        ActivityScenario.launch(MainActivity::class.java).use {
            val myRoom = compose.goLive(me.id).id
            me.post("liverooms/rooms/$myRoom/battle/invite-host/", mapOf("room_id" to rivalRoom, "length_s" to 180))
            fun pill() = compose.onAllNodesWithText("Pending · ", substring = true).fetchSemanticsNodes().firstOrNull()
                ?.config?.getOrNull(SemanticsProperties.Text)?.joinToString()
            // The pill shows the time left to the request's expiry, and as the clock runs, less of it.
            compose.waitUntil(30_000) { pill().let { it != null && it != "Pending · 0:00" } }
            val first = pill()!!
            compose.waitUntil(30_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                pill().let { it != null && it < first }
            }
        }
    }

    @Test
    fun aRefusedInviteShowsWhy() {
        val viewer = AppServer.register("quiet@example.com", "Quinn Quiet")
        val me = AppServer.register("host@example.com", "Hal Host")
        AppServer.signIn("host@example.com")
        battlesOn()
        ActivityScenario.launch(MainActivity::class.java).use {
            val myRoom = compose.goLive(me.id).id
            viewer.post("liverooms/participants/", mapOf("room_id" to myRoom))
            // The viewer hosts no live room: the server refuses the invite, and the app's toast says so.
            compose.onNodeWithText("Start").performClick()
            waitFor("Quinn Quiet")
            compose.onNodeWithText("Invite").performClick()
            val refusal = ApplicationProvider.getApplicationContext<Context>().getString(R.string.battle_error_unsupported_room)
            compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == refusal }
        }
    }

    /** The app's config registers its defaults (battles off) when it is made; the battles flag goes on after. */
    private fun battlesOn() {
        val config = AppServer.app.remoteConfigServiceProvider.get()
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to true))
        config.syncFlagsFromCache()
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("battles_enabled" to false))
            AppServer.stop()
        }
    }
}
