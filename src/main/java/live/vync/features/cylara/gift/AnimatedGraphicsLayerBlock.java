/*
 * Sets a composable's layer properties from the current values of two Animatables each time the
 * graphics-layer block runs. Both animatables must hold numbers, because every branch casts their
 * values to Number. classId picks the effect: a fade gated on the primary value, a scale-and-fade
 * through a shared helper, a fade with a vertical slide, or a shrinking tilted stamp.
 */
package live.vync.features.cylara.gift;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import live.vync.core.media.components.ComposeHelpers;

// graphicsLayer block driven by two animatables; classId selects the effect.
public final class AnimatedGraphicsLayerBlock implements Function1 {
    /**
     * Ids 1, 2, 3, 5 and any id outside 0 to 6 all run the same scale-and-fade code.
     */
    public final int classId;
    public final Animatable primary;
    public final Animatable secondary;

    public AnimatedGraphicsLayerBlock(Animatable primary, Animatable secondary, int classId) {
        this.classId = classId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scopeArg) {
        int id = this.classId;
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) scopeArg;
        Animatable primary = this.primary;
        switch (id) {
            case 0:
                // Alpha stays 0 until primary reaches 1, then falls with the square of secondary.
                // Primary 0.9 gives 0; primary 1 with secondary 0.5 gives 1 - 0.25 = 0.75;
                // secondary 1 gives 0.
                graphicsLayerScope.setAlpha(((Number) primary.getValue()).floatValue() < 1.0f ? 0.0f : 1.0f - ((Number) this.secondary.getValue()).floatValue() * ((Number) this.secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            case 1: {
                // The helper receives the primary value, the scope and the animatable. The number
                // it returns becomes scaleY, and secondary becomes alpha unchanged.
                float scale = ((Number) ComposeHelpers.applyScaleX((Number) primary.getValue(), graphicsLayerScope, primary)).floatValue();
                graphicsLayerScope.setScaleY(scale);
                graphicsLayerScope.setAlpha(((Number) this.secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            case 2: {
                Animatable secondary = this.secondary;
                float scale = ((Number) ComposeHelpers.applyScaleX((Number) primary.getValue(), graphicsLayerScope, primary)).floatValue();
                graphicsLayerScope.setScaleY(scale);
                graphicsLayerScope.setAlpha(((Number) secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            case 3: {
                Animatable secondary = this.secondary;
                float scale = ((Number) ComposeHelpers.applyScaleX((Number) primary.getValue(), graphicsLayerScope, primary)).floatValue();
                graphicsLayerScope.setScaleY(scale);
                graphicsLayerScope.setAlpha(((Number) secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            case 4:
                graphicsLayerScope.setAlpha(((Number) primary.getValue()).floatValue());
                // Primary drives alpha and secondary drives the vertical offset, which
                // graphicsLayer takes in pixels.
                graphicsLayerScope.setTranslationY(((Number) this.secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            case 5: {
                Animatable secondary = this.secondary;
                float scale = ((Number) ComposeHelpers.applyScaleX((Number) primary.getValue(), graphicsLayerScope, primary)).floatValue();
                graphicsLayerScope.setScaleY(scale);
                graphicsLayerScope.setAlpha(((Number) secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            }
            case 6: {
                // Scale starts at 2.4 when primary is 0 and shrinks to 1.0 at primary 1, and
                // secondary then cuts it by up to half. Primary 1 with secondary 1 gives 1.0 × 0.5
                // = 0.5. An unclamped primary of 1.2 gives 2.4 - 1.68 = 0.72 before the secondary
                // factor.
                float scale = (2.4f - (1.4f * ((Number) primary.getValue()).floatValue())) * (1.0f - (((Number) this.secondary.getValue()).floatValue() * 0.5f));
                graphicsLayerScope.setScaleX(scale);
                graphicsLayerScope.setScaleY(scale);
                // A constant -14 degree rotation that neither animatable affects.
                graphicsLayerScope.setRotationZ(-14.0f);
                // Only alpha is clamped to 0..1. Scale above uses the raw primary value, so values
                // past 1 keep shrinking it.
                graphicsLayerScope.setAlpha(RangesKt.coerceIn(((Number) primary.getValue()).floatValue(), 0.0f, 1.0f));
                return Unit.INSTANCE;
            }
            default: {
                Animatable secondary = this.secondary;
                float scale = ((Number) ComposeHelpers.applyScaleX((Number) primary.getValue(), graphicsLayerScope, primary)).floatValue();
                graphicsLayerScope.setScaleY(scale);
                graphicsLayerScope.setAlpha(((Number) secondary.getValue()).floatValue());
                return Unit.INSTANCE;
            }
        }
    }
}
