/*
 * AwayRoomConnection is given a scope, a token supplier that returns BattleSuccess or Refused, and
 * a factory for LiveKit away rooms. start asks for a token and builds and connects a room only on
 * success. stop returns the state to IDLE and disconnects the room. Refusals split into those that
 * end the attempt and those that put it into RETRYING.
 */
package live.vync.features.livestream.battle.away

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import live.vync.core.waitUntil
import live.vync.features.livestream.battle.api.AwayTokenDto
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.Refused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The away room a battle viewer watches (the app's LiveKit room): joined only with a granted token, left on stop. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class AwayRoomConnectionTest {
    /**
     * The Unconfined dispatcher runs launched work in place, so state can be asserted straight
     * after start returns.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun aGrantedTokenJoinsAndWatchesTheOpponentUntilStopped() {
        val rooms = mutableListOf<LiveKitAwayRoom>()
        val token = { BattleSuccess(AwayTokenDto("wss://away.media.test", "r2", "tok", "me")) }
        // The factory records every room it makes, so the number of joins can be counted.
        val connection = AwayRoomConnection(scope, token) { LiveKitAwayRoom(context).also { rooms += it } }

        connection.start("opponent-7", "battle-1")
        val room = rooms.single().room
        assertEquals(Room.State.CONNECTED, room.state)
        assertEquals("wss://away.media.test", room.url)
        assertEquals(AwayBattleState.CONNECTED, connection.state.value)

        // The same endpoint again keeps the running connection.
        connection.start("opponent-7", "battle-1")
        assertEquals(1, rooms.size)

        connection.stop()
        assertEquals(AwayBattleState.IDLE, connection.state.value)
        // Disconnecting completes after stop returns, hence the polling.
        waitUntil { room.state == Room.State.DISCONNECTED }
    }

    @Test
    fun aKnownRefusalEndsWithoutJoiningAndAnotherIsRetried() {
        var rooms = 0
        // A "not_participant" refusal goes straight back to IDLE without building a room.
        val refused = AwayRoomConnection(scope, { Refused("not_participant") }, { rooms++; LiveKitAwayRoom(context) })
        refused.start("opponent-7", "battle-1")
        assertEquals(AwayBattleState.IDLE, refused.state.value)
        assertEquals(0, rooms)

        var asks = 0
        // A "busy" refusal leaves the connection RETRYING after one ask; stopping it before any
        // retry means no room is ever made.
        val busy = AwayRoomConnection(scope, { asks++; Refused("busy") }, { rooms++; LiveKitAwayRoom(context) })
        busy.start("opponent-7", "battle-1")
        assertEquals(AwayBattleState.RETRYING, busy.state.value)
        assertEquals(1, asks)
        busy.stop()
        assertEquals(0, rooms)
    }
}
