/*
 * Packs one float and one captured object into a one-argument function whose behaviour variant
 * selects. It either forwards to StrategyKt.b, builds a scaled IntOffset from a sprite cue, draws
 * a ring stroke on a DrawScope, or sets a layer's vertical translation from an Animatable.
 */
package androidx.compose.material3.carousel;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.unit.IntOffset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

import live.vync.core.media.components.SpriteCue;
import live.vync.core.ui.components.AvatarDecoration;
import live.vync.core.ui.components.AvatarKt;

public final class CarouselOffsetLambda implements Function1 {
    public final int variant;
    public final float value;
    public final Object captured;

    public CarouselOffsetLambda(float f, int i, Object obj) {
        this.variant = i;
        this.captured = obj;
        this.value = f;
    }

    public CarouselOffsetLambda(float f, AvatarDecoration avatarDecoration) {
        this.variant = 2;
        this.value = f;
        this.captured = avatarDecoration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return StrategyKt.b((KeylineList) this.captured, this.value, (KeylineListScope) obj);
            case 1:
                // Masking y to 32 bits stops a negative y from sign-extending over x. With value
                // 2, x = 1.5 and y = -1, the result holds x = -3 and y = 2.
                SpriteCue spriteCue = (SpriteCue) this.captured;
                // Packs the negated, scaled cue position into an IntOffset (x in the high 32 bits, y in the low).
                return IntOffset.box_impl(IntOffset.constructor_impl((long) MathKt.roundToInt((-spriteCue.x) * this.value) << 32 | MathKt.roundToInt((-spriteCue.y) * this.value) & 0xffffffffL));
            case 2:
                AvatarDecoration avatarDecoration = (AvatarDecoration) this.captured;
                AvatarKt.drawRingStroke((DrawScope) obj, AvatarKt.RingGradient, this.value, avatarDecoration.stroke);
                return Unit.INSTANCE;
            // Reached for any variant other than 0 to 2; translationY becomes the animated value
            // times value, so 0.5 times 40 gives 20.
            default:
                ((GraphicsLayerScope) obj).setTranslationY(((Number) ((Animatable) this.captured).getValue()).floatValue() * this.value);
                return Unit.INSTANCE;
        }
    }
}
