/*
 * Requests the raw snapshot of the watcher's room through its API.
 */
package live.vync.features.cylara.game.presence

internal suspend fun fetchProbe(
    watcher: RoomGameWatcher,
) = watcher.api.snapshotRaw(watcher.roomId)
