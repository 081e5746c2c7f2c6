/*
 * A flow collector that turns each emitted value into fire-and-forget animation coroutines in a
 * captured scope. The emitted value itself is ignored; only the fact that an emission happened
 * matters.
 */
package live.vync.features.livestream.gift.combo;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ComboAnimationCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Animatable $alphaAnimation;
    public final Animatable $scaleAnimation;
    public final CoroutineScope $scope;
    public final boolean $shouldAnimateHighTierParticles;

    public ComboAnimationCollector(CoroutineScope coroutineScope, boolean shouldAnimateHighTierParticles, Animatable scaleAnimation, Animatable alphaAnimation) {
        this.$scope = coroutineScope;
        this.$shouldAnimateHighTierParticles = shouldAnimateHighTierParticles;
        this.$scaleAnimation = scaleAnimation;
        this.$alphaAnimation = alphaAnimation;
    }

    /**
     * Launches the scale block on scaleAnimation every time, and the alpha block on alphaAnimation
     * only when shouldAnimateHighTierParticles is false. Neither launch is awaited, so emit
     * returns Unit at once, and the next value can arrive while earlier animations are still
     * running in the scope.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        ComboButtonKt$ComboButton$2$1$1$1 scaleBlock = new ComboButtonKt$ComboButton$2$1$1$1(this.$scaleAnimation, null);
        CoroutineScope coroutineScope = this.$scope;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scaleBlock);
        if (!this.$shouldAnimateHighTierParticles) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ComboButtonKt$ComboButton$2$1$1$2(this.$alphaAnimation, null));
        }
        return Unit.INSTANCE;
    }
}
