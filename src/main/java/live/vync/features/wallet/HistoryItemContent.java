/*
 * Draws one row of a lazy history list. The item index picks a HistoryRow from items, and
 * WalletHistoryScreenKt.previewHistoryRow renders it with the shared NumberFormat inside a replace
 * group. The row is skipped when the composer reports neither the scope nor the index as changed.
 */
package live.vync.features.wallet;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.text.NumberFormat;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class HistoryItemContent implements Function4 {
    public final List items;
    public final NumberFormat numberFormat;

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public HistoryItemContent(List list, NumberFormat numberFormat) {
        this.items = list;
        this.numberFormat = numberFormat;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int i2, Composer composer, int i3) {
        int i4;
        // Change bits are computed only when the caller's flags hold none for the scope (i3 & 6)
        // or the index (i3 & 48); otherwise the caller's bits are kept as given.
        if ((i3 & 6) == 0) {
            i4 = (composer.changed(lazyItemScope) ? 4 : 2) | i3;
        } else {
            i4 = i3;
        }
        if ((i3 & 48) == 0) {
            i4 |= composer.changed(i2) ? 32 : 16;
        }
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Throws IndexOutOfBoundsException if the list is shorter than the item count given to
            // the lazy list, and ClassCastException for an element that is not a HistoryRow.
            HistoryRow row = (HistoryRow) this.items.get(i2);
            composer.startReplaceGroup(741308750);
            WalletHistoryScreenKt.previewHistoryRow(row, this.numberFormat, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
