/*
 * Pointer-input handler that, for every gesture, runs the routine
 * FeedMediaStripKt$holdHorizontalDragsFromViewParents$1$1$1. It passes the routine the host View,
 * the nested-scroll switch and the list state.
 */
package live.vync.features.home.components;

import android.view.View;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.Continuation;

public final class HorizontalDragGestureHandler implements PointerInputEventHandler {
    public final View $view;
    public final boolean $nestedScrollEnabled;
    public final LazyListState $listState;

    public HorizontalDragGestureHandler(View view, boolean nestedScrollEnabled, LazyListState listState) {
        this.$view = view;
        this.$nestedScrollEnabled = nestedScrollEnabled;
        this.$listState = listState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        LazyListState lazyListState = this.$listState;
        // awaitEachGesture runs the routine again after each gesture finishes, until the pointer
        // scope is cancelled. A new routine object is created on each call to invoke.
        return ForEachGestureKt.awaitEachGesture(pointerInputScope, new FeedMediaStripKt$holdHorizontalDragsFromViewParents$1$1$1(this.$view, this.$nestedScrollEnabled, lazyListState, null), continuation);
    }
}
