/*
 * Renders one row of the gifting-rank list. The lazy list calls it with the item scope, the index,
 * a Composer and the changed flags. It looks up the rank entry at that index in the captured list
 * and draws it through the rank-row composable with the captured click handler. The four-argument
 * bridge unboxes the generic arguments and forwards them to the typed overload.
 */
package live.vync.features.wallet.gifts;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.wallet.api.GiftingRankDto;

/** Item content of the gifting-rank {@code itemsIndexed} list; ranks are shown one-based. */
public final class GiftingRankItemLambda implements Function4 {
    public final List items;
    public final Function1 onClick;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public GiftingRankItemLambda(List items, Function1 onClick) {
        this.items = items;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope itemsIndexed, int i, Composer $composer, int $changed) {
        int $dirty;
        // Mask 6 holds the scope's change state; if the caller left it at 0 (unknown), the
        // Composer compares the scope and records 4 (changed) or 2 (unchanged).
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(itemsIndexed) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Mask 48 does the same for the index: 32 means changed, 16 means unchanged.
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(i) ? 32 : 16;
        }
        // Skipping is possible only when the flags under mask 147 equal 146. For example, $changed
        // 0 with both arguments unchanged gives 2 | 16 = 18, which is not 146, so the body runs.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, $dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index must lie within the captured list; get throws if it is out of range.
            GiftingRankDto e = (GiftingRankDto) this.items.get(i);
            $composer.startReplaceGroup(-2066297630);
            // i + 1 turns the zero-based index into the displayed rank, so index 0 shows rank 1;
            // shifting $stable left by 3 places it in the second parameter's flag slot.
            MyGiftingTabKt.rankRow(i + 1, e, this.onClick, $composer, GiftingRankDto.$stable << 3);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
