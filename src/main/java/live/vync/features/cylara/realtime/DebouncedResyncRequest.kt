package live.vync.features.cylara.realtime

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Resync entry point: waits for the requested delay, then runs [onResync].
 */
internal class DebouncedResync(
    private val scope: CoroutineScope,
    private val onResync: suspend () -> Unit
) {
    private val pending = AtomicBoolean(false)

    /** Coalesces duplicate callers: requests made while one is pending are dropped. */
    fun request(delayMs: Long) {
        if (!pending.compareAndSet(false, true)) return
        scope.launch {
            try {
                delay(delayMs)
            } finally {
                // Cleared before onResync runs, so a request made during the resync schedules
                // another. A cancellation during the delay clears it and skips onResync.
                pending.set(false)
            }
            onResync()
        }
    }
}
