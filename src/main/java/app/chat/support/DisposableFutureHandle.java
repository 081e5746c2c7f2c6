/*
 * Adapts a ScheduledFuture to a1_2 so that dispose cancels it, and cancel(false) lets a task that
 * is already running finish without interruption.
 */
package app.chat.support;

import java.util.concurrent.ScheduledFuture;

import app.chat.support.a1_2;

public final class DisposableFutureHandle implements a1_2 {
    public final ScheduledFuture future;

    public DisposableFutureHandle(ScheduledFuture future) {
        this.future = future;
    }

    @Override
    public final void dispose() {
        this.future.cancel(false);
    }

    @Override
    public final String toString() {
        return "DisposableFutureHandle[" + this.future + ']';
    }
}
