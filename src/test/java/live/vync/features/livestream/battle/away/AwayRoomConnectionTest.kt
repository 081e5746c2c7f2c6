package live.vync.features.livestream.battle.away

import io.livekit.android.room.track.VideoTrack
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import live.vync.features.livestream.battle.api.AwayTokenDto
import live.vync.features.livestream.battle.data.BattleSuccess
import live.vync.features.livestream.battle.data.Refused
import org.junit.Assert.assertEquals
import org.junit.Test

/** The away room a battle viewer watches: joined only with a granted token, left on stop. */
class AwayRoomConnectionTest {
    private val scope = CoroutineScope(Dispatchers.Unconfined + SupervisorJob())

    private class RecordingRoom : AwayRoomTarget {
        val joins = mutableListOf<Pair<String, String>>()
        val watched = mutableListOf<String>()
        var releases = 0
        override suspend fun connect(livekitUrl: String, token: String) { joins += livekitUrl to token }
        override suspend fun awaitDisconnect() = awaitCancellation()
        override fun hostVideo(identity: String): Flow<VideoTrack?> = flow { watched += identity; awaitCancellation() }
        override fun release() { releases++ }
    }

    @Test
    fun aGrantedTokenJoinsAndWatchesTheOpponentUntilStopped() {
        val room = RecordingRoom()
        val connection = AwayRoomConnection(scope, { BattleSuccess(AwayTokenDto("wss://away", "r2", "tok", "me")) }, { room })

        connection.start("opponent-7", "battle-1")
        assertEquals(listOf("wss://away" to "tok"), room.joins)
        assertEquals(listOf("opponent-7"), room.watched)
        assertEquals(AwayBattleState.CONNECTED, connection.state.value)

        // The same endpoint again keeps the running connection.
        connection.start("opponent-7", "battle-1")
        assertEquals(1, room.joins.size)

        connection.stop()
        assertEquals(AwayBattleState.IDLE, connection.state.value)
        assertEquals(1, room.releases)
    }

    @Test
    fun aKnownRefusalEndsWithoutJoiningAndAnotherIsRetried() {
        var rooms = 0
        val refused = AwayRoomConnection(scope, { Refused("not_participant") }, { rooms++; RecordingRoom() })
        refused.start("opponent-7", "battle-1")
        assertEquals(AwayBattleState.IDLE, refused.state.value)
        assertEquals(0, rooms)

        var asks = 0
        val busy = AwayRoomConnection(scope, { asks++; Refused("busy") }, { rooms++; RecordingRoom() })
        busy.start("opponent-7", "battle-1")
        assertEquals(AwayBattleState.RETRYING, busy.state.value)
        assertEquals(1, asks)
        busy.stop()
        assertEquals(0, rooms)
    }
}
