package app.frame;

import animation.AnimPlayer;

import java.util.List;

import kotlin.collections.CollectionsKt;

import metrics.FrameMetrics;
import render.FrameRenderer;

/** Frame clock that fans each tick out to its {@link FrameListener}s. */
public final class FrameLoop {

    /**
     * The renderer is notified before the metrics listener on every tick.
     */
    public FrameLoop(AnimPlayer player) {
        this.renderer = new FrameRenderer(player);
        this.listeners = CollectionsKt.listOf(renderer, new FrameMetrics());
    }

    public final void tick() {
        // Jump straight to the target when more than one frame behind or after four ticks off target.
        if (targetFrame > frame + 1 ||
                stalls >= 4) {
            frame = targetFrame;
        }

        // Counts consecutive ticks that stay off target; four in a row force a jump on the next
        // tick.
        if (targetFrame != frame) {
            stalls++;
        } else {
            stalls = 0;
        }

        for (FrameListener listener : (List<FrameListener>) listeners) {
            listener.onFrame(frame);
        }
        // Listeners see the frame before it advances.
        frame++;
    }

    public int frame;
    public int targetFrame;
    public int stalls;
    public final FrameRenderer renderer;
    public final List listeners;
}
