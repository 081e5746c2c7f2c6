/*
 * Adapts a CancellableContinuation to the waiter interfaces and ties it to a KeyedMutexImpl. Most
 * methods forward straight to the continuation. The two resume paths that receive a Function3
 * instead build their own handler from the mutex and this waiter, and both clear the mutex's owner
 * through ownerUpdater.
 */
package kotlinx.coroutines.sync;

import androidx.compose.foundation.gestures.o;

import concurrency.AlreadyAnsweredEvent;

import continuation.ActivityTapHandler;
import app.chat.support.CancellableContinuation;
import continuation.CancellationHandler;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.home.components.ComposeDispatcher;

import symbols.Symbol;

public final class SemaphoreWaiter implements CancellationHandler, ActivityTapHandler {
    public final CancellableContinuation continuation;
    public final KeyedMutexImpl segment;

    public SemaphoreWaiter(KeyedMutexImpl keyedMutexImpl, CancellableContinuation cancellableContinuation) {
        this.segment = keyedMutexImpl;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final void completeResume(Object token) {
        this.continuation.completeResume(token);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void invokeOnCancellation(Function1 handler) {
        this.continuation.invokeOnCancellation(handler);
    }

    @Override
    public final boolean isActive() {
        return this.continuation.isActive();
    }

    @Override
    public final void onCancellation(AlreadyAnsweredEvent event, int index) {
        this.continuation.onCancellation(event, index);
    }

    @Override
    public final void resume(Object value, Function1 handler) {
        // The value must be Unit; any other type fails the cast with ClassCastException.
        Unit unit = (Unit) value;
        this.continuation.resume(unit, handler);
    }

    @Override
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }

    @Override
    public final void resumeWithHandler(Object value, Function3 handler) {
        Unit unit = (Unit) value;
        // The owner is cleared before resuming, so the mutex records no owner by the time the
        // continuation continues.
        KeyedMutexImpl.ownerUpdater.set(this.segment, null);
        o onCancel = new o(this.segment, this);
        this.continuation.resume(unit, onCancel);
    }

    @Override
    public final Symbol tryResume(Object value, Function3 handler) {
        Unit unit = (Unit) value;
        ComposeDispatcher composeDispatcher = new ComposeDispatcher(this.segment, this);
        // The owner is cleared only on a non-null result; a null result leaves it as it was.
        Symbol tryResumeWith = this.continuation.tryResumeWith(unit, composeDispatcher);
        if (tryResumeWith != null) {
            KeyedMutexImpl.ownerUpdater.set(this.segment, null);
        }
        return tryResumeWith;
    }

    @Override
    public final boolean tryCancel(Throwable cause) {
        return this.continuation.tryCancel(cause);
    }
}
