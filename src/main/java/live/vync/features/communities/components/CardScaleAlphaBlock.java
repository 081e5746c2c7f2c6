/*
 * Computes graphics layer properties from a fixed threshold and a progress supplier that is read
 * on every call. The kind field picks the transform. Kinds 0 and 1 shrink the layer uniformly from
 * full size to half size around its bottom-left corner. Any other kind switches alpha fully on or
 * off. The two-argument constructor fixes kind at 2, so it always builds the alpha variant.
 */
package live.vync.features.communities.components;

import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

// Graphics layer block: kinds 0 and 1 shrink toward the bottom-left corner as progress nears the threshold,
// any other kind shows the layer only once progress reaches the threshold.
public final class CardScaleAlphaBlock implements Function1 {
    public final int kind;
    public final float threshold;
    /**
     * Invoked each time invoke runs rather than read once at construction, so every layer update
     * uses the current progress value.
     */
    public final Function0 progress;

    public CardScaleAlphaBlock(Function0 progress, float threshold) {
        this.kind = 2;
        this.progress = progress;
        this.threshold = threshold;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) o;
        switch (this.kind) {
            case 0:
                {
                    // Progress is divided by threshold and clamped to [0, 1], then halved and
                    // subtracted from 1, so scale runs from 1.0 down to 0.5. Example: progress 30
                    // with threshold 60 gives ratio 0.5 and scale 0.75, and progress 90 clamps to
                    // 1 and gives 0.5. A threshold of zero or below skips the division and keeps
                    // the scale at 1.0.
                    float scale = 1.0f - (0.5f * (this.threshold <= 0.0f ? 0.0f : RangesKt.coerceIn(((Number) this.progress.invoke()).floatValue() / this.threshold, 0.0f, 1.0f)));
                    graphicsLayer.setScaleX(scale);
                    graphicsLayer.setScaleY(scale);
                    // TransformOrigin(0, 1) puts the pivot at the left edge and the bottom, so the
                    // layer shrinks toward that corner instead of toward its center.
                    graphicsLayer.setTransformOrigin___ExYCQ(TransformOriginKt.TransformOrigin(0.0f, 1.0f));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    float scale = 1.0f - (0.5f * (this.threshold <= 0.0f ? 0.0f : RangesKt.coerceIn(((Number) this.progress.invoke()).floatValue() / this.threshold, 0.0f, 1.0f)));
                    graphicsLayer.setScaleX(scale);
                    graphicsLayer.setScaleY(scale);
                    graphicsLayer.setTransformOrigin___ExYCQ(TransformOriginKt.TransformOrigin(0.0f, 1.0f));
                    return Unit.INSTANCE;
                }
            default:
                // A hard cutoff with no fade: with threshold 60, progress 59.9 gives alpha 0 and
                // progress 60 gives alpha 1. Unlike the scale branches, a threshold of zero or
                // below gets no special case here.
                graphicsLayer.setAlpha(((Number) this.progress.invoke()).floatValue() >= this.threshold ? 1.0f : 0.0f);
                return Unit.INSTANCE;
        }
    }

    public CardScaleAlphaBlock(int kind, float threshold, Function0 progress) {
        this.kind = kind;
        this.threshold = threshold;
        this.progress = progress;
    }
}
