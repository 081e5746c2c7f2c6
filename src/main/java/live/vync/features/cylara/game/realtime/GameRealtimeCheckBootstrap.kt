/*
 * Runs the bootstrap loop; the finally clears the flag even on failure or cancellation.
 */
package live.vync.features.cylara.game.realtime

internal suspend fun GameRealtime.checkBootstrap() {
    try {
        runBootstrapFetchLoop()
    } finally {
        bootstrapLoopActive = false
    }
}
