/*
 * Renders one cell of the redeem catalog's lazy grid. The boxed invoke unboxes its arguments and
 * calls the typed invoke. That method fetches the catalog row at the index and draws a reward card
 * for it. The card's click action is remembered in the composer and rebuilt only when the click
 * callback, the row or the selected-item state changes, so recompositions otherwise reuse the same
 * action object.
 */
package live.vync.features.rewards.screens;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.cylara.components.organisms.RoomMessageAction;
import live.vync.features.rewards.viewmodel.CatalogRowItem;

import rewards.components.RewardCatalogCardKt;

public final class RedeemCatalogItems implements Function4 {
    public final List $items;
    public final Function2 $onItemClick;
    public final State $selectedItem$delegate;

    public RedeemCatalogItems(List list, Function2 function2, State state) {
        this.$items = list;
        this.$onItemClick = function2;
        this.$selectedItem$delegate = state;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyGridItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 24016, key = -1117249557, startOffset = 23978)
    public final void invoke(LazyGridItemScope lazyGridItemScope, int index, Composer composer, int changed) {
        int dirty;
        // The scope's change bits (6): if the caller left them unset, the composer decides between
        // 4 (changed) and 2 (unchanged).
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(lazyGridItemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The index's bits (48) are filled the same way, with 32 for changed and 16 for unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The cell is skipped only when dirty & 147 equals 146. With changed 0 and neither input
        // changed, dirty is 18, and 18 & 147 = 18, so the cell still draws.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1117249557, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:539)");
            }
            // The index must be within the captured list, or List.get throws.
            CatalogRowItem catalogRowItem = (CatalogRowItem) this.$items.get(index);
            composer.startReplaceGroup(-1899881295);
            Function2 onItemClick = this.$onItemClick;
            State selectedItem$delegate = this.$selectedItem$delegate;
            // A plain | rather than || is used so every changed call runs each time and records
            // its slot. Short-circuiting would skip later checks and leave the composer's slots
            // out of step.
            boolean itemChanged = composer.changed(onItemClick)
                | composer.changedInstance(catalogRowItem)
                | composer.changed(selectedItem$delegate);
            Object rememberedValue = composer.rememberedValue();
            // The empty sentinel means the first composition, so the action is created even when
            // nothing reports a change.
            if (itemChanged || rememberedValue == Composer.Companion.getEmpty()) {
                // Captures the click callback, the row and the selected-item state under variant 6
                // of the shared action class.
                rememberedValue = new RoomMessageAction(onItemClick, catalogRowItem, selectedItem$delegate, 6);
                composer.updateRememberedValue(rememberedValue);
            }
            // The remembered value is cast back to Function0 for the card. null goes in the third
            // argument, and CatalogRowItem.stable and 4 fill the two trailing ints.
            RewardCatalogCardKt.RewardCatalogCard(catalogRowItem, (Function0) rememberedValue, null, composer, CatalogRowItem.stable, 4);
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
