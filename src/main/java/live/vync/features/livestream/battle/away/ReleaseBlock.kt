/*
 * Releases the LiveKit room behind an away room. An Exception thrown by release is caught here and
 * does not reach the caller.
 */
package live.vync.features.livestream.battle.away

import timber.log.Timber
import reporting.ErrorReporter

class ReleaseBlock(private val room: live.vync.features.livestream.battle.away.LiveKitAwayRoom) {

    suspend operator fun invoke() {
        try {
            room.room.release()
        } catch (e: Exception) {
            Timber.tag("AwayRoom")
            ErrorReporter.report()
        }
    }
}
