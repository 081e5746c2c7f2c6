/*
 * Draws a soft-edged wipe over each frame by fading alpha on one side of an edge that moves with
 * time. The first frame drawn fixes the start time, each later frame maps its offset from it onto
 * 0..1 across durationUs, and the direction code picks the axis and the side that stays. release
 * deletes the linked program.
 */
package effect;

import android.opengl.GLES20;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.Size;
import androidx.media3.effect.BaseGlShaderProgram;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.chat.merge.AppHelpers;
import kotlin.ranges.RangesKt;

public final class WipeShaderProgram extends BaseGlShaderProgram {
    public final FloatBuffer vertexBuffer;
    /**
     * Zero or negative holds progress at 0 on every frame.
     */
    public final long durationUs;
    public final int progressLocation;
    public final int program;
    public final int texCoordLocation;
    public final int textureLocation;
    public final int positionLocation;
    public final int directionLocation;
    public final int direction;

    /**
     * Long.MIN_VALUE means no frame drawn yet; the shown code never resets it, so all later frames
     * measure from the first one.
     */
    public long startTimeUs;

    public WipeShaderProgram(int direction, long durationUs) {
        super(false, 1);
        this.direction = direction;
        this.durationUs = durationUs;
        this.startTimeUs = Long.MIN_VALUE;

        // Alpha is multiplied by a keep mask with a 0.015 soft band: for direction 1 at progress
        // 0.5, fragments with x below 0.485 get alpha 0 and those above 0.515 keep full alpha.
        this.program = AppHelpers.linkProgramStrict(
                "\n        attribute vec4 aPosition;\n        attribute vec4 aTextureCoord;\n        varying vec2 vTextureCoord;\n        void main() {\n            gl_Position = aPosition;\n            vTextureCoord = aTextureCoord.xy;\n        }\n    ",
                "\n        precision highp float;\n        varying vec2 vTextureCoord;\n        uniform sampler2D uTexture;\n        uniform float uProgress;\n        uniform int uDirection;\n\n        void main() {\n            vec4 color = texture2D(uTexture, vTextureCoord);\n            float edge = 0.0;      // reveal-front position along the axis\n            float coord = 0.0;     // this fragment's position along the axis\n            // Determine keep-mask: 1 where outgoing stays, 0 where incoming reveals.\n            float keep = 1.0;\n            float soft = 0.015;\n            if (uDirection == 0) {          // WIPE_LEFT: keep x < (1 - p)\n                edge = 1.0 - uProgress;\n                keep = 1.0 - smoothstep(edge - soft, edge + soft, vTextureCoord.x);\n            } else if (uDirection == 1) {   // WIPE_RIGHT: keep x > p\n                edge = uProgress;\n                keep = smoothstep(edge - soft, edge + soft, vTextureCoord.x);\n            } else if (uDirection == 2) {   // WIPE_UP: keep y < (1 - p)\n                edge = 1.0 - uProgress;\n                keep = 1.0 - smoothstep(edge - soft, edge + soft, vTextureCoord.y);\n            } else {                         // WIPE_DOWN: keep y > p\n                edge = uProgress;\n                keep = smoothstep(edge - soft, edge + soft, vTextureCoord.y);\n            }\n            gl_FragColor = vec4(color.rgb, color.a * keep);\n        }\n    "
        );

        this.textureLocation = GLES20.glGetUniformLocation(this.program, "uTexture");
        this.progressLocation = GLES20.glGetUniformLocation(this.program, "uProgress");
        this.directionLocation = GLES20.glGetUniformLocation(this.program, "uDirection");
        // Attribute locations are cached here, unlike in WipeAdjustmentProgram, which queries them
        // per frame.
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "aTextureCoord");

        // Interleaved x, y, z, u, v per vertex for a full-screen triangle strip.
        float[] vertices = new float[]{
                -1f, -1f, 0f, 0f, 0f,
                1f, -1f, 0f, 1f, 0f,
                -1f, 1f, 0f, 0f, 1f,
                1f, 1f, 0f, 1f, 1f
        };

        FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertices);

        ((Buffer) vertexBuffer).position(0);

        this.vertexBuffer = vertexBuffer;
    }

    @Override
    public Size configure(int width, int height) {
        // Output size equals input size; no state depends on it.
        return new Size(width, height);
    }

    @Override
    public void drawFrame(int textureId, long presentationTimeUs) {
        // The first frame's own timestamp becomes the start, so it always draws at progress 0.
        if (this.startTimeUs == Long.MIN_VALUE) {
            this.startTimeUs = presentationTimeUs;
        }

        long durationUs = this.durationUs;
        // At least 1 so the division below never divides by zero; durationUs 500000 and a frame
        // 250000 after the start give 0.5.
        float duration = RangesKt.coerceAtLeast(durationUs, 1L);
        // Clamped to 0..durationUs, so frames before the start give 0, and a negative duration
        // collapses the range to 0.
        long elapsedUs = RangesKt.coerceIn(presentationTimeUs - this.startTimeUs, 0L, RangesKt.coerceAtLeast(durationUs, 0L));
        float progress = RangesKt.coerceIn((float) elapsedUs / duration, 0.0f, 1.0f);

        GLES20.glUseProgram(this.program);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(this.textureLocation, 0);

        GLES20.glUniform1f(this.progressLocation, progress);
        // Codes other than 0, 1 or 2 fall to the shader's last branch, which keeps y above the
        // progress value.
        GLES20.glUniform1i(this.directionLocation, this.direction);

        FloatBuffer vertexBuffer = this.vertexBuffer;

        ((Buffer) vertexBuffer).position(0);
        // Stride 20 bytes spans one five-float vertex; the buffer position set before each pointer
        // call picks where that attribute starts.
        GLES20.glVertexAttribPointer(this.positionLocation, 3, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionLocation);

        ((Buffer) vertexBuffer).position(3);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 20, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void release() throws VideoFrameProcessingException {
        try {
            // finally deletes the program even when the base release throws.
            super.release();
        } finally {
            GLES20.glDeleteProgram(this.program);
        }
    }
}
