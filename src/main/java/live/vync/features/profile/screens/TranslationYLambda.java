/*
 * Supplies a graphicsLayer block that sets the layer's vertical translation from two captured
 * states whenever the block runs.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/** Graphics layer block: follows the drag offset unless the flag state is set, never going below {@code limit}. */
public final class TranslationYLambda implements Function1<Object, Object> {
    public TranslationYLambda(int limit, float range, MutableState animatableY, MutableState dragOffset) {
        this.limit = limit;
        this.range = range;
        this.animatableY = animatableY;
        this.dragOffset = dragOffset;
    }

    public final int limit;
    public final float range;
    public final MutableState animatableY;
    public final MutableState dragOffset;

    @Override
    public final Object invoke(Object p1) {
        GraphicsLayerScope $this$graphicsLayer = (GraphicsLayerScope) p1;
        // limit is converted to float. It becomes the translation when the Boolean state is true
        // and serves as the floor otherwise.
        float translationY = this.limit;
        if (!((Boolean) this.animatableY.getValue()).booleanValue()) {
            // Offsets the drag by range and clamps it from below: with limit 0 and range 100, a
            // drag of 250 gives 150, and a drag of 40 gives -60, which is raised to 0.
            float it = RangesKt.coerceAtLeast(ProfileScreenKt.readInt(this.dragOffset) - this.range, translationY);
            $this$graphicsLayer.setTranslationY(it);
        } else {
            $this$graphicsLayer.setTranslationY(translationY);
        }
        return Unit.INSTANCE;
    }
}
