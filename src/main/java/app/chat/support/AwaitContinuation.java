/*
 * Wraps a Kotlin Continuation with a g2_2 instance, and s picks the Throwable to report for a
 * parent. It returns a non-null cause from an a2_2 state read through g2_2.a. Failing that, it
 * returns the a field of an x_2 state, or else the parent's cancellation exception.
 */
package app.chat.support;

import kotlin.coroutines.Continuation;

import app.chat.support.a2_2;
import app.chat.support.g2_2;
import app.chat.support.n_2;
import app.chat.support.x_2;

public final class AwaitContinuation extends n_2 {
    public final g2_2 continuation;

    public AwaitContinuation(Continuation delegate, g2_2 continuation) {
        super(1, delegate);
        this.continuation = continuation;
    }

    @Override
    public final String A() {
        return "AwaitContinuation";
    }

    @Override
    public final Throwable s(g2_2 parent) {
        Object pendingState = g2_2.a.get(this.continuation);
        if (pendingState instanceof a2_2) {
            Throwable pendingCause = ((a2_2) pendingState).c();
            if (pendingCause != null) {
                return pendingCause;
            }
        }
        return pendingState instanceof x_2 ? ((x_2) pendingState).a : parent.getCancellationException();
    }
}
