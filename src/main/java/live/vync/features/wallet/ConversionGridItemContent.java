/*
 * Renders one cell of a lazy grid of packs. The index picks a PackUi from items, the current
 * WalletUiState and the activity decide whether the cell is enabled, and the index also sets the
 * elevation. A remembered click callback, built from activity, viewModel and the pack, goes with
 * the formatter to WalletScreenKt.packRow.
 */
package live.vync.features.wallet;

import android.app.Activity;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.unit.Dp;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.RangesKt;

import live.vync.features.cylara.components.organisms.RoomMessageAction;

public final class ConversionGridItemContent implements Function4 {
    public final List items;
    public final NumberFormat numberFormat;
    public final Activity activity;
    public final WalletViewModel viewModel;
    public final State uiState;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyGridItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public ConversionGridItemContent(List items, NumberFormat numberFormat, Activity activity, WalletViewModel viewModel, State uiState) {
        this.items = items;
        this.numberFormat = numberFormat;
        this.activity = activity;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 25958, key = -1942245546, startOffset = 25916)
    public final void invoke(LazyGridItemScope lazyGridItemScope, int i2, Composer composer, int i3) {
        int i4;
        // Change bits are computed only when the caller's flags carry none: for the scope (i3 & 6
        // zero) the composer records 4 or 2, and for the index (i3 & 48 zero) it records 32 or 16.
        if ((i3 & 6) == 0) {
            i4 = (composer.changed(lazyGridItemScope) ? 4 : 2) | i3;
        } else {
            i4 = i3;
        }
        if ((i3 & 48) == 0) {
            i4 |= composer.changed(i2) ? 32 : 16;
        }
        // When the composer reports nothing relevant changed, the body is skipped and
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1942245546, i4, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            // Throws IndexOutOfBoundsException if i2 lies outside items, so the grid's item count
            // must match this list.
            PackUi packUi = (PackUi) this.items.get(i2);
            composer.startReplaceGroup(-1613558146);
            AgeGateStatus it2 = ((WalletUiState) this.uiState.getValue()).ageGate;
            Activity activity = this.activity;
            // Any non-null ageGate disables the cell, as does a null activity or a pack that is
            // not purchasable.
            boolean enabled = !(it2 != null) && activity != null && packUi.purchasable;
            // Example: index 0 gives 30 dp, index 2 gives 38 dp, and any index of 4 or more gives
            // 46 dp.
            float elevation = Dp.constructor_impl(RangesKt.coerceAtMost(i2, 4) * 4 + 30);
            boolean changedInstance = composer.changedInstance(activity);
            WalletViewModel viewModel = this.viewModel;
            boolean changed = changedInstance | composer.changedInstance(viewModel) | composer.changedInstance(packUi);
            Object remembered = composer.rememberedValue();
            // The callback is rebuilt only when activity, viewModel or packUi is a different
            // instance or nothing was remembered yet; otherwise the same instance is reused across
            // recompositions.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new RoomMessageAction(activity, viewModel, packUi, 8);
                composer.updateRememberedValue(remembered);
            }
            WalletScreenKt.packRow(packUi, this.numberFormat, enabled, elevation, (Function0) remembered, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
