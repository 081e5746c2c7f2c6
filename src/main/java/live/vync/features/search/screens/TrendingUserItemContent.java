/*
 * Draws one row of a lazy list of trending users. It looks up the SearchResultItem at the row
 * index and renders a TrendingUserCard with the captured click handler, action handler and
 * click-action map, passing null for the two optional card parameters. The boxed invoke converts
 * its Number and Composer arguments and forwards to the typed composable.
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

import live.vync.features.search.components.molecules.TrendingUserCardKt;
import live.vync.features.search.models.SearchResultItem;

public final class TrendingUserItemContent implements Function4 {
    public final List items;
    public final Function1 $onClick;
    public final Function2 $onAction;
    public final Map $clickActions;

    public TrendingUserItemContent(List list, Function1 function1, Function2 function2, Map map) {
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
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3 = i2;
        // If the caller left the scope's bits under mask 6 unset, the scope is compared now,
        // setting 4 when it changed and 2 when it did not. Otherwise the caller's bits are kept as
        // they are.
        int i4 = (i3 & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | i3 : i3;
        if ((i3 & 48) == 0) {
            // The index is handled the same way under mask 48. Example: with i2 = 0, an unchanged
            // scope and a changed index, i4 becomes 2 | 32 = 34.
            i4 |= composer.changed(i) ? 32 : 16;
        }
        // With i4 = 34, the masked value is 34, not 146, so the card is composed. Only bits
        // matching 146 exactly let the composer skip.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index must be valid for items, otherwise List.get throws before the replace
            // group opens.
            SearchResultItem searchResultItem = (SearchResultItem) this.items.get(i);
            composer.startReplaceGroup(-508975460);
            int i5 = SearchResultItem.$stable;
            TrendingUserCardKt.TrendingUserCard(searchResultItem, this.$onClick, this.$onAction, this.$clickActions, null, null, composer, i5, 48);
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
