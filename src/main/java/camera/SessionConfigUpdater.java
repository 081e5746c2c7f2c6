/*
 * Runnable that applies a new options request to a Camera2ControlState. It sets updating, passes
 * an r_2 with a message and code 3 to the d method of any earlier pending completer, and stores
 * the new completer in its place. Only when the state is attached does it build a fresh k_2 and
 * n_2 pair and submit an androidx.appcompat.app.n_2 task to the session's executor. It then
 * registers a TaskRunner on the wrapped result, to run on the state's executor. Both switch
 * branches carry out identical steps.
 */
package camera;

import androidx.concurrent.futures.k_2;
import androidx.concurrent.futures.n_2;
import androidx.concurrent.futures.p_2;

import common.AlertDismissLambda;
import common.StringFormatter;

import com.facebook.imagepipeline.producers.r_2;

import app.task.TaskRunner;

import futures.FutureUtils;

public final class SessionConfigUpdater implements Runnable {

    /**
     * Switch selector in run; case 0 and every other value take matching steps.
     */
    public final int kind;

    public final k_2 completer;
    public final Camera2ControlState state;

    public SessionConfigUpdater(Camera2ControlState state, k_2 completer, int kind) {
        this.kind = kind;
        this.state = state;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Camera2ControlState controlState = this.state;
                k_2 newCompleter = this.completer;
                // updating is reset to false only at the end of the attached path; when attached
                // is false it is still true after run returns.
                controlState.updating = true;
                r_2 cancellation = new r_2("Camera2CameraControl was updated with new options.", 3);
                k_2 previousCompleter = controlState.pendingCompleter;
                // The earlier completer receives the r_2 and is dropped before the new one is
                // stored, so the state holds at most one pending completer.
                if (previousCompleter != null) {
                    previousCompleter.d(cancellation);
                    controlState.pendingCompleter = null;
                }

                controlState.pendingCompleter = newCompleter;
                if (controlState.attached) {
                    AlertDismissLambda session = controlState.session;
                    // The k_2 and the n_2 refer to each other: the n_2 is built from the k_2 and
                    // then stored in its b field, while c gets a new p_2.
                    k_2 coroutineResultBuilder = new k_2();
                    coroutineResultBuilder.c = new p_2();
                    n_2 resultRef = new n_2(coroutineResultBuilder);
                    coroutineResultBuilder.b = resultRef;
                    coroutineResultBuilder.a = StringFormatter.class;
                    try {
                        // If execute throws, the exception goes to resultRef.a and field a keeps
                        // StringFormatter.class instead of being replaced by the string.
                        session.executor.execute(new androidx.appcompat.app.n_2(7, session, coroutineResultBuilder));
                        coroutineResultBuilder.a = "updateSessionConfigAsync";
                    } catch (Exception e) {
                        resultRef.a(e);
                    }

                    // The listener is registered whether or not submission threw, and it runs on
                    // the state's executor, not the session's.
                    FutureUtils.wrap(resultRef).addListener(new TaskRunner(controlState, 4), controlState.executor);
                    // The flag is cleared once the listener is registered, without waiting for the
                    // submitted task.
                    controlState.updating = false;
                }
                break;
            }
            // Same steps as case 0.
            default: {
                Camera2ControlState controlState = this.state;
                k_2 newCompleter = this.completer;
                controlState.updating = true;
                r_2 cancellation = new r_2("Camera2CameraControl was updated with new options.", 3);
                k_2 previousCompleter = controlState.pendingCompleter;
                if (previousCompleter != null) {
                    previousCompleter.d(cancellation);
                    controlState.pendingCompleter = null;
                }

                controlState.pendingCompleter = newCompleter;
                if (controlState.attached) {
                    AlertDismissLambda session = controlState.session;
                    k_2 coroutineResultBuilder = new k_2();
                    coroutineResultBuilder.c = new p_2();
                    n_2 resultRef = new n_2(coroutineResultBuilder);
                    coroutineResultBuilder.b = resultRef;
                    coroutineResultBuilder.a = StringFormatter.class;
                    try {
                        session.executor.execute(new androidx.appcompat.app.n_2(7, session, coroutineResultBuilder));
                        coroutineResultBuilder.a = "updateSessionConfigAsync";
                    } catch (Exception e) {
                        resultRef.a(e);
                    }

                    FutureUtils.wrap(resultRef).addListener(new TaskRunner(controlState, 4), controlState.executor);
                    controlState.updating = false;
                }
                break;
            }
        }
    }
}
