package live.vync.core.network

import kotlinx.coroutines.delay

/**
 * Runs [block] up to [attempts] times while [shouldRetry] holds for its result, doubling the wait
 * from [firstDelayMs] between tries; the last result is returned either way.
 */
suspend fun <T> withRetry(
    shouldRetry: (T) -> Boolean,
    attempts: Int = 3,
    firstDelayMs: Long = 500L,
    block: suspend () -> T,
): T {
    var wait = firstDelayMs
    repeat(attempts - 1) {
        val result = block()
        if (!shouldRetry(result)) return result
        delay(wait)
        wait *= 2
    }
    return block()
}
