package live.vync.features.livestream.manager

import timber.log.Timber
import reporting.ErrorReporter
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Ends rooms on the server at most once at a time: [subscribers] holds the rooms whose end request
 * is in flight, and [onEnd] answers whether the server accepted it.
 */
class LiveRoomEnd(
    val scope: CoroutineScope,
    internal val onEnd: suspend (String) -> Boolean,
) {
    internal val subscribers: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** Runs the end callback for [key], reporting a failed or throwing callback, and always releases [key]. */
internal suspend fun LiveRoomEnd.end(key: String) {
        try {
            if (!onEnd(key)) {
                Timber.tag("LiveRoomEnd")
                ErrorReporter.reportFailure(key)
            }
        } catch (t: CancellationException) {
            // Cancellation is rethrown, not reported as an error. The finally still removes the
            // key.
            throw t
        } catch (t: Exception) {
            Timber.tag("LiveRoomEnd")
            ErrorReporter.reportError(key)
        } finally {
            subscribers.remove(key)
        }
    }
