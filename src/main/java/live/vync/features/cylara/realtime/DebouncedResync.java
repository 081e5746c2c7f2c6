/*
 * Coalesces resync requests. An AtomicBoolean lets only one delayed coroutine start until the flag
 * is cleared. The coroutine is launched in the given scope under a SupervisorJob whose parent is
 * the job read from the scope. cancelPending cancels that job's children and clears the flag. The
 * launched block receives the delay and this instance.
 */
package live.vync.features.cylara.realtime;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import app.chat.support.s1;

public final class DebouncedResync {
    public final Function1 onResync;
    public final CoroutineScope scope;
    public final AtomicBoolean pending;
    /**
     * As a supervisor, this job keeps the failure of one child from cancelling other children.
     */
    public final CompletableJob job;

    public DebouncedResync(CoroutineScope scope, Function1 onResync) {
        this.onResync = onResync;
        this.scope = scope;
        this.pending = new AtomicBoolean(false);
        Job parentJob = (Job) scope.a.get(s1.a);
        this.job = SupervisorKt.SupervisorJob(parentJob);
    }

    public final void cancelPending() {
        Iterator iterator = job.getChildren().iterator();
        while (iterator.hasNext()) {
            Job child = (Job) iterator.next();
            // Only the children are cancelled. The supervisor job itself stays active for later
            // requests.
            child.cancel(null);
        }
        // The flag is cleared after cancelling, so the next request can launch again.
        this.pending.set(false);
    }

    // Starts at most one delayed resync until the pending one is done or cancelled.
    public final void request(long delayMs) {
        // When callers race, only the one that flips the flag from false to true launches. The
        // others return at once.
        if (!pending.compareAndSet(false, true)) return;
        DebouncedResync$request$1 block = new DebouncedResync$request$1(delayMs, this, null);
        CoroutineStart start = CoroutineStart.DEFAULT;
        // Passing the job as the context makes the coroutine its child, which is how cancelPending
        // finds it.
        BuildersKt.launch(this.scope, this.job, start, block);
    }
}
