/*
 * Runs the host video watcher next to a wait for the away room to disconnect. It cancels the
 * watcher as soon as that wait returns.
 */
package live.vync.features.livestream.battle.away

import kotlinx.coroutines.launch

class ConnectAndWatchBlock(
    private val holder: live.vync.features.livestream.battle.away.AwayRoomHolder,
    private val identity: String,
    private val connection: live.vync.features.livestream.battle.away.AwayRoomConnection,
) {

    // Watches the host video until the away room disconnects.
    suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val videoJob =
            scope.launch { live.vync.features.livestream.battle.away.ConnectAndWatchVideoBlock(holder, identity, connection).invoke() }
        (holder.session as live.vync.features.livestream.battle.away.LiveKitAwayRoom).awaitDisconnect()
        videoJob.cancel(null)
    }
}
