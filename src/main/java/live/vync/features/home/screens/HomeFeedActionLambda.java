/*
 * Launches one of two home screen coroutines from a no-argument callback. It captures the scope,
 * view model, query, context, label, pager state, user id state, feed state and loading flag. On
 * each call it builds a new suspend block from those values and launches that block in `scope`. It
 * returns `Unit` immediately and does not wait for or keep the launched job.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.viewmodel.FeedViewModel;

/** Launches one of the home screen's feed coroutines in the captured scope. */
public final class HomeFeedActionLambda implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final FeedViewModel viewModel;
    public final String query;
    public final Context context;
    public final String label;
    public final PagerState pagerState;
    /**
     * Held as `State` rather than as its current value, so the launched block reads the user id
     * and feed at the time it runs, not at the time the callback was built.
     */
    public final State userIdState;
    public final State feedState;
    /**
     * The only writable state captured; it is handed to the block so that the coroutine can change
     * the loading flag.
     */
    public final MutableState isLoadingMore;

    /**
     * `variant` is the last parameter and is chosen by the caller; 0 selects one block class and
     * every other value selects the other.
     */
    public HomeFeedActionLambda(CoroutineScope scope, FeedViewModel viewModel, String query, Context context, String label,
            PagerState pagerState, State userIdState, State feedState, MutableState isLoadingMore, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.viewModel = viewModel;
        this.query = query;
        this.context = context;
        this.label = label;
        this.pagerState = pagerState;
        this.userIdState = userIdState;
        this.feedState = feedState;
        this.isLoadingMore = isLoadingMore;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Each call builds a new block, so repeated calls run concurrently over the
                    // same captured states.
                    HomeScreenKt$HomeScreen$26$8$1$1 block = new HomeScreenKt$HomeScreen$26$8$1$1(viewModel, query,
                            context, label, pagerState, userIdState, feedState, isLoadingMore, null);
                    // The empty context adds nothing to `scope`, so the coroutine runs on the
                    // scope's own dispatcher and ends when the scope is cancelled.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
            default:
                {
                    HomeScreenKt$HomeScreen$26$10$1$1 block = new HomeScreenKt$HomeScreen$26$10$1$1(viewModel, query,
                            context, label, pagerState, userIdState, feedState, isLoadingMore, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
        }
    }
}
