/*
 * Renders one row of the recent-gifts list. For each index the lazy list supplies, it fetches that
 * entry from the captured list and draws it with the recent-row composable and the captured click
 * handler. The four-argument bridge unboxes the index and flags and forwards them to the typed
 * overload. That overload decides from the change flags whether the row can be skipped.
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

import live.vync.features.wallet.api.RecentGiftDto;

/** Item content of the recent-gifts {@code items} list. */
public final class RecentGiftItemLambda implements Function4 {
    public final List items;
    public final Function1 onClick;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public RecentGiftItemLambda(List items, Function1 onClick) {
        this.items = items;
        this.onClick = onClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int $index, Composer $composer, int $changed) {
        int $dirty;
        // If the caller did not say whether the scope changed (the bits under mask 6 are 0), the
        // Composer compares the scope and records 4 for changed or 2 for unchanged.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(items) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // The same is done for the index under mask 48: 32 means changed, 16 means unchanged.
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed($index) ? 32 : 16;
        }
        // The body may be skipped only when the flags under mask 147 equal 146; bit 1 of $dirty is
        // also handed to the Composer.
        if (!$composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, $dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index beyond the list size throws from get.
            RecentGiftDto r = (RecentGiftDto) this.items.get($index);
            $composer.startReplaceGroup(-1174905893);
            // Unlike the rank list, the stability flag is passed unshifted and no rank number is
            // computed.
            MyGiftingTabKt.recentRow(r, this.onClick, $composer, RecentGiftDto.$stable);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
