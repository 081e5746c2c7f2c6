/*
 * Wraps a no-argument callback that starts a coroutine in the given scope, handing the feed view
 * model, feed, repost callback, query, context, label and mutable state to one of two suspend
 * blocks. The constructor only stores these values. Each invoke picks the block from mode and
 * launches it, so every call starts a new, independent coroutine.
 */
package live.vync.features.search.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.home.models.Feed;
import live.vync.features.home.viewmodel.FeedViewModel;

public final class SearchFeedLaunchAction implements Function0 {
    public SearchFeedLaunchAction(CoroutineScope coroutineScope, FeedViewModel feedViewModel, Feed feed, RepostAction repostAction, String query, Context context, String label, MutableState mutableState, int mode) {
        this.mode = mode;
        this.scope = coroutineScope;
        this.viewModel = feedViewModel;
        this.feed = feed;
        this.callback = repostAction;
        this.query = query;
        this.context = context;
        this.label = label;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 picks the first block; every other value, not only 1, falls through to the
        // second.
        switch (mode) {
            case 0:
                {
                    SearchFeedResultsKt$SearchFeedList$1$4$1$1 block = new SearchFeedResultsKt$SearchFeedList$1$4$1$1(viewModel, feed, callback, query, context, label, state, null);
                    // launch returns at once, and its Job is not kept, so callers of invoke cannot
                    // cancel or await this coroutine; it runs within the lifetime of scope.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SearchFeedResultsKt$SearchFeedList$1$6$1$1 block = new SearchFeedResultsKt$SearchFeedList$1$6$1$1(viewModel, feed, callback, query, context, label, state, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
        }
    }

    public final CoroutineScope scope;
    public final FeedViewModel viewModel;
    public final Feed feed;
    public final RepostAction callback;
    public final String query;
    public final Context context;
    public final String label;
    public final MutableState state;
    /**
     * Set once at construction and never changed, so one instance always launches the same block.
     */
    public final int mode;
}
