package live.social

import android.os.Process
import java.util.concurrent.ScheduledFuture

/**
 * Runnable that performs one of several deferred actions on [target], selected by [kind].
 */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        // kind decides which type target is cast to, so a target of another type throws
        // ClassCastException. The other kinds, copies of library internals that nothing here
        // constructs, stand apart in ActionRunnableInternals.kt (left out of the build).
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // Deferred work is dropped once the activity is destroyed.
                if (!activity.isDestroyed) {
                    activity.performDeferredWork()
                }
            }
            // true lets the future's thread be interrupted if it is already running.
            2 -> (target as ScheduledFuture<*>).cancel(true)
            4 -> {
                val task = target as Runnable
                // Run the task on a background priority; failures to change priority are ignored
                try {
                    // Changes the priority of the thread running this runnable and is not restored
                    // after the task.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (ignored: Throwable) {
                }
                task.run()
            }
        }
    }
}
