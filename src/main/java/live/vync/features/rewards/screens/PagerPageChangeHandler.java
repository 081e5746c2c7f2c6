/*
 * Page-selection callback for the rewards screen's pager. Given a page index, it launches a
 * coroutine in the captured scope. The coroutine runs a block built from the pager state and that
 * index. The handler returns Unit at once and does not wait for the block.
 */
package live.vync.features.rewards.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PagerPageChangeHandler implements Function1 {
    public final PagerState $pagerState;
    public final CoroutineScope $scope;

    public PagerPageChangeHandler(PagerState pagerState, CoroutineScope coroutineScope) {
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object page) {
        // The argument must be an Integer: any other type fails the cast, and null fails unboxing.
        int pageIndex = (Integer) page;
        RewardsScreenKt$RewardsScreen$6$1$2$1$1 block = new RewardsScreenKt$RewardsScreen$6$1$2$1$1(this.$pagerState, pageIndex, null);
        // Starts the block as a coroutine in the captured scope.
        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
