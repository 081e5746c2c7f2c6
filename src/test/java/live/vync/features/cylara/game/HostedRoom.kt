package live.vync.features.cylara.game

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import io.github.centrifugal.centrifuge.SubscriptionState
import live.social.MainActivity
import live.vync.core.AppServer
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.signInToRooms
import live.vync.features.cylara.waitFor
import live.vync.features.cylara.waitForText

/**
 * The live room [title] of [host] (signed in as [email]) with [guest] in its audience, opened from the app's start as
 * the user reaches it: the home's trending rooms, Explore's Live tab, the room, joined as its host. [play] runs in
 * the open room with its id; [before], with the same id, before the app starts.
 */
internal fun ComposeTestRule.inHostedRoom(
    host: AppServer.Client, email: String, guest: AppServer.Client, title: String, before: (String) -> Unit = {}, play: (String) -> Unit,
) {
    val roomId = host.post("liverooms/rooms/", mapOf("type" to "AUDIO_ROOM", "title" to title))["id"] as String
    host.post("feed/feeds/", mapOf("content" to "See you in the room"))
    guest.post("liverooms/participants/", mapOf("room_id" to roomId))
    before(roomId)
    signInToRooms(email)
    ActivityScenario.launch(MainActivity::class.java).use {
        waitForText("Trending rooms")
        onNodeWithText("See all").performClick()
        waitForText("Live")
        onAllNodesWithText("Live").onFirst().performClick()
        waitForText(title)
        onAllNodesWithText(title).onFirst().performClick()
        val state = AppServer.app.cylaRaManagerProvider.get().state
        waitFor { state.value.roomId == roomId && state.value.currentUserRole == CylaRaRole.HOST && state.value.participants.size == 2 }
        play(roomId)
    }
}

/** Waits until the app's realtime client holds the room's game channel: the server keeps no history of a channel. */
internal fun ComposeTestRule.waitForGameChannel(roomId: String) {
    val client = AppServer.app.galvatoClient()
    waitFor { synchronized(client.lock) { client.subscriptions["game:room_$roomId"] }?.state == SubscriptionState.SUBSCRIBED }
}
