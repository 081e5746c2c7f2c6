/*
 * Flow collector that reruns feed view tracking each time a value arrives. The emitted triple is
 * not read. All the work is done by trackVisibleFeeds, using the captured visible-id set, tracker,
 * feed state, list state, feed id and callbacks. emit returns Unit without suspending.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.State;

import java.util.Set;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

import live.vync.features.home.utils.FeedViewTracker;

public final class FeedViewportCollector implements FlowCollector {
    public final FeedViewTracker tracker;
    /**
     * The same set is handed to trackVisibleFeeds on every emission, so its contents carry over
     * from one emission to the next.
     */
    public final Set<String> visible;
    public final String feedId;
    public final Function1 onVisible;
    public final State feeds;
    public final LazyListState listState;
    public final Function2 onViewDuration;

    public FeedViewportCollector(Set<String> visible, FeedViewTracker tracker, State feeds, LazyListState listState, String feedId, Function1 onVisible, Function2 onViewDuration) {
        this.visible = visible;
        this.tracker = tracker;
        this.feeds = feeds;
        this.listState = listState;
        this.feedId = feedId;
        this.onVisible = onVisible;
        this.onViewDuration = onViewDuration;
    }

    @Override
    public Object emit(Object obj, Continuation continuation) {
        // Casts the value to Triple, so a value of any other type fails here.
        return this.emit((Triple)obj, continuation);
    }

    public Object emit(Triple<Integer, Integer, Boolean> triple, Continuation<? super Unit> continuation) {
        // The continuation is never used, so collection does not suspend at this point.
        FeedListKt$FeedList$17$1.trackVisibleFeeds(this.visible, this.tracker, this.feeds, this.listState, this.feedId, this.onVisible, this.onViewDuration);
        return Unit.INSTANCE;
    }
}
