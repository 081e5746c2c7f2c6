package live.vync.features.cylara.realtime;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

import app.chat.support.j0_2;
import app.chat.support.l0_2;
import app.chat.support.r2_2;
import app.chat.support.s1;
import app.chat.support.t1;

/**
 * Collapses repeated resync requests into one delayed run.
 */
public final class DebouncedResync {
    public final Function1 onResync;
    public final vh.d_2 scope;
    public final AtomicBoolean pending;
    public final r2_2 job;

    public DebouncedResync(vh.d_2 scope, Function1 onResync) {
        this.onResync = onResync;
        this.scope = scope;
        this.pending = new AtomicBoolean(false);
        t1 parentJob = (t1) scope.a.get(s1.a);
        this.job = new r2_2(parentJob);
    }

    /**
     * Cancels every child of job, then clears pending so the next request can start a new run.
     */
    public final void cancelPending() {
        Iterator iterator = job.getChildren().iterator();
        while (iterator.hasNext()) {
            t1 child = (t1) iterator.next();
            child.cancel(null);
        }
        this.pending.set(false);
    }

    // Starts at most one delayed resync until the pending one is done or cancelled.
    public final void request(long delayMs) {
        // Only the caller that flips false to true starts a run; requests made while one is
        // pending are dropped, and their delayMs is ignored.
        if (!pending.compareAndSet(false, true)) return;
        DebouncedResync$request$1 block = new DebouncedResync$request$1(delayMs, this, null);
        j0_2 start = j0_2.DEFAULT;
        l0_2.n(this.scope, this.job, start, block);
    }
}
