// Stand-in for the WebRTC video classes that LiveKit's Android SDK ships under livekit.org.webrtc (see
// io/livekit/android/LiveKit.kt); the WebRTC engine is native code that does not load here. A frame and
// its buffers, the sinks and processors frames pass through, and the renderers' callbacks. No camera or
// decoder makes frames here, so none ever passes.
package livekit.org.webrtc

import android.graphics.Matrix
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import java.util.concurrent.atomic.AtomicInteger

class VideoFrame(val buffer: Buffer, val rotation: Int, val timestampNs: Long) {
    interface Buffer {
        val width: Int
        val height: Int
        fun retain()
        fun release()
    }

    interface TextureBuffer : Buffer {
        enum class Type(val glTarget: Int) { OES(GLES11Ext.GL_TEXTURE_EXTERNAL_OES), RGB(GLES20.GL_TEXTURE_2D) }

        val type: Type
        val textureId: Int
        val transformMatrix: Matrix
    }

    fun release() = buffer.release()
}

fun interface VideoSink {
    fun onFrame(frame: VideoFrame)
}

/** Sees the frames a camera captures before they go on to [setSink]'s sink. */
interface VideoProcessor {
    fun onCapturerStarted(success: Boolean)
    fun onCapturerStopped()
    fun onFrameCaptured(frame: VideoFrame)
    fun setSink(sink: VideoSink?)
}

/** Converts texture frames to YUV for encoders; no encoder runs here. */
class YuvConverter

/** A texture frame; [releaseCallback] runs once the last holder releases it. */
class TextureBufferImpl(
    override val width: Int,
    override val height: Int,
    override val type: VideoFrame.TextureBuffer.Type,
    override val textureId: Int,
    override val transformMatrix: Matrix,
    val toI420Handler: Handler,
    val yuvConverter: YuvConverter,
    private val releaseCallback: Runnable?,
) : VideoFrame.TextureBuffer {
    private val refs = AtomicInteger(1)

    override fun retain() {
        refs.incrementAndGet()
    }

    override fun release() {
        if (refs.decrementAndGet() == 0) releaseCallback?.run()
    }
}

class RendererCommon {
    enum class ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    interface RendererEvents {
        fun onFirstFrameRendered()
        fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int)
    }

    /** Tells a renderer's events of its first frame and of each change in the frames' size. */
    internal class FrameSizes {
        var events: RendererEvents? = null
        private var last: Triple<Int, Int, Int>? = null

        fun onFrame(frame: VideoFrame) {
            val size = Triple(frame.buffer.width, frame.buffer.height, frame.rotation)
            if (last == null) events?.onFirstFrameRendered()
            if (size != last) events?.onFrameResolutionChanged(size.first, size.second, size.third)
            last = size
        }
    }

    companion object {
        /** The 4x4 column-major GL form of a 3x3 [android.graphics.Matrix]. */
        @JvmStatic
        fun convertMatrixFromAndroidGraphicsMatrix(matrix: Matrix): FloatArray {
            val v = FloatArray(9).also { matrix.getValues(it) }
            return floatArrayOf(
                v[0], v[3], 0f, v[6],
                v[1], v[4], 0f, v[7],
                0f, 0f, 1f, 0f,
                v[2], v[5], 0f, v[8],
            )
        }
    }
}

/** The graphics context renderers share; no EGL display is opened here. */
interface EglBase {
    interface Context

    val eglBaseContext: Context

    companion object {
        fun create(): EglBase = object : EglBase {
            override val eglBaseContext = object : Context {}
        }
    }
}
