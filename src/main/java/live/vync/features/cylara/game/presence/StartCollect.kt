/*
 * Suspends while collecting the watcher's updates flow into a FlowEmitDispatcher bound to the
 * watcher.
 */
package live.vync.features.cylara.game.presence

import kotlinx.coroutines.CoroutineScope
import live.vync.core.media.service.FlowEmitDispatcher

internal suspend fun CoroutineScope.collectUpdates(watcher: RoomGameWatcher) {
    watcher.updates.collect(FlowEmitDispatcher(watcher, 2))
}
