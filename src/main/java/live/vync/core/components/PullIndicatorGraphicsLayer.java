/*
 * Applies pull-to-refresh indicator transforms to a graphics layer from values captured at
 * construction. It sets vertical offset, alpha, X/Y scale and Z rotation in a single pass. While
 * refreshing, alpha and scale follow the Animatable's current value and rotation uses the captured
 * degrees. Otherwise all four follow the progress value read through
 * VyncPullToRefreshIndicatorKt.currentProgress from the captured State.
 */
package live.vync.core.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class PullIndicatorGraphicsLayer implements Function1 {
    public final float offsetPx;
    public final boolean refreshing;
    public final Animatable progressAnimatable;
    public final float rotationDegrees;
    public final State progressState;

    public PullIndicatorGraphicsLayer(float offsetPx, boolean refreshing,
                                      Animatable progressAnimatable, float rotationDegrees,
                                      State progressState) {
        this.offsetPx = offsetPx;
        this.refreshing = refreshing;
        this.progressAnimatable = progressAnimatable;
        this.rotationDegrees = rotationDegrees;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object arg) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) arg;
        // The captured offset is converted through the layer's density scope before becoming the Y
        // translation, so the same value yields more pixels on denser screens.
        graphicsLayer.setTranslationY(graphicsLayer.toPx_0680j_4(offsetPx));

        boolean refreshing = this.refreshing;
        Animatable animatable = progressAnimatable;
        State progressState = this.progressState;

        // When not refreshing, progress is clamped to 0..1 for alpha. A progress of 1.4 gives full
        // opacity 1, and -0.2 gives 0. While refreshing, the Animatable value is used unclamped,
        // and it must be a Number or the cast fails.
        graphicsLayer.setAlpha(
                refreshing
                        ? ((Number) animatable.getValue()).floatValue()
                        : RangesKt.coerceIn(
                        VyncPullToRefreshIndicatorKt.currentProgress(progressState),
                        0f,
                        1f
                )
        );

        // Scale uses a lower bound of 0.5, so the indicator never shrinks below half size from
        // progress alone. A progress of 0.3 gives scale 0.5, while 0.8 gives 0.8. Y scale repeats
        // the same rule.
        graphicsLayer.setScaleX(
                refreshing
                        ? ((Number) animatable.getValue()).floatValue()
                        : RangesKt.coerceIn(
                        VyncPullToRefreshIndicatorKt.currentProgress(progressState),
                        0.5f,
                        1f
                )
        );

        graphicsLayer.setScaleY(
                refreshing
                        ? ((Number) animatable.getValue()).floatValue()
                        : RangesKt.coerceIn(
                        VyncPullToRefreshIndicatorKt.currentProgress(progressState),
                        0.5f,
                        1f
                )
        );

        // Rotation is not clamped. Progress 0.3 gives 54 degrees and progress 1.4 gives 252
        // degrees, while refreshing uses the captured rotationDegrees as is.
        graphicsLayer.setRotationZ(
                refreshing
                        ? rotationDegrees
                        : VyncPullToRefreshIndicatorKt.currentProgress(progressState) * 180f
        );

        return Unit.INSTANCE;
    }
}
