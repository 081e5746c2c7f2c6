package live.vync.features.livestream.repository

import live.vync.core.storage.StorageManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.SubscriptionState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.test.StandardTestDispatcher
import live.social.MainActivity
import live.vync.core.AppServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vync.server.LiveRoom
import vync.server.live

/**
 * Going live from the app's start on the server replacement: the composer's Go live opens the host's live screen
 * (joined as host, connected to the LiveKit stand-in at the address the server hands), where a viewer's chat arrives
 * in the session that signed in, and whose End ends the stream and returns; while live, the host removes a viewer and lets them back;
 * the host's own chat message shows once, while a viewer hears it.
 */
// A tall screen, so that the sheets' rows are on it to be tapped.
@Config(qualifiers = "w411dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class GoLiveTest {
    // The screens' effects resume on the test's main thread, as the app's do on its main thread (the removed-people
    // sheet toasts after its call).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())

    // The app's notification stream outlives the test and reconnects; signed out, it stops, so no later test's server hears it.
    @After fun signedOut() {
        StorageManager(ApplicationProvider.getApplicationContext<Context>()).removeEncryptedString(StorageManager.KEY_AUTH_TOKEN)
    }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theHostGoesLiveSeesAViewersChatAndEndsTheStream() {
        val me = AppServer.register("star@example.com", "Sam Star")
        val viewer = AppServer.register("fan@example.com", "Fay Fan")
        // Just signed in: no profile cached yet, so the realtime link comes up once the signed-in user is read.
        AppServer.signIn("star@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            val room = compose.goLive(me.id)
            viewer.post("liverooms/participants/", mapOf("room_id" to room.id))
            viewer.post("liverooms/chat/", mapOf("room_id" to room.id, "message" to "hello star"))
            compose.waitUntil(30_000) { compose.onAllNodesWithText("hello star", substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("End").performClick()
            waitFor("END STREAM")
            compose.onNodeWithText("END STREAM").performClick()
            compose.waitUntil(30_000) { room.status == "ended" }
            // Back in the composer.
            waitFor("Go live")
        }
    }

    @Test
    fun theHostRemovesAViewerAndLetsThemBack() {
        val me = AppServer.register("caster@example.com", "Cass Caster")
        val viewer = AppServer.register("vic@example.com", "Vic Viewer")
        val name = viewer.user["username"] as String
        AppServer.signIn("caster@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            val room = compose.goLive(me.id)
            viewer.post("liverooms/participants/", mapOf("room_id" to room.id))
            fun removed() = AppServer.store.live.kicked.map { it.userId }

            compose.onNodeWithContentDescription("Viewers").performClick()
            waitFor("Vic Viewer")
            compose.onNodeWithText("⋯").performClick()
            waitFor("Remove viewer")
            compose.onNodeWithText("Remove viewer").performClick()
            waitFor("KICK")
            compose.onNodeWithText("KICK").performClick()
            compose.waitUntil(30_000) { removed() == listOf(viewer.id) }

            // The settings sheet's Removed people row lists who was removed; Allow lets them back.
            compose.onNodeWithContentDescription("Settings").performClick()
            waitFor("Removed people")
            compose.onNodeWithText("Removed people").performScrollTo().performClick()
            waitFor(name)
            compose.onNodeWithTag("removed_people_allow").performClick()
            compose.waitUntil(30_000) { removed().isEmpty() }
        }
    }

    @Test
    fun theHostsOwnChatMessageShowsOnceWhileAViewerHearsIt() {
        val me = AppServer.register("talker@example.com", "Tal Talker")
        val viewer = AppServer.register("ear@example.com", "Eli Ear")
        AppServer.signIn("talker@example.com")
        ActivityScenario.launch(MainActivity::class.java).use {
            val room = compose.goLive(me.id)
            viewer.post("liverooms/participants/", mapOf("room_id" to room.id))
            // The viewer's own realtime client, subscribed to the room's channel.
            val heard = CopyOnWriteArrayList<String>()
            val ear = Client(AppServer.server.url.replace("http:", "ws:") + "/connection/websocket",
                Options().apply { token = viewer.get("auth/galvato/token/")["token"] as String }, object : EventListener() {})
            val channel = ear.newSubscription("liveroom:${room.id}", object : SubscriptionEventListener() {
                override fun onPublication(sub: Subscription, event: PublicationEvent) { heard += String(event.data) }
            })
            channel.subscribe()
            ear.connect()
            compose.waitUntil(30_000) { channel.state == SubscriptionState.SUBSCRIBED }

            compose.onNode(hasSetTextAction()).performTextInput("hi all")
            compose.onNodeWithText("Send message").performClick()
            compose.waitUntil(30_000) { heard.any { "hi all" in it } }
            // The viewer's answer follows on the host's channel: once it shows, an echo of the host's message would have too.
            viewer.post("liverooms/chat/", mapOf("room_id" to room.id, "message" to "hi host"))
            compose.waitUntil(30_000) { compose.onAllNodesWithText("hi host", substring = true).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(1, compose.onAllNodesWithText("hi all", substring = true).fetchSemanticsNodes().size)
            ear.disconnect()
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() { AppServer.stop() }
    }
}

/** Home's create button, Create post, then the composer's LIVE type's Go live as a solo stream: the host's screen, connected. */
internal fun ComposeTestRule.goLive(hostId: String): LiveRoom {
    fun waitFor(text: String) = waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    waitUntil(30_000) { onAllNodesWithContentDescription("Create post").fetchSemanticsNodes().isNotEmpty() }
    onNodeWithContentDescription("Create post").performClick()
    waitFor("Create post")
    onNodeWithText("Create post").performClick()
    // The composer's LIVE type offers Go live.
    waitFor("LIVE")
    onNodeWithText("LIVE").performClick()
    waitFor("Go live")
    onNodeWithText("Go live").performClick()
    waitFor("Solo live")
    onNodeWithText("Solo live").performClick()
    // The host's controls show once the room is connected.
    waitFor("End")
    val room = AppServer.store.live.rooms.values.single { it.hostId == hostId }
    val host = AppServer.store.live.participants.values.single { it.roomId == room.id && it.leftAt == null }
    assertEquals(listOf(hostId, "HOST"), listOf(host.userId, host.role))
    return room
}
