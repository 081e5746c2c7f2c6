/*
 * Drag-release handler for the image viewer. If the animatable's current value lies farther from
 * zero than threshold in either direction, it calls onDismiss; otherwise it launches the settle
 * block on the animatable in the captured scope. For example, with threshold 120 a value of -150
 * dismisses, while 80 settles.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSettleAction implements Function0 {
    public final Animatable animatable;
    public final float threshold;
    public final Function0 onDismiss;
    public final CoroutineScope scope;

    public ImageSettleAction(Animatable animatable, float threshold, Function0 onDismiss, CoroutineScope scope) {
        this.animatable = animatable;
        this.threshold = threshold;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        float f = ImageViewerScreenKt.dismissDragDistance;
        Animatable animatable = this.animatable;
        // Math.abs makes the test symmetric, and the comparison is strict, so a value exactly
        // equal to threshold settles instead of dismissing.
        if (Math.abs(((Number) animatable.getValue()).floatValue()) > this.threshold) {
            onDismiss.invoke();
            return Unit.INSTANCE;
        }
        // The settle path only schedules the coroutine, so invoke returns before the animation
        // finishes.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ImageViewerScreenKt$ImageViewerScreen$settle$1(animatable, null));
        return Unit.INSTANCE;
    }
}
