/*
 * Coalesces reaction taps into per-key counts and hands them to flushBlock every 500 ms. tap
 * records each tap under a lock and starts at most one flushLoop coroutine at a time. The loop
 * drains the map on each tick and exits once a tick finds it empty, so a later tap starts a new
 * loop.
 */
package live.vync.features.livestream.reactions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReactionBatcher(
    private val scope: CoroutineScope,
    private val flushBlock: suspend (Map<String, Int>) -> Unit,
) {
    private val maxTotalPending = 60
    private val pending = mutableMapOf<String, Int>()
    private var pendingCount = 0

    private var flushScheduled = false
    private val lock = Any()

    fun tap(key: String) {
        synchronized(lock) {
            // Once 60 taps are pending, further taps are dropped silently until the next drain.
            if (pendingCount >= maxTotalPending) return
            pending[key] = (pending[key] ?: 0) + 1
            pendingCount++
            if (!flushScheduled) {
                flushScheduled = true
                scope.launch { flushLoop() }
            }
        }
    }

    private suspend fun flushLoop() {
        while (true) {
            delay(500)
            val batch = synchronized(lock) {
                if (pending.isEmpty()) {
                    // This is reset under the same lock that tap uses, so a tap arriving after
                    // this exit still launches a fresh loop.
                    flushScheduled = false
                    return
                }
                val copy = pending.toMap()
                pending.clear()
                pendingCount = 0
                copy
            }
            try {
                flushBlock(batch)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed flush drops the batch; the loop keeps running.
            }
        }
    }
}
