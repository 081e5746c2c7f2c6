package live.vync.features.rewards.screens;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.support.h0_2;
import app.chat.support.l0_2;

public final class PagerPageChangeHandler implements Function1 {
    public final PagerState $pagerState;
    public final h0_2 $scope;

    public PagerPageChangeHandler(PagerState pagerState, h0_2 coroutineScope) {
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object page) {
        // The page arrives boxed, and a null throws NullPointerException on unboxing.
        int pageIndex = (Integer) page;
        // Each call builds a fresh block bound to the requested page.
        RewardsScreenKt$RewardsScreen$6$1$2$1$1 block = new RewardsScreenKt$RewardsScreen$6$1$2$1$1(this.$pagerState, pageIndex, null);
        // Starts the block as a coroutine in the captured scope.
        l0_2.o(this.$scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
