/*
 * Pushes the current values of three Animatable instances into a Compose GraphicsLayerScope each
 * time the layer block runs, then returns Unit. The int variant chosen at construction picks one
 * of two mappings from the three animations onto scaleY, rotationZ, alpha and translationX. Which
 * property a field drives depends on the variant and not on its name.
 */
package live.vync.features.home.components.atoms;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.components.ComposeHelpers;

// Applies animated values to a graphics layer; the variant set at construction picks the mapping.
@SuppressWarnings("unchecked")
public final class AnimatedLayerUpdater implements Function1 {
    /**
     * Only 0 gets its own mapping; every other value takes the default branch.
     */
    public final int variant;
    public final Animatable rotationZAnim;
    public final Animatable alphaAnim;
    public final Animatable translationAnim;

    public AnimatedLayerUpdater(Animatable p0, Animatable p1, Animatable p2, int marker) {
        this.variant = marker;
        this.rotationZAnim = p0;
        this.alphaAnim = p1;
        this.translationAnim = p2;
    }

    @Override
    public final Object invoke(Object p0) {
        // Each animation value is cast to Number, so all three animations must hold numeric values
        // or the cast throws.
        GraphicsLayerScope scope = (GraphicsLayerScope) p0;
        switch (this.variant) {
            case 0 -> {
                Animatable first = this.rotationZAnim;
                // Scale comes from ComposeHelpers.applyScaleX, given the first animation's value,
                // the scope and the animation itself, and its numeric result is written to scaleY
                // only.
                scope.setScaleY(((Number) ComposeHelpers.applyScaleX((Number) first.getValue(), scope, first))
                        .floatValue());
                scope.setRotationZ(((Number) this.alphaAnim.getValue()).floatValue());
                scope.setAlpha(((Number) this.translationAnim.getValue()).floatValue());
            }
            default -> {
                scope.setTranslationX(((Number) this.rotationZAnim.getValue()).floatValue());
                Animatable second = this.alphaAnim;
                scope.setScaleY(((Number) ComposeHelpers.applyScaleX((Number) second.getValue(), scope, second))
                        .floatValue());
                // The third animation is negated and multiplied by 7 to give rotation in degrees;
                // for example, a value of 2 gives -14 and 0.5 gives -3.5.
                scope.setRotationZ(-((Number) this.translationAnim.getValue()).floatValue() * 7.0F);
            }
        }
        return Unit.INSTANCE;
    }
}
