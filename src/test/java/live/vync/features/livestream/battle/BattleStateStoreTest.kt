/*
 * Drives BattleStateStore with a clock that reads the test's own `now` field, feeds it snapshots
 * and sequenced battle, side-status and request updates, and reads uiState only after tick(),
 * which recomputes the time-based fields. Each update carries a sequence number, and the apply
 * methods report whether the update was taken. The countdown, the double-score window and
 * reconnect graces are all measured against that clock, so the tests move time by adding to `now`.
 * One-off outcomes, such as a declined request, come out on the store's events flow rather than in
 * uiState.
 */
package live.vync.features.livestream.battle

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import live.vync.features.livestream.battle.api.BattleDto
import live.vync.features.livestream.battle.api.BattleRequestDto
import live.vync.features.livestream.battle.api.BattleScoreDto
import live.vync.features.livestream.battle.api.BattleSideStatusDto
import live.vync.features.livestream.battle.api.BattleSnapshotDto
import live.vync.features.livestream.battle.api.BattleUserDto
import live.vync.features.livestream.battle.api.TopGifterDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Host-versus-host battles: the state the battle bar shows, built from the server's snapshot and events. */
class BattleStateStoreTest {
    /**
     * The store's clock: the lambda below reads this field on every call, so adding to it moves
     * the store's time without building a new store.
     */
    private var now = 1_000_000L
    private val store = BattleStateStore { now }
    private val host = BattleUserDto("h1", "hana")
    private val opponent = BattleUserDto("o1", "omar")

    /**
     * Times reach the store as ISO-8601 instant strings, as the DTOs carry them.
     */
    private fun iso(ms: Long) = java.time.Instant.ofEpochMilli(ms).toString()

    /**
     * The battle's own scores are 10 and 4, and serverNow is stamped from the same clock the store
     * reads.
     */
    private fun battle(state: String, endsAt: Long? = null) = BattleDto(
        battleId = "b1", state = state, host = host, opponent = opponent, lengthS = 180,
        endsAt = endsAt?.let(::iso), serverNow = iso(now), hostScore = 10, opponentScore = 4,
    )

    @Test
    fun liveBattleFromSnapshotShowsScoresGiftersSecondsLeftAndMySide() {
        // "o1" is the opponent's id, so the store places this user on the OPPONENT side.
        store.setSelfId("o1")
        store.applySnapshot(
            BattleSnapshotDto(
                battle = battle("live", endsAt = now + 60_500L),
                score = BattleScoreDto("b1", 12, 9, mapOf("host" to listOf(TopGifterDto("g1", "gia", 7)), "nobody" to emptyList())),
                serverNow = iso(now),
            )
        )
        val ui = store.uiState.value
        assertEquals(BattlePhase.LIVE, ui.phase)
        // The snapshot's score object (12 to 9) is what shows, not the battle's own 10 to 4.
        assertEquals(12, ui.hostScore)
        assertEquals(9, ui.opponentScore)
        assertEquals(listOf(TopGifter("g1", "gia", 7, null)), ui.topGifters[BattleSide.HOST])
        // The "nobody" key names no side, so it is dropped and only HOST remains.
        assertEquals(setOf(BattleSide.HOST), ui.topGifters.keys)
        // 60_500 ms left shows as 61, so a part second counts as a whole one.
        assertEquals(61, ui.countdownSecondsLeft)
        assertEquals(BattleSide.OPPONENT, ui.mySide)
        assertFalse(ui.doubleActive)

        // The last 30 seconds of a live battle count double.
        now += 31_000L
        // 60_500 − 31_000 = 29_500 ms left, which shows as 30 and falls inside the last 30
        // seconds.
        store.tick()
        assertEquals(30, store.uiState.value.countdownSecondsLeft)
        assertTrue(store.uiState.value.doubleActive)
    }

    @Test
    fun repeatedSequenceIsDroppedAndANewBattleStartsFresh() {
        assertTrue(store.applyBattle(5, battle("countdown")))
        assertFalse(store.applyBattle(5, battle("countdown")))
        // A "paused" battle is refused even under a new sequence, and the next line shows that
        // sequence 6 is still usable, so a refused update does not use up its number.
        assertFalse(store.applyBattle(6, battle("paused")))
        assertTrue(store.applyBattle(6, battle("live", endsAt = now + 10_000L)))
        store.tick()
        assertEquals(BattlePhase.LIVE, store.uiState.value.phase)
        // Exactly 10_000 ms left shows as 10.
        assertEquals(10, store.uiState.value.countdownSecondsLeft)
    }

    @Test
    fun reconnectingSideGetsAGraceThatRunsOut() {
        store.applyBattle(1, battle("live", endsAt = now + 120_000L))
        assertTrue(store.applySideStatus(2, BattleSideStatusDto("b1", "opponent", "reconnecting")))
        store.tick()
        assertEquals(ReconnectStatus.RECONNECTING, store.uiState.value.sideStatus[BattleSide.OPPONENT])
        // The grace runs 30_000 ms from the moment the reconnecting status was applied.
        assertEquals(now + 30_000L, store.uiState.value.sideGraceEndsAt[BattleSide.OPPONENT])

        now += 30_000L
        store.tick()
        // Once the clock reaches the grace's end, the side falls back to OK and its grace entry is
        // cleared.
        assertEquals(ReconnectStatus.OK, store.uiState.value.sideStatus[BattleSide.OPPONENT])
        assertNull(store.uiState.value.sideGraceEndsAt[BattleSide.OPPONENT])
        // Status for another battle is ignored.
        assertFalse(store.applySideStatus(3, BattleSideStatusDto("other", "host", "reconnecting")))
    }

    @Test
    fun myDeclinedChallengeIsReportedOnceAndTheRequestCloses() = runBlocking {
        store.setSelfId("h1")
        // A snapshot with no battle in it.
        store.applySnapshot(BattleSnapshotDto(serverNow = iso(now)))
        val request = BattleRequestDto("q1", "challenge", "open", host, "o1", 180, iso(now + 60_000L))
        store.applyRequest(1, request)
        store.tick()
        assertEquals("q1", store.uiState.value.myRequest?.requestId)
        // While the user's own request is open, no new challenge can be made.
        assertFalse(store.uiState.value.canChallenge)

        // The collector starts first, and yield lets it subscribe before the decline is applied;
        // the 2-second timeout fails the test if no event comes.
        val event = async { withTimeout(2_000) { store.events.first() } }
        yield()
        store.applyRequest(2, request.copy(state = "declined"))
        // The event carries the request's target id and its kind.
        assertEquals(DeclinedResponse("o1", "challenge"), event.await())
        store.tick()
        assertNull(store.uiState.value.myRequest)
        assertTrue(store.uiState.value.canChallenge)
        // A late "open" for a handled request does not reopen it.
        store.applyRequest(3, request)
        store.tick()
        assertNull(store.uiState.value.myRequest)
    }
}
