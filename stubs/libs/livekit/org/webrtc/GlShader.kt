// Stand-in for WebRTC's OpenGL helpers (see VideoFrame.kt), over the platform's GLES20: a shader
// program, a texture with its framebuffer, and buffer and error helpers. They run only on frames, and no
// frame comes here.
package livekit.org.webrtc

import android.opengl.GLES20
import app.chat.merge.linkProgramStrict
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

object GlUtil {
    @JvmStatic
    fun checkNoGLES2Error(msg: String) {
        // This stub throws a RuntimeException for every GL error, including GL_OUT_OF_MEMORY,
        // where WebRTC's GlUtil throws its own GlOutOfMemoryException.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) throw RuntimeException("$msg: GL error $error")
    }

    @JvmStatic
    fun createFloatBuffer(coords: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(coords.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(coords)
            position(0)
        }
}

class GlShader(vertexSource: String, fragmentSource: String) {
    private var program: Int = linkProgramStrict(vertexSource, fragmentSource)

    fun getUniformLocation(label: String): Int {
        val location = GLES20.glGetUniformLocation(program, label)
        if (location < 0) throw RuntimeException("no uniform $label")
        return location
    }

    fun setVertexAttribArray(label: String, dimension: Int, buffer: FloatBuffer) {
        val location = GLES20.glGetAttribLocation(program, label)
        if (location < 0) throw RuntimeException("no attribute $label")
        GLES20.glEnableVertexAttribArray(location)
        GLES20.glVertexAttribPointer(location, dimension, GLES20.GL_FLOAT, false, 0, buffer)
    }

    fun useProgram() = GLES20.glUseProgram(program)

    fun release() {
        if (program != -1) GLES20.glDeleteProgram(program)
        program = -1
    }
}

/** A texture of [pixelFormat] with a framebuffer drawing into it, made at its first size. */
class GlTextureFrameBuffer(private val pixelFormat: Int) {
    var frameBufferId = 0
        private set
    var textureId = 0
        private set
    var width = 0
        private set
    var height = 0
        private set

    fun setSize(width: Int, height: Int) {
        require(width > 0 && height > 0) { "no size: ${width}x$height" }
        if (width == this.width && height == this.height) return
        this.width = width
        this.height = height
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE.toFloat())
            GLES20.glGenFramebuffers(1, ids, 0)
            frameBufferId = ids[0]
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, pixelFormat, width, height, 0, pixelFormat, GLES20.GL_UNSIGNED_BYTE, null)
        // Nothing here checks that the framebuffer is complete after the texture is attached,
        // unlike WebRTC's GlTextureFrameBuffer, which throws IllegalStateException when it is not.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GlUtil.checkNoGLES2Error("GlTextureFrameBuffer.setSize")
    }

    fun release() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        GLES20.glDeleteFramebuffers(1, intArrayOf(frameBufferId), 0)
        textureId = 0
        frameBufferId = 0
        width = 0
        height = 0
    }
}
