/*
 * Starts the snapshot fetch loop when loading is true and no snapshot loop is running.
 */
package live.vync.features.cylara.game.realtime

internal suspend fun GameRealtime.bindNeedsSnapshot(): Nothing = state.isLoadingFlow.collect { needs ->
    if (needs == true && !snapshotLoopActive) {
        snapshotLoopActive = true
        checkSnapshot()
    }
}
