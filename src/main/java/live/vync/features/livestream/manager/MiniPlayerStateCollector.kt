/*
 * One collector class serves two streams, chosen by kind. With kind 0, any emission clears the
 * manager's battle and room-tracking state. With any other kind, the emission is a nullable
 * AwayTarget, and the away connection is made to match it. Both branches act only through state
 * held on the manager.
 */
package live.vync.features.livestream.manager

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import live.vync.features.livestream.battle.away.AwayTarget
class MiniPlayerStateCollector(
    private val manager: LivestreamMiniPlayerManager,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val manager = manager
                manager.cancelPendingBattleJob()
                manager.battleSync.reset()
                manager.currentRoomInfo = null
                manager.battleSync.setWatchedIds(emptySet())
                manager.battleSync.setMuted(false)
                manager.battleSync.setRoomId(null)
                manager.battleFlagState.value = false
                // Stopping the away connection is launched on the manager scope rather than
                // awaited, so emit returns without waiting for it.
                manager.scope.launch { manager.stopAwayConnection() }
            }
            else -> {
                val manager = manager
                val conn = manager.awayConnectionManager
                // A null target disconnects; a non-null target starts the away connection.
                Timber.tag("BattleVideo")
                ErrorReporter.log(arrayOf<Any?>(value as AwayTarget?))
                // Stop the previous away connection when the target moves to another room.
                val prev = manager.awayConnection
                // The old target is read before it is replaced so that a room change can be
                // detected. For example, moving from room A to room B stops the connection for A
                // before the connection for B starts.
                manager.awayConnection = value as AwayTarget?
                if (prev != null && prev.roomId != value?.roomId) conn.stop()
                if (value == null) {
                    conn.stop()
                } else {
                    conn.start(value.identity, value.battleId)
                }
            }
        }
    }
}
