package live.vync.features.profile.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.FollowViewModel;
import kotlinx.coroutines.CoroutineScope;

// Selects a follow tab and launches the pager scroll to it; mode 0 picks the first tab, any other the second.
public final class FollowTabClickAction implements Function0 {
    public final FollowViewModel followViewModel;
    public final PagerState pagerState;
    public final CoroutineScope tabHolder;
    public final int mode;
    /**
     * The argument named coroutineScope is stored in tabHolder and is only handed to BuildersKt.launch when a
     * tab is clicked.
     */
    public FollowTabClickAction(FollowViewModel followViewModel, CoroutineScope coroutineScope, PagerState pagerState, int mode) {
        this.mode = mode;
        this.followViewModel = followViewModel;
        this.tabHolder = coroutineScope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 selects tab 0 and any other value selects tab 1. Each mode launches the scroll
        // block that matches its own tab.
        switch (mode) {
            case 0: {
                // The view model's tab is set before the scroll block is handed to BuildersKt.launch, so the
                // selection does not wait on the pager scroll.
                this.followViewModel.selectTab(0);
                CoroutineScope coroutineScope = this.tabHolder;
                PagerState pagerState = this.pagerState;
                FollowScreenKt$FollowScreen$3$1$2$1$1$1 followScreenKt$FollowScreen$3$1$2$1$1$1 = new FollowScreenKt$FollowScreen$3$1$2$1$1$1(pagerState, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, followScreenKt$FollowScreen$3$1$2$1$1$1);
                return Unit.INSTANCE;
            }
            default: {
                this.followViewModel.selectTab(1);
                CoroutineScope coroutineScope = this.tabHolder;
                PagerState pagerState = this.pagerState;
                FollowScreenKt$FollowScreen$3$1$2$3$1$1 followScreenKt$FollowScreen$3$1$2$3$1$1 = new FollowScreenKt$FollowScreen$3$1$2$3$1$1(pagerState, null);
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, followScreenKt$FollowScreen$3$1$2$3$1$1);
                return Unit.INSTANCE;
            }
        }
    }
}
