/*
 * Runs the snapshot loop; the finally clears the flag even on failure or cancellation.
 */
package live.vync.features.cylara.game.realtime

internal suspend fun GameRealtime.checkSnapshot() {
    try {
        runSnapshotFetchLoop()
    } finally {
        snapshotLoopActive = false
    }
}
