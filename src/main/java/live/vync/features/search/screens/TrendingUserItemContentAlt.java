/*
 * Renders a trending-user row exactly as TrendingUserItemContent does: it reads the
 * SearchResultItem at the row index and draws a TrendingUserCard with the captured click handler,
 * action handler and click-action map. The four-argument invoke casts and unboxes the lazy-list
 * arguments, then calls the typed composable, which decides from change bits whether to recompose
 * or skip.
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

public final class TrendingUserItemContentAlt implements Function4 {
    public final List items;
    public final Function1 $onClick;
    public final Function2 $onAction;
    public final Map $clickActions;

    public TrendingUserItemContentAlt(List list, Function1 function1, Function2 function2, Map map) {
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
        // The scope is compared only when the caller left the bits under mask 6 unset. A changed
        // scope adds 4, an unchanged one adds 2.
        int i4 = (i3 & 6) == 0 ? (composer.changed(lazyItemScope) ? 4 : 2) | i3 : i3;
        // The index gets 32 when it changed and 16 when it did not, but only if the caller
        // supplied no bits under mask 48. Example: i2 = 0 with nothing changed gives i4 = 18.
        if ((i3 & 48) == 0) {
            i4 |= composer.changed(i) ? 32 : 16;
        }
        // Skipping requires i4 & 147 to equal 146 exactly. For i4 = 18 the masked value is 18, so
        // the body runs and the card is drawn.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside items makes List.get throw before the group below is opened.
            SearchResultItem searchResultItem = (SearchResultItem) this.items.get(i);
            // The group key differs from the one used by TrendingUserItemContent for the same card,
            // which keeps their slot groups apart.
            composer.startReplaceGroup(-1067475047);
            int i5 = SearchResultItem.$stable;
            TrendingUserCardKt.TrendingUserCard(searchResultItem, this.$onClick, this.$onAction, this.$clickActions, null, null, composer, i5, 48);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // When the composer skips, the card composed last time stays in place and TrendingUserCard
        // is not called.
        composer.skipToGroupEnd();
    }
}
