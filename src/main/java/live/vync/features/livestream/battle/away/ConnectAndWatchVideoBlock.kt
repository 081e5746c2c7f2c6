/*
 * Builds the host camera flow from HostVideoBlock and collects it into an ActionCollector made
 * from the connection, holder and identity.
 */
package live.vync.features.livestream.battle.away

import live.vync.core.storage.ActionCollector

class ConnectAndWatchVideoBlock(
    private val holder: live.vync.features.livestream.battle.away.AwayRoomHolder,
    private val identity: String,
    private val connection: live.vync.features.livestream.battle.away.AwayRoomConnection,
) {

    suspend operator fun invoke() {
        val room = holder.session as live.vync.features.livestream.battle.away.LiveKitAwayRoom
        // Channel-backed flow of the host's camera track.
        val videoSink =
            sh.SessionsCompanion({ tab -> live.vync.features.livestream.battle.away.HostVideoBlock(
                room,
                identity
            ).invoke(tab) }, kotlin.coroutines.EmptyCoroutineContext, -2, rh.BufferOverflow.SUSPEND)
        // collect suspends until the flow ends or this coroutine is cancelled, which
        // ConnectAndWatchBlock does after the room disconnects.
        videoSink.collect(ActionCollector(connection, holder, identity, 2))
    }
}
