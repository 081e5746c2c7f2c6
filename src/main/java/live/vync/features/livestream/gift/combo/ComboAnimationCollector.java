package live.vync.features.livestream.gift.combo;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ComboAnimationCollector implements sh.n_2 {
    public final Animatable $alphaAnimation;
    public final Animatable $scaleAnimation;
    public final ph.h0_2 $scope;
    public final boolean $shouldAnimateHighTierParticles;

    public ComboAnimationCollector(ph.h0_2 coroutineScope, boolean shouldAnimateHighTierParticles, Animatable scaleAnimation, Animatable alphaAnimation) {
        this.$scope = coroutineScope;
        this.$shouldAnimateHighTierParticles = shouldAnimateHighTierParticles;
        this.$scaleAnimation = scaleAnimation;
        this.$alphaAnimation = alphaAnimation;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Any emitted value, whatever it holds, starts a fresh scale block on $scope; emit returns
        // Unit without waiting for it.
        ComboButtonKt$ComboButton$2$1$1$1 scaleBlock = new ComboButtonKt$ComboButton$2$1$1$1(this.$scaleAnimation, null);
        ph.h0_2 coroutineScope = this.$scope;
        ph.l0_2.o(coroutineScope, null, null, scaleBlock, 3);
        // The alpha block is started only when high-tier particles are off.
        if (!this.$shouldAnimateHighTierParticles) {
            ph.l0_2.o(coroutineScope, null, null, new ComboButtonKt$ComboButton$2$1$1$2(this.$alphaAnimation, null), 3);
        }
        return Unit.INSTANCE;
    }
}
