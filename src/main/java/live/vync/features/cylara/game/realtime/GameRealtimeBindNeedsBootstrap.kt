/*
 * Starts the bootstrap fetch loop when refreshing turns true and no loop is already running.
 */
package live.vync.features.cylara.game.realtime

internal suspend fun GameRealtime.bindNeedsBootstrap(): Nothing = state.isRefreshingFlow.collect { loading ->
    if (loading == true && !bootstrapLoopActive) {
        bootstrapLoopActive = true
        checkBootstrap()
    }
}
