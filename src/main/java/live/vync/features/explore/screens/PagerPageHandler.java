package live.vync.features.explore.screens;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.chat.support.h0_2;
import app.chat.support.l0_2;

public final class PagerPageHandler implements Function1 {
    public final h0_2 $this_ExploreScreen;
    public final PagerState $pagerState;

    /**
     * Argument order differs from field order: the pager comes first, the scope second.
     */
    public PagerPageHandler(PagerState pagerState, h0_2 coroutineScope) {
        this.$this_ExploreScreen = coroutineScope;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is unboxed as an Integer, so null or another type fails here. It is passed
        // on unchanged as the target page.
        int tabIndex = (Integer) obj;
        ExploreScreenKt$ExploreScreen$8$1$1$1$1 scrollTask = new ExploreScreenKt$ExploreScreen$8$1$1$1$1(this.$pagerState, tabIndex, null);
        l0_2.o(this.$this_ExploreScreen, null, null, scrollTask, 3);
        return Unit.INSTANCE;
    }
}
