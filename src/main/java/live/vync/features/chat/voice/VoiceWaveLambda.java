/*
 * Single-argument callback whose kind picks one of four drawing or layout effects, driven by an
 * animated State value and a captured float. Kind 0 paints two liquid blobs and kind 1 computes an
 * IntOffset. Kind 2 squashes and lifts a graphics layer, and any other kind fades, scales and
 * lifts one.
 */
package live.vync.features.chat.voice;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoiceWaveLambda implements Function1 {
    public final int kind;
    public final float amount;
    public final State animatedState;

    public VoiceWaveLambda(float amount, State animatedState, int kind) {
        this.kind = kind;
        this.amount = amount;
        this.animatedState = animatedState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                DrawScope drawLiquidBlob = (DrawScope) obj;
                long color = LiquidMeshViewKt.accentColor;
                State state = this.animatedState;
                // Both blobs share the same amplitude (the animated value times 0.14) and the same
                // amount. They differ only in color and in the last argument, 0.0 versus 2.1.
                float amplitude = ((Number) state.getValue()).floatValue() * 0.14F;
                float amount = this.amount;
                LiquidMeshViewKt.drawLiquidBlob(drawLiquidBlob, color, amplitude, amount, 0.0F);
                LiquidMeshViewKt.drawLiquidBlob(drawLiquidBlob, LiquidMeshViewKt.violetColor, ((Number) state.getValue()).floatValue() * 0.14F, amount, 2.1F);
                return Unit.INSTANCE;
            }
            case 1: {
                // In this branch animatedState must hold a Dp. Masking y to 32 bits stops a
                // negative y from sign-extending over the x bits, so x 10 px with y -1 px still
                // keeps x intact.
                Density offset = (Density) obj;
                // x from the animated Dp, y from the fixed Dp, packed into one IntOffset
                return IntOffset.box_impl(IntOffset.constructor_impl((long) offset.roundToPx_0680j_4(((Dp) this.animatedState.getValue()).unbox_impl()) << 32 | offset.roundToPx_0680j_4(this.amount) & 0xffffffffL));
            }
            case 2: {
                GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
                float floatValue = ((Number) this.animatedState.getValue()).floatValue();
                // For animated value v, the layer rises by amount in pixels times 0.14 v, and f2
                // shrinks as v grows. At v 0 scaleX is 1.05 and scaleY 0.95; at v 1 both are 1.
                graphicsLayer.setTranslationY(graphicsLayer.toPx_0680j_4(this.amount) * -floatValue * 0.14F);
                float f2 = (1.0F - floatValue) * 0.05F;
                graphicsLayer.setScaleX(f2 + 1.0F);
                graphicsLayer.setScaleY(1.0F - f2);
                return Unit.INSTANCE;
            }
            default: {
                GraphicsLayerScope graphicsLayer2 = (GraphicsLayerScope) obj;
                float amount = this.amount;
                graphicsLayer2.setAlpha(amount);
                State state = this.animatedState;
                // Here amount is used directly as alpha and is not converted to pixels. With
                // amount 1 and value 1, the scale is about 1.45 and translationY is -40 px.
                float scale = ((Number) state.getValue()).floatValue() * 0.45000005F + 1.0F;
                graphicsLayer2.setScaleX(scale);
                graphicsLayer2.setScaleY(scale);
                graphicsLayer2.setTranslationY((1.0F - amount) * 24.0F - ((Number) state.getValue()).floatValue() * 40.0F);
                return Unit.INSTANCE;
            }
        }
    }
}
