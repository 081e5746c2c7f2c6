/*
 * Bridges a failed Play services Task into a suspended coroutine by resuming the stored
 * continuation with a failure Result holding the exception, so the awaiting code sees it thrown.
 */
package app.tasks;

import kotlinx.coroutines.CancellableContinuation;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;


public final class ResumeOnFailureListener implements OnFailureListener {
    public final int index;
    public final CancellableContinuation continuation;

    public ResumeOnFailureListener(CancellableContinuation continuation, int i) {
        this.index = i;
        this.continuation = continuation;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // Both branches resume the continuation the same way, so the index does not change the
        // outcome.
        switch (this.index) {
            case 0:
                CancellableContinuation cancellableContinuation = this.continuation;
                Result.Companion companion = Result.Companion;
                // createFailure wraps the exception, and resumeWith delivers it to the coroutine
                // as a thrown exception.
                cancellableContinuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(it)));
                return;
            default:
                CancellableContinuation cancellableContinuation2 = this.continuation;
                cancellableContinuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(it)));
                return;
        }
    }
}
