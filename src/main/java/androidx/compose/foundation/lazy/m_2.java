/*
 * A Function1 with three kinds, each fixed by its constructor. Kind 0 takes a
 * Placeable.PlacementScope and passes two captured lists and a flag to LazyListMeasureKt.a. Kind 1
 * takes a SemanticsPropertyReceiver and passes a flag, a PagerState and a CoroutineScope to
 * PagerKt.h. Kind 2 ignores its input and attaches an observer to a captured back-stack entry. The
 * fields c, d and b change meaning per kind, so each constructor's assignments must match the
 * casts in invoke.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.jvm.functions.Function1;

import androidx.navigation.NavBackStackEntry;

import kotlinx.coroutines.CoroutineScope;

public final class m_2 implements Function1 {
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;

    public m_2(List stack, NavBackStackEntry target, boolean closedStateForOrientation) {
        this.a = 2;
        this.d = target;
        this.b = closedStateForOrientation;
        this.c = stack;
    }

    public m_2(List placed, List postLookaheadItemProvider, boolean hasLookaheadOccurred) {
        this.a = 0;
        this.c = placed;
        this.d = postLookaheadItemProvider;
        this.b = hasLookaheadOccurred;
    }

    public m_2(boolean canScroll, PagerState state, CoroutineScope coroutineScope) {
        this.a = 1;
        this.b = canScroll;
        this.c = state;
        this.d = coroutineScope;
    }

    @Override
    public final Object invoke(Object input) {
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.a((List) this.c, (List) this.d, this.b, (Placeable.PlacementScope) input);
            case 1:
                SemanticsPropertyReceiver semanticsPropertyReceiver = (SemanticsPropertyReceiver) input;
                return PagerKt.h(this.b, (PagerState) this.c, (CoroutineScope) this.d, semanticsPropertyReceiver);
            // The input argument is never read in this branch.
            default:
                // Registers an observer on the entry and hands both to the dispose result.
                NavBackStackEntry entry = (NavBackStackEntry) this.d;
                // A fresh observer is created and added on every invoke, so calling this twice
                // registers two observers on the same entry.
                q5.j_2 observer = new q5.j_2((List) this.c, entry, this.b);
                entry.n.k.addObserver(observer);
                return new f5.j_2(15, entry, observer);
        }
    }
}
