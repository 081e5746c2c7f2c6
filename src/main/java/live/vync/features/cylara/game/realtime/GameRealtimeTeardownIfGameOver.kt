package live.vync.features.cylara.game.realtime

import co.AppLogger
import jf.ErrorReporter
import kotlinx.coroutines.delay

/** Stops the session 10 seconds after the game is over. */
internal suspend fun GameRealtime.teardownIfGameOver() {
    // Cancelling during this 10 s wait skips the report and stop().
    delay(10_000L)
    AppLogger.tag("GameRealtime")
    ErrorReporter.gameOverTeardown(10_000L)
    stop()
}
