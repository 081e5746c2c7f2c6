/*
 * Runs a block under a time limit by wrapping the caller's unintercepted continuation in a
 * TimeoutCoroutine. setupTimeout asks the context's delay to run that coroutine after its time and
 * has the scheduled task disposed when the coroutine completes. It then starts the block
 * undispatched, and its result, a value or the suspension marker, becomes the suspending call's
 * result.
 */
package app.chat.support

import dispatch.startUndispatchedOrReturnIgnoreTimeout
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

fun <U, T: U> setupTimeout(
    coroutine: TimeoutCoroutine<U, T>,
    block: suspend CoroutineScope.() -> T
): Any? {
    val disposable = coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    coroutine.setupChild(DisposeOnCompletion(disposable))
    return coroutine.startUndispatchedOrReturnIgnoreTimeout(false, coroutine, block)
}

public suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
    // A zero or negative limit throws before the block ever runs.
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
    }
}

public suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
    // Here the same kind of limit gives null without running the block.
    if (timeMillis <= 0L) return null

    // Kept so the catch can tell this call's own timeout from one raised by an enclosing timeout.
    var coroutine: TimeoutCoroutine<T?, T>? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val _coroutine = TimeoutCoroutine<T?, T>(timeMillis, uCont)
            coroutine = _coroutine
            setupTimeout(_coroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // Return null if it's our exception, otherwise propagate it upstream
        if (e.coroutine === coroutine) {
            return null
        }
        throw e
    }
}
