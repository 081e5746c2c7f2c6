/*
 * Receives a selected `FeedTab` and launches a coroutine in the captured scope that moves
 * `pagerState` toward that tab. The call returns `Unit` at once, and the launched job is not kept.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.components.FeedTab;

/** Launches a coroutine that scrolls the home pager to the selected tab. */
public final class PagerScrollLambda implements Function1 {
    public final CoroutineScope scope;
    public final PagerState pagerState;

    /**
     * The parameter order (pager state first, then scope) differs from the field order, so check
     * the call sites before reordering.
     */
    public PagerScrollLambda(PagerState pagerState, CoroutineScope scope) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null or non-`FeedTab` argument fails here, before anything is launched.
        FeedTab tab = (FeedTab) arg;
        HomeScreenKt$HomeScreen$26$4$2$1$1$1$1$1 block = new HomeScreenKt$HomeScreen$26$4$2$1$1$1$1$1(pagerState, tab, null);
        // Each tab selection starts its own coroutine; a second selection does not cancel the
        // first, which is still running.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
