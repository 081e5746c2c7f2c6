package live.vync.features.livestream.manager

import co.AppLogger
import java.util.concurrent.CancellationException
import jf.ErrorReporter

/** Runs the end callback for [key], reporting a failed or throwing callback, and always releases [key]. */
internal suspend fun LiveRoomEnd.end(key: String) {
        try {
            if (!onEnd(key)) {
                AppLogger.tag("LiveRoomEnd")
                ErrorReporter.reportFailure(key)
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown, not reported as an error. The finally still removes the
            // key.
            throw t
        } catch (t: Exception) {
            AppLogger.tag("LiveRoomEnd")
            ErrorReporter.reportError(key)
        } finally {
            subscribers.remove(key)
        }
    }
