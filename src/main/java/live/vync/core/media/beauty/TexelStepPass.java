package live.vync.core.media.beauty;

import android.opengl.GLES20;

import com.google.android.material.internal.j0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import livekit.org.webrtc.m1;

/** One direction of the separable box blur: mode 0 steps horizontally, any other mode vertically. */
public final class TexelStepPass implements Function0 {
    public final int mode;
    public final m1 program;
    public final j0_2 src;
    public final float step;

    public TexelStepPass(BeautyGlRenderer renderer, m1 program, j0_2 src, float step, int mode) {
        this.mode = mode;
        this.program = program;
        this.src = src;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                m1 program = this.program;
                BeautyGlRenderer.bindInputTexture(program, "uTex", this.src, 0);
                // Divides the texel count by src.c, the width drawPass uses for the viewport, to
                // get a texture-coordinate step: 2 texels over width 320 gives 0.00625.
                GLES20.glUniform2f(program.c("uStep"), this.step / ((float) this.src.c), 0.0F);
                return Unit.INSTANCE;
            }
            default: {
                m1 program2 = this.program;
                BeautyGlRenderer.bindInputTexture(program2, "uTex", this.src, 0);
                // This is the same conversion against src.d, the height drawPass uses.
                GLES20.glUniform2f(program2.c("uStep"), 0.0F, this.step / ((float) this.src.d));
                return Unit.INSTANCE;
            }
        }
    }
}
