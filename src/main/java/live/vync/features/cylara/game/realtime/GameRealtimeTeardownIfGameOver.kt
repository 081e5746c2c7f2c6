package live.vync.features.cylara.game.realtime

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.delay

/** Stops the session 10 seconds after the game is over. */
internal suspend fun GameRealtime.teardownIfGameOver() {
    // Cancelling during this 10 s wait skips the report and stop().
    delay(10_000L)
    Timber.tag("GameRealtime")
    ErrorReporter.gameOverTeardown(10_000L)
    stop()
}
