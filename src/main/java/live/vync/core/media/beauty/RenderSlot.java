package live.vync.core.media.beauty;

import livekit.org.webrtc.GlTextureFrameBuffer;

import java.util.concurrent.atomic.AtomicBoolean;

/** One render output target — an FBO plus its own busy flag and release lifecycle. */
public final class RenderSlot {
    public final GlTextureFrameBuffer framebuffer = new GlTextureFrameBuffer(android.opengl.GLES20.GL_RGBA);

    /**
     * Claimed with compareAndSet in render; render frees it only when rendering throws.
     */
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    public volatile boolean released;
}
