/*
 * Wraps an output with one of two close behaviours chosen by the constructor. Mode 1 lets close
 * run only once however often it is called. Mode 0 registers a close listener that notifies a
 * controller held by weak reference, so the output does not keep that controller alive.
 */
package camera.output;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedSurfaceOutput extends FeedError {
    public final int mode;
    public final Object guard;

    public GuardedSurfaceOutput(ChatUiState output) {
        super(output);
        this.mode = 1;
        this.guard = new AtomicBoolean(false);
    }

    public GuardedSurfaceOutput(ChatUiState output, OutputSurfaceController controller) {
        super(output);
        this.mode = 0;
        this.guard = new WeakReference(controller);
        this.addCloseListener(new OutputCallback(this, 0));
    }

    @Override
    public void close() {
        switch (this.mode) {
            case 1:
                // Closes at most once.
                if (!((AtomicBoolean) this.guard).getAndSet(true)) {
                    super.close();
                }
                break;
            default:
                super.close();
        }
    }
}
