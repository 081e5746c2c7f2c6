/*
 * Serves a tab selector that keeps one LazyListState per FeedTab plus a shared MutableFloatState:
 * a selected position acts only when it names a known tab, and each acting call starts its own
 * coroutine on the captured scope.
 */
package live.vync.features.home.screens;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableFloatState;

import androidx.media3.muxer.a_2;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import live.vync.features.home.components.FeedTab;

import kotlinx.coroutines.CoroutineScope;

/**
 * Maps a tab index to its list state, resets offset, and hands a block built with that list state
 * to BuildersKt.launch on scope.
 */
public final class LazyListScrollHandler implements Function1 {
    public final LazyListState firstListState;
    public final LazyListState secondListState;
    public final MutableFloatState offset;
    public final CoroutineScope scope;

    public LazyListScrollHandler(LazyListState lazyListState, LazyListState lazyListState2, MutableFloatState mutableFloatState, CoroutineScope scope) {
        this.firstListState = lazyListState;
        this.secondListState = lazyListState2;
        this.offset = mutableFloatState;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Integer) obj).intValue();
        // getOrNull returns null for an index outside FeedTab.tabs, such as -1, which leaves
        // lazyListState null and makes the call return Unit without touching offset or launching
        // anything.
        FeedTab feedTab = (FeedTab) CollectionsKt.getOrNull(FeedTab.tabs, intValue);
        LazyListState lazyListState = null;
        if (feedTab != null) {
            if (feedTab.ordinal() != 0) {
                if (feedTab.ordinal() != 1) {
                    // An ordinal beyond 1 calls a_2.n() and returns null instead of Unit, before
                    // offset is touched.
                    a_2.n();
                    return null;
                }
                lazyListState = this.secondListState;
            } else {
                lazyListState = this.firstListState;
            }
        }
        if (lazyListState != null) {
            // The float state is zeroed only on this path, where a list state was found, and
            // before the coroutine is launched.
            this.offset.setFloatValue(0.0f);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeScreenKt$HomeScreen$20$1$1$1(lazyListState, null));
        }
        return Unit.INSTANCE;
    }
}
