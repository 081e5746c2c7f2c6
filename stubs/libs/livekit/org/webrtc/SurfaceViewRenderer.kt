// Stand-in for WebRTC's surface-view video renderer (see VideoFrame.kt): a view that a video track is
// shown on, mirrored and scaled as the app asks. No media engine draws here; frames only report their size.
package livekit.org.webrtc

import android.content.Context
import android.view.SurfaceView

class SurfaceViewRenderer(context: Context) : SurfaceView(context), VideoSink {
    private val frames = RendererCommon.FrameSizes()
    private var scaling = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        frames.events = rendererEvents
    }

    fun setMirror(mirror: Boolean) {
        scaleX = if (mirror) -1f else 1f
    }

    fun setScalingType(scalingType: RendererCommon.ScalingType) {
        scaling = scalingType
    }

    override fun onFrame(frame: VideoFrame) = frames.onFrame(frame)

    /** Frees the renderer; it reports no more frames. */
    fun release() {
        frames.events = null
    }
}
