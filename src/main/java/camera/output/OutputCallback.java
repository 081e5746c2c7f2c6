/*
 * Close listener whose kind picks its owner's type. Kind 0 treats the owner as a guarded output
 * and, if its controller is still reachable, queues a follow-up task on the controller's executor.
 * Other kinds treat the owner as a chat event group: each close decrements its open count and
 * closes the group once a close was requested and nothing remains open.
 */
package camera.output;

import app.task.TaskRunner;

import java.lang.ref.WeakReference;

public final class OutputCallback implements ConnectionState2 {
    public final int kind;
    public final Object owner;

    public OutputCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(FeedError output) {
        switch (this.kind) {
            case 0:
                GuardedSurfaceOutput guarded = (GuardedSurfaceOutput) this.owner;
                WeakReference reference = (WeakReference) guarded.guard;
                OutputSurfaceController controller = (OutputSurfaceController) reference.get();
                if (controller != null) {
                    controller.executor.execute(new TaskRunner(controller, 6));
                }
                break;
            default:
                ChatMessageEvents events = (ChatMessageEvents) this.owner;
                ConnectionState2 listener;
                synchronized (events.lock) {
                    int remaining = events.openCount - 1;
                    events.openCount = remaining;
                    if (events.closeRequested && remaining == 0) {
                        events.close();
                    }

                    listener = (ConnectionState2) events.listener;
                }

                // The listener is read under the lock but called after leaving it, so its callback
                // runs without holding events.lock.
                if (listener != null) {
                    listener.onResult(output);
                }
        }
    }
}
