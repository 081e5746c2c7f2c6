package live.vync.features.cylara.realtime

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A serial runner that coalesces concurrent triggers. At most one action runs at any
 * time. Every [run] call is followed by at least one action that starts after the call
 * was made.
 *
 * ### Why the flag-first, mutex-second order matters
 *
 * 1. `dirty.set(true)` happens BEFORE the mutex is taken. A trigger that arrives while
 *    another action is running therefore still forces one more pass.
 * 2. `dirty.getAndSet(false)` is itself the dedup. Two waiting callers cannot both take
 *    the same set-true. The loser exits immediately.
 */
internal class CoalescingSerialRunner {
    private val mutex = Mutex()
    private val dirty = AtomicBoolean(false)

    suspend fun run(action: suspend () -> Unit) {
        // Mark dirty BEFORE waiting on the mutex so that a trigger that lands while the
        // current holder is running still forces a second pass.
        dirty.set(true)
        // Callers queue here. A caller that finds the flag already cleared returns without running
        // its action, because the holder that cleared it started its pass after this caller's set.
        mutex.withLock {
            // Claim and clear the flag atomically so two callers cannot both grab the
            // same trigger.
            if (dirty.getAndSet(false)) {
                // Any failure other than cancellation propagates with the flag already cleared, so
                // that trigger counts as consumed.
                try {
                    action()
                } catch (e: CancellationException) {
                    // The cancelled pass did not finish, so the trigger is left for the next caller.
                    dirty.set(true)
                    throw e
                }
            }
        }
    }
}
