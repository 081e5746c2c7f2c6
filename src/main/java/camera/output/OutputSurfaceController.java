/*
 * Feeds camera outputs to analysis one at a time while remembering only the newest one that
 * arrives meanwhile. While attached, an output is wrapped in a guarded output, stored as the
 * latest, analyzed, and a listener is added to the resulting future. Outputs arriving while a
 * latest exists are compared by timestamp and either closed or kept as the single pending one.
 * Outputs that arrive while detached are closed at once, the lock guards the pending and latest
 * fields, and closePending discards whatever is held.
 */
package camera.output;

import com.google.common.util.concurrent.ListenableFuture;

import common.ListenerCallback;
import core.ImageSource;
import executors.ListenerExecutor;
import futures.ExportTask;

import java.util.concurrent.Executor;

public final class OutputSurfaceController extends ChatScreenLaunchAction {
    /**
     * At most one output waits here for the in-flight analysis, and any output it replaces is
     * closed first so that none are left open.
     */
    public ChatUiState pendingOutput;
    public GuardedSurfaceOutput latestOutput;
    public final Object lock = new Object();
    /**
     * Runs the follow-up task that each guarded output's close listener schedules.
     */
    public final Executor executor;

    public OutputSurfaceController(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final ChatUiState toOutput(ImageSource source) {
        return source.acquireImage();
    }

    @Override
    public final void closePending() {
        try {
            synchronized (lock) {
                AutoCloseable pending = this.pendingOutput;
                if (pending != null) {
                    pending.close();
                    this.pendingOutput = null;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void onNewOutput(ChatUiState output) {
        try {
            synchronized (lock) {
                if (this.attached) {
                    if (this.latestOutput != null) {
                        // Keeps only the newest pending output; older ones are closed right away.
                        if (output.getImageInfo().getTimestamp() <= this.latestOutput.delegate.getImageInfo().getTimestamp()) {
                            output.close();
                        } else {
                            AutoCloseable pending = this.pendingOutput;
                            if (pending != null) {
                                pending.close();
                            }

                            this.pendingOutput = output;
                        }
                        return;
                    }

                    GuardedSurfaceOutput guarded = new GuardedSurfaceOutput(output, this);
                    this.latestOutput = guarded;
                    ListenableFuture future = this.analyze(guarded);
                    ListenerCallback callback = new ListenerCallback(guarded, 29);
                    ListenerExecutor listenerExecutor = AudioAttachmentScopeUpdate.listenerExecutor();
                    future.addListener(new ExportTask(0, future, callback), listenerExecutor);
                    return;
                }

                output.close();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
