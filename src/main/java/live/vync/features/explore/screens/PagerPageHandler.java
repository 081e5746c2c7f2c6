/*
 * Turns a selected tab index into a pager scroll. It launches a coroutine in the captured scope
 * with the pager state and the index, so the callback returns before the scroll happens.
 */
package live.vync.features.explore.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class PagerPageHandler implements Function1 {
    public final CoroutineScope $this_ExploreScreen;
    public final PagerState $pagerState;

    public PagerPageHandler(PagerState pagerState, CoroutineScope coroutineScope) {
        this.$this_ExploreScreen = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing a null argument here throws NullPointerException.
        int tabIndex = (Integer) obj;
        ExploreScreenKt$ExploreScreen$8$1$1$1$1 scrollTask = new ExploreScreenKt$ExploreScreen$8$1$1$1$1(this.$pagerState, tabIndex, null);
        // Uses the captured scope with default start, and the returned Job is not kept.
        BuildersKt.launch(this.$this_ExploreScreen, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scrollTask);
        return Unit.INSTANCE;
    }
}
