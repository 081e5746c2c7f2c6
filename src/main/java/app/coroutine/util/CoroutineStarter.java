/*
 * Starts or resumes a coroutine by dispatching a successful Unit result to its intercepted
 * continuation through ContinuationDispatcher. startCoroutine first builds that continuation from
 * the block, receiver and completion, while resumeDirectly uses the one given. If anything throws,
 * the cause is delivered as a failure to the completion or scope callback and then rethrown, so
 * the caller sees it as well.
 */
package app.coroutine.util;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import app.chat.support.ResumableCallback;
import app.chat.support.WrappedThrowable;

import dispatch.ContinuationDispatcher;

public abstract class CoroutineStarter {
    public static final void resumeDirectly(Continuation continuation, ResumableCallback scope) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(continuation);
            Result.Companion companion = Result.Companion;
            ContinuationDispatcher.dispatch(Result.constructor_impl(Unit.INSTANCE), intercepted);
        } catch (Throwable error) {
            // Unwrapping means both the callback and the rethrow carry the inner cause, not the
            // WrappedThrowable.
            Throwable cause = error instanceof WrappedThrowable ? ((WrappedThrowable) error).cause : error;
            Result.Companion companion = Result.Companion;
            scope.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
            throw sneakyThrow(cause);
        }
    }

    public static final void startCoroutine(Function2 block, ResumableCallback receiver, ResumableCallback completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
            Result.Companion companion = Result.Companion;
            ContinuationDispatcher.dispatch(Result.constructor_impl(Unit.INSTANCE), intercepted);
        } catch (Throwable error) {
            Throwable cause = error instanceof WrappedThrowable ? ((WrappedThrowable) error).cause : error;
            Result.Companion companion = Result.Companion;
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(cause)));
            throw sneakyThrow(cause);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...); because
        // generic casts are erased, the original throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
