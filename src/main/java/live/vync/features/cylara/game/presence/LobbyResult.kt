/*
 * Fetches the lobby for the watcher's room through its API.
 */
package live.vync.features.cylara.game.presence

internal suspend fun fetchLobby(
    watcher: RoomGameWatcher,
) = watcher.api.lobby(watcher.roomId)
