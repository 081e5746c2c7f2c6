// Stand-in for LiveKit's texture-view video renderer (see io/livekit/android/LiveKit.kt): a view that a
// video track is shown on. No media engine draws here; the frames it is given only report their size.
package io.livekit.android.renderer

import android.content.Context
import android.view.TextureView
import livekit.org.webrtc.EglBase
import livekit.org.webrtc.RendererCommon
import livekit.org.webrtc.VideoFrame
import livekit.org.webrtc.VideoSink

class TextureViewRenderer(context: Context) : TextureView(context), VideoSink {
    private val frames = RendererCommon.FrameSizes()

    fun init(sharedContext: EglBase.Context?, rendererEvents: RendererCommon.RendererEvents?) {
        frames.events = rendererEvents
    }

    override fun onFrame(frame: VideoFrame) = frames.onFrame(frame)

    /** Frees the renderer; it reports no more frames. */
    fun release() {
        frames.events = null
    }
}
