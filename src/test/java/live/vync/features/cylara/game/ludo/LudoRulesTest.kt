/*
 * Checks movableTokens on hand-built states, then feeds game events as JSON through
 * LudoRealtimeCollector and reads the board back from LudoRealtime's state holders. The assertions
 * that follow each emit expect its event to have been applied by then. Each event's seq is
 * compared with versionHolder. The next seq updates the board. A seq past a gap still applies and
 * sets loadingHolder. A seq at or below the version is dropped.
 */
package live.vync.features.cylara.game.ludo

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import gamerules.movableTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import live.social.features.messaging.websocket.VyncGalvatoClient
import live.vync.core.session.UserSessionService
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.model.LudoGameState
import live.vync.features.cylara.game.ludo.model.LudoRules
import live.vync.features.cylara.game.ludo.model.LudoSeat
import live.vync.features.cylara.game.ludo.realtime.LudoRealtime
import live.vync.features.cylara.game.ludo.realtime.LudoRealtimeCollector
import live.vync.features.explore.JsonApi
import live.vync.features.messaging.api.MessagingApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import protocol.LudoPhase

/** The Ludo rules the table rests on: which tokens may move, and how the room's game events change the board. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LudoRulesTest {
    /**
     * LudoGameState takes its arguments by position: rules mode 0, the phase's raw value, two
     * seats with all of u2's tokens at -1 (the yard), the turn, the die, and then 0, 10, 3 and -1
     * fixed.
     */
    private fun state(tokens: List<Int>, die: Int, phase: LudoPhase = LudoPhase.AWAITING_MOVE, turn: Int = 0) = LudoGameState(
        LudoRules(0), phase.raw,
        listOf(LudoSeat("u1", tokens, false), LudoSeat("u2", listOf(-1, -1, -1, -1), false)),
        turn, die, 0, 10, 3, -1,
    )

    @Test
    fun aTokenLeavesTheYardOnlyOnASixAndNeverOvershootsHome() {
        // Die 4: token 0 is in the yard and token 1 at 56 cannot move 4, which leaves 2 (to 14)
        // and 3 (to 54). Die 6: token 0 leaves the yard, and token 3 at 51 would reach 57, so it
        // is refused.
        assertEquals(listOf(2, 3), movableTokens(state(listOf(-1, 56, 10, 50), die = 4), 0))
        assertEquals(listOf(0, 2), movableTokens(state(listOf(-1, 56, 10, 51), die = 6), 0))
        // Not this seat's turn, or the die not rolled yet: nothing moves.
        assertEquals(emptyList<Int>(), movableTokens(state(listOf(10, 10, 10, 10), die = 4, turn = 1), 0))
        // The die is set here but the phase still awaits a roll, so the phase alone blocks every
        // token.
        assertEquals(emptyList<Int>(), movableTokens(state(listOf(10, 10, 10, 10), die = 4, phase = LudoPhase.AWAITING_ROLL), 0))
    }

    @Test
    fun aRollAwaitsAMoveAndACaptureSendsTheVictimBackToItsYard() = runBlocking {
        val galvato = VyncGalvatoClient(JsonApi.create(MessagingApi::class.java), ApplicationProvider.getApplicationContext<Context>(), UserSessionService())
        val realtime = LudoRealtime("r1", "u1", galvato, JsonApi.create(LudoApi::class.java), CoroutineScope(Dispatchers.Unconfined))
        val collector = LudoRealtimeCollector(realtime, 3)
        // The board starts awaiting a roll, with u1's first token at 10 and u2's at 20. Version 10
        // makes seq 11 the next event in order.
        realtime.state.snapshotHolder.value = state(listOf(10, -1, -1, -1), die = 0, phase = LudoPhase.AWAITING_ROLL)
            .copy(seats = listOf(LudoSeat("u1", listOf(10, -1, -1, -1), false), LudoSeat("u2", listOf(20, -1, -1, -1), false)))
        realtime.state.versionHolder.value = 10

        // Type 1 with die 4 is applied as a roll. The phase turns to awaiting a move, and
        // membersHolder's value at index 0 reads 4.
        collector.emit("game:room_r1" to """{"kind":"game","event":{"seq":11,"turnIndex":3,"type":1,"seat":0,"die":4}}""")
        assertEquals(LudoPhase.AWAITING_MOVE, realtime.state.snapshotHolder.value!!.phase)
        assertEquals(4, realtime.state.membersHolder.value[0])

        // The move puts token 0 at 14. The capture at seq 13 sends seat 1's token 0 from 20 back
        // to -1, and after the two events the phase is back to awaiting a roll.
        collector.emit("game:room_r1" to """{"kind":"game","event":{"seq":12,"turnIndex":3,"type":3,"seat":0,"token":0,"fromSteps":10,"toSteps":14}}""")
        collector.emit("game:room_r1" to """{"kind":"game","event":{"seq":13,"turnIndex":3,"type":4,"seat":0,"victimSeat":1,"victimToken":0}}""")
        val board = realtime.state.snapshotHolder.value!!
        assertEquals(14, board.seats[0].tokens[0])
        assertEquals(-1, board.seats[1].tokens[0])
        assertEquals(LudoPhase.AWAITING_ROLL, board.phase)

        // An event past a gap still applies, and asks for a fresh snapshot; an old one is dropped.
        collector.emit("game:room_r1" to """{"kind":"game","event":{"seq":15,"turnIndex":4,"type":0,"seat":1}}""")
        // The version is 13 here, so seq 15 skips 14.
        assertTrue(realtime.state.loadingHolder.value)
        // The version is now 15, so this seq 14 roll is dropped and neither the phase nor the
        // version changes.
        collector.emit("game:room_r1" to """{"kind":"game","event":{"seq":14,"turnIndex":4,"type":1,"seat":1,"die":6}}""")
        assertEquals(LudoPhase.AWAITING_ROLL, realtime.state.snapshotHolder.value!!.phase)
        assertEquals(15L, realtime.state.versionHolder.value)
    }
}
