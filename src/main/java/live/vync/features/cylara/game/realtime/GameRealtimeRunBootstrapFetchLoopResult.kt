package live.vync.features.cylara.game.realtime

/** Lobby request issued by the bootstrap fetch loop. */
internal suspend fun GameRealtime.fetchLobby() = api.lobby(roomId)
