package live.vync.features.cylara.game.realtime

/** Snapshot request issued by the snapshot fetch loop. */
internal suspend fun GameRealtime.fetchSnapshotForLoop() = api.snapshot(roomId)
