/*
 * Media3 GlEffect that holds an AdjustmentState and a Bitmap and passes both to a new
 * WipeAdjustmentProgram on each toGlShaderProgram call.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.media3.effect.GlEffect;
import androidx.media3.effect.GlShaderProgram;

import live.vync.features.editor.models.AdjustmentState;

public final class AdjustmentEffect implements GlEffect {
    public final AdjustmentState adjustments;
    public final Bitmap bitmap;

    public AdjustmentEffect(AdjustmentState adjustments, Bitmap bitmap) {
        this.adjustments = adjustments;

        this.bitmap = bitmap;
    }

    /**
     * The context and the HDR flag are not used.
     */
    @Override
    public GlShaderProgram toGlShaderProgram(Context context, boolean useHdr) {
       return new WipeAdjustmentProgram(this.adjustments, this.bitmap);
    }
}
