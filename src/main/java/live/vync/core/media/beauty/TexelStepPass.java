package live.vync.core.media.beauty;

import android.opengl.GLES20;

import livekit.org.webrtc.GlTextureFrameBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import livekit.org.webrtc.GlShader;

/** One direction of the separable box blur: mode 0 steps horizontally, any other mode vertically. */
public final class TexelStepPass implements Function0 {
    public final int mode;
    public final GlShader program;
    public final GlTextureFrameBuffer src;
    public final float step;

    public TexelStepPass(BeautyGlRenderer renderer, GlShader program, GlTextureFrameBuffer src, float step, int mode) {
        this.mode = mode;
        this.program = program;
        this.src = src;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                GlShader program = this.program;
                BeautyGlRenderer.bindInputTexture(program, "uTex", this.src, 0);
                // Divides the texel count by src's width, the width drawPass uses for the viewport, to
                // get a texture-coordinate step: 2 texels over width 320 gives 0.00625.
                GLES20.glUniform2f(program.getUniformLocation("uStep"), this.step / ((float) this.src.getWidth()), 0.0F);
                return Unit.INSTANCE;
            }
            default: {
                GlShader program2 = this.program;
                BeautyGlRenderer.bindInputTexture(program2, "uTex", this.src, 0);
                // This is the same conversion against src's height, the height drawPass uses.
                GLES20.glUniform2f(program2.getUniformLocation("uStep"), 0.0F, this.step / ((float) this.src.getHeight()));
                return Unit.INSTANCE;
            }
        }
    }
}
