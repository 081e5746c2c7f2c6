package live.vync.features.livestream.components.molecules;

import livekit.org.webrtc.RendererCommon;
import livekit.org.webrtc.SurfaceViewRenderer;

/**
 * Prepares a video renderer (EGL context and frame events) before it is attached to a track.
 */
public interface RendererInitializer {
    void initialize(SurfaceViewRenderer renderer, RendererCommon.RendererEvents events);
}
