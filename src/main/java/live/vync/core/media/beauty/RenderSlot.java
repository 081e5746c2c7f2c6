package live.vync.core.media.beauty;

import com.google.android.material.internal.j0_2;

import java.util.concurrent.atomic.AtomicBoolean;

/** One render output target — an FBO plus its own busy flag and release lifecycle. */
public final class RenderSlot {
    public final j0_2 framebuffer = new j0_2();

    /**
     * Claimed with compareAndSet in render; render frees it only when rendering throws.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public volatile boolean released;
}
