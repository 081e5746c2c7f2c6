/*
 * Renders one row of a lazy list of search results. It takes the SearchResultItem at the given
 * index and draws a SearchUserCard with the click handler, action handler and click-action map
 * captured at construction. The generic four-argument invoke unboxes its arguments and delegates
 * to the typed composable invoke.
 */
package live.vync.features.search.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.search.components.molecules.SearchUserCardKt;
import live.vync.features.search.models.SearchResultItem;

public final class SearchUserItemContent implements Function4 {
    public final List items;
    public final Function1 $onClick;
    public final Function2 $onAction;
    public final Map $clickActions;

    public SearchUserItemContent(List list, Function1 function1, Function2 function2, Map map) {
        this.items = list;
        this.$onClick = function1;
        this.$onAction = function2;
        this.$clickActions = map;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        // Builds the dirty bits. If the caller left the bits in mask 6 unset, the scope is
        // compared and marked 4 when changed or 2 when not, and the index gets 32 or 16 under mask
        // 48 the same way. Example: changed 0 with neither input changed gives 2 | 16 = 18.
        int dirty = (changed & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The first argument is false only when dirty & 147 equals 146. In the example above, 18 &
        // 147 is 18, so the body runs. When the body does not run, skipToGroupEnd below keeps the
        // previously composed card.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must lie inside items, or List.get throws before any group is started.
            SearchResultItem searchResultItem = (SearchResultItem) this.items.get(index);
            composer.startReplaceGroup(-1859470433);
            SearchUserCardKt.SearchUserCard(searchResultItem, this.$onClick, this.$onAction, this.$clickActions, null, null, composer, SearchResultItem.$stable, 48);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
