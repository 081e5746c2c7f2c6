package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.Result;
import kotlin.ResultKt;

import app.chat.support.n_2;

/**
 * Turns a Task failure into a call to resumeWith on the held continuation.
 */
public final class ResumeOnFailureListener implements OnFailureListener {
    public final int index;
    public final n_2 continuation;

    public ResumeOnFailureListener(n_2 continuation, int i) {
        this.index = i;
        this.continuation = continuation;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception it) {
        // Every index ends the same way: the continuation is resumed once with a failure Result
        // carrying the exception, never with a value.
        switch (this.index) {
            case 0:
                n_2 cancellableContinuation = this.continuation;
                Result.Companion companion = Result.Companion;
                cancellableContinuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(it)));
                return;
            default:
                n_2 cancellableContinuation2 = this.continuation;
                cancellableContinuation2.resumeWith(Result.constructor_impl(ResultKt.createFailure(it)));
                return;
        }
    }
}
