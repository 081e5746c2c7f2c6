/*
 * Media3 shader program that scales each frame's RGB by a fade factor and leaves alpha unchanged.
 * The constructor links the two shaders, caches uniform and attribute locations and builds a quad
 * buffer. drawFrame measures time from the first frame it sees, passes that time and the three
 * lengths as uniforms, and draws the quad over the input texture. The output keeps the input size.
 */
package effect;

import android.opengl.GLES20;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Size;
import androidx.media3.effect.BaseGlShaderProgram;

import app.chat.merge.AppHelpers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class FadeShaderProgram extends BaseGlShaderProgram {
    public final long clipDurationUs;
    public final int clipDurationLocation;
    public final long fadeInUs;
    public final int fadeInLocation;
    public final long fadeOutUs;
    public final int fadeOutLocation;

    public final int positionLocation;
    public final int program;
    public long startTimeUs;
    public final int texCoordLocation;
    public final int textureLocation;
    public final int timeLocation;
    public final FloatBuffer vertexBuffer;

    public FadeShaderProgram(long fadeInUs, long fadeOutUs, long clipDurationUs) {
        // Base arguments: no high-precision color components, and a pool of one output texture.
        super(false, 1);
        this.fadeInUs = fadeInUs;
        this.fadeOutUs = fadeOutUs;
        this.clipDurationUs = clipDurationUs;

        // Long.MIN_VALUE marks that no frame has been drawn yet; the first drawFrame replaces it
        // with that frame's presentation time, and it then stays fixed.
        this.startTimeUs = Long.MIN_VALUE;

        String vertexShaderSource =
                "\n" +
                        "        attribute vec4 aPosition;\n" +
                        "        attribute vec4 aTextureCoord;\n" +
                        "        varying vec2 vTextureCoord;\n" +
                        "        void main() {\n" +
                        "            gl_Position = aPosition;\n" +
                        "            vTextureCoord = aTextureCoord.xy;\n" +
                        "        }\n" +
                        "    ";
        // The factor is a fade-in ramp times a fade-out ramp, each clamped to 0..1, and a length
        // of 0 skips its ramp, which also avoids dividing by zero. With fade-in 500000, fade-out
        // 1000000 and duration 5000000, time 250000 gives 0.5, and time 4500000 gives (5000000 -
        // 4500000) / 1000000 = 0.5.
        String fragmentShaderSource =
                "\n" +
                        "        precision highp float;\n" +
                        "        varying vec2 vTextureCoord;\n" +
                        "        uniform sampler2D uTexture;\n" +
                        "        uniform float uTimeUs;\n" +
                        "        uniform float uFadeInUs;\n" +
                        "        uniform float uFadeOutUs;\n" +
                        "        uniform float uClipDurationUs;\n" +
                        "\n" +
                        "        void main() {\n" +
                        "            vec4 color = texture2D(uTexture, vTextureCoord);\n" +
                        "\n" +
                        "            float factor = 1.0;\n" +
                        "            if (uFadeInUs > 0.0) {\n" +
                        "                factor *= clamp(uTimeUs / uFadeInUs, 0.0, 1.0);\n" +
                        "            }\n" +
                        "            if (uFadeOutUs > 0.0) {\n" +
                        "                factor *= clamp((uClipDurationUs - uTimeUs) / uFadeOutUs, 0.0, 1.0);\n" +
                        "            }\n" +
                        "\n" +
                        "            gl_FragColor = vec4(color.rgb * factor, color.a);\n" +
                        "        }\n" +
                        "    ";

        this.program = AppHelpers.linkProgramStrict(vertexShaderSource, fragmentShaderSource);

        this.textureLocation = GLES20.glGetUniformLocation(program, "uTexture");

        this.timeLocation = GLES20.glGetUniformLocation(program, "uTimeUs");

        this.fadeInLocation = GLES20.glGetUniformLocation(program, "uFadeInUs");

        this.fadeOutLocation = GLES20.glGetUniformLocation(program, "uFadeOutUs");

        this.clipDurationLocation = GLES20.glGetUniformLocation(program, "uClipDurationUs");

        this.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");

        this.texCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");

        // Full-screen quad as a triangle strip: x, y, z, u, v per vertex.
        float[] vertices = new float[]{
                -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
                1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
                -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                1.0f, 1.0f, 0.0f, 1.0f, 1.0f
        };

        // GL reads this client memory directly, so the buffer is direct and in native byte order:
        // 20 floats * 4 bytes = 80 bytes. put leaves the position at the end, so it is rewound to
        // 0 next.
        FloatBuffer floatBuffer =
                ByteBuffer.allocateDirect(vertices.length * 4)
                        .order(ByteOrder.nativeOrder())
                        .asFloatBuffer()
                        .put(vertices);

        ((Buffer) floatBuffer).position(0);

        this.vertexBuffer = floatBuffer;
    }

    @Override
    public Size configure(int inputWidth, int inputHeight) {
        return new Size(inputWidth, inputHeight);
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        super.release();
        GLES20.glDeleteProgram(program);
    }

    @Override
    public void drawFrame(int inputTexId, long presentationTimeUs) {
        long currentUs = presentationTimeUs;
        if (this.startTimeUs == Long.MIN_VALUE) {
                this.startTimeUs = currentUs;
        }

        // Times are relative to the first frame drawn: a first frame at 2000000 makes a later
        // frame at 2250000 read as 250000. Earlier frames give negative times, which the fade-in
        // clamp turns into a factor of 0.
        long relativeTimeUs = currentUs - this.startTimeUs;

        GLES20.glUseProgram(program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexId);

        // Sampler unit 0 matches the GL_TEXTURE0 unit activated above.
        GLES20.glUniform1i(this.textureLocation, 0);

        // The microsecond longs are cast to float because all four shader uniforms are floats.
        GLES20.glUniform1f(this.timeLocation, (float) relativeTimeUs);

        long fadeIn = this.fadeInUs;

        GLES20.glUniform1f(fadeInLocation, (float) fadeIn);

        GLES20.glUniform1f(this.fadeOutLocation, (float) this.fadeOutUs);

        GLES20.glUniform1f(this.clipDurationLocation, (float) this.clipDurationUs);

        ((Buffer) this.vertexBuffer).position(0);

        // Stride is 5 floats * 4 = 20 bytes per vertex. The attribute starts at the buffer's
        // current position, which is reset to 0 first because the previous frame left it at 3.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, this.vertexBuffer);

        GLES20.glEnableVertexAttribArray(positionLocation);

        ((Buffer) this.vertexBuffer).position(3);

        // Position 3 skips x, y and z, so this attribute reads u and v from each 20-byte vertex.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, this.vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // The four strip vertices form two triangles that cover the whole output.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
