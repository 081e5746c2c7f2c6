/*
 * Composes one row of the search-history list inside a lazy items block. It looks the item up by
 * index in the list captured at construction, remembers two per-item actions, and hands the item
 * and both actions to SearchHistoryRowDirect. The boxed Function4 entry unboxes the index and
 * change bits before calling the typed composable.
 */
package live.vync.features.settings.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import live.vync.features.settings.api.SearchHistoryItem;
import live.vync.features.settings.viewmodel.SearchHistoryViewModel;
import androidx.navigation.NavController;

public final class SearchHistoryItemsContent implements Function4 {
    public final List historyItems;
    public final NavController navigator;
    public final SearchHistoryViewModel viewModel;

    public SearchHistoryItemsContent(List list, NavController settingsNavigator, SearchHistoryViewModel searchHistoryViewModel) {
        this.historyItems = list;
        this.navigator = settingsNavigator;
        this.viewModel = searchHistoryViewModel;
    }

    /**
     * This is the generic entry the lazy list calls. The second and fourth arguments must be
     * Numbers, or the casts throw.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // The index slot holds 32 when the index differs from last time and 16 when it is the
            // same.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body runs unless dirty & 0x93 equals 146. That pattern has items and index both
        // reporting same (2 and 16), bit 0x80 set, and no force bit.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // get is not guarded here, so index must be below historyItems.size().
            SearchHistoryItem item = (SearchHistoryItem) historyItems.get(index);
            composer.startReplaceGroup(1220509445);
            NavController settingsNavigator = navigator;
            // Bitwise | rather than || makes both changedInstance calls run every time, because
            // each one consumes a composer slot. The first action is rebuilt when the navigator or
            // the item object changes.
            boolean invalid = composer.changedInstance(settingsNavigator) | composer.changedInstance(item);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ItemActionLambda(1, settingsNavigator, item);
                composer.updateRememberedValue(remembered);
            }
            Function0 function0 = (Function0) remembered;
            SearchHistoryViewModel searchHistoryViewModel = viewModel;
            // The second action is keyed the same way, on the view model and the item.
            invalid = composer.changedInstance(searchHistoryViewModel) | composer.changedInstance(item);
            Object remembered2 = composer.rememberedValue();
            if (invalid || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new ItemActionLambda(2, searchHistoryViewModel, item);
                composer.updateRememberedValue(remembered2);
            }
            // SearchHistoryItem.$stable is passed as the change bits for this call.
            SearchHistoryScreenKt.SearchHistoryRowDirect(item, function0, (Function0) remembered2, composer, SearchHistoryItem.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
