/*
 * Renders one row of a lazy list of community search results. For the given index it takes that
 * item from the captured list and shows it with SearchCommunityCard, wiring in the click callback.
 * The four-argument invoke unboxes what Compose passes and delegates to the typed invoke. The
 * typed invoke uses the change flags to decide whether to draw the row or skip it.
 */
package live.vync.features.search.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.search.components.molecules.SearchCommunityCardKt;
import live.vync.features.search.models.SearchResultItem;

public final class CommunityItemLazyContent implements Function4 {
    public final List items;
    public final Function1 onCommunityClick;

    public CommunityItemLazyContent(List list, Function1 function1) {
        this.items = list;
        this.onCommunityClick = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 1–2 (mask 6) describe the scope argument. When they are zero its state is unknown,
        // so the composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(lazyItemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4–5 (mask 48) do the same for the index, recording 32 when it changed and 16 when
        // it is the same.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Only when dirty masked with 147 equals 146, the pattern for unchanged arguments with no
        // forced run, may the composer skip the body and jump to the group end.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie within items; an index out of range makes List.get throw.
            final SearchResultItem searchResultItem = (SearchResultItem) this.items.get(index);
            composer.startReplaceGroup(-1829899481);
            final int i = SearchResultItem.$stable;
            // Passes null for the two optional parameters, and 12 as the default mask, so
            // SearchCommunityCard uses its own defaults for them.
            SearchCommunityCardKt.SearchCommunityCard(searchResultItem, this.onCommunityClick, null, null, composer, i, 12);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
