/*
 * Posts a leave for a room only after a successful snapshot shows the user still seated, so
 * finished or already-left games cause no call; errors other than cancellation are logged and
 * dropped.
 */
package live.vync.features.cylara.game.ludo

import timber.log.Timber
import protocol.LudoPhase
import java.util.concurrent.CancellationException
import live.vync.features.cylara.game.ludo.api.LudoApi
import live.vync.features.cylara.game.ludo.model.LudoSnapshotResponse
/**
 * Sends a leave request only while the user still holds an active seat in an unfinished ludo game.
 */
object LudoRoomExit {

    private fun isUserSeated(response: LudoSnapshotResponse?, userId: String?): Boolean {
        if (response == null || userId.isNullOrBlank()) return false
        val gameId = response.game
        // A missing game id counts as ludo; any other id means a different game holds the room.
        if (gameId != null && gameId != "ludo") return false
        val s = response.state
        if (s.phase == LudoPhase.FINISHED) return false
        return s.seats.any { it.userId == userId && !it.left }
    }

    suspend fun leaveIfSeated(api: LudoApi, roomId: String, userId: String) {
        try {
            val snap = api.snapshot(roomId)
            if (!snap.isSuccessful) return
            if (!isUserSeated(snap.body(), userId)) return
            api.leave(roomId)
        } catch (e: CancellationException) {
            // Rethrown so cancelling the calling coroutine still stops it.
            throw e
        } catch (e: Exception) {
            Timber.tag("LudoRoomExit")
            Timber.d(roomId)
        }
    }
}
