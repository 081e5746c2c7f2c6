/*
 * Turns a tap on the hashtag feed screen into a coroutine launch. Every call creates a fresh
 * suspend block from the same captured view model, feed, screen state, context, query and loading
 * flag, and launches it in the captured scope. The call then returns `Unit` without waiting.
 * `variant` chooses which of two block classes is created.
 */
package live.vync.features.home.screens;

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

/** Launches one of the hashtag feed screen's coroutines in the captured scope. */
public final class HashtagFeedActionLambda implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final FeedViewModel viewModel;
    public final Feed feed;
    /**
     * Passed unchanged to the block, together with the `isLoadingMore` state, so the launched
     * coroutine, not this callback, is the one that reads and updates them.
     */
    public final HashtagFeedState feedState;
    public final Context context;
    public final String query;
    public final MutableState isLoadingMore;

    /**
     * The caller supplies `variant`; 0 selects the first block, and any other value selects the
     * second.
     */
    public HashtagFeedActionLambda(CoroutineScope scope, FeedViewModel viewModel, Feed feed, HashtagFeedState feedState,
            Context context, String query, MutableState isLoadingMore, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.viewModel = viewModel;
        this.feed = feed;
        this.feedState = feedState;
        this.context = context;
        this.query = query;
        this.isLoadingMore = isLoadingMore;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // A new block instance is created on each call, so two quick calls start two
                    // independent coroutines that share the same `isLoadingMore` state.
                    HashtagFeedScreenKt$HashtagFeedScreen$2$4$1$1 block = new HashtagFeedScreenKt$HashtagFeedScreen$2$4$1$1(
                            viewModel, feed, feedState, context, query, isLoadingMore, null);
                    // An empty extra context and `CoroutineStart.DEFAULT` leave dispatching and
                    // cancellation to `scope`; the returned `Job` is not kept, so the launch
                    // cannot be cancelled from here.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 lands here.
            default:
                {
                    HashtagFeedScreenKt$HashtagFeedScreen$2$6$1$1 block = new HashtagFeedScreenKt$HashtagFeedScreen$2$6$1$1(
                            viewModel, feed, feedState, context, query, isLoadingMore, null);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                    return Unit.INSTANCE;
                }
        }
    }
}
