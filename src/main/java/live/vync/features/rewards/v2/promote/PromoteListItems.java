/*
 * Supplies the per-index content for a lazy list of promotions: the runtime calls it with an item
 * scope and an index, and it renders the promotion at that index. The boxed invoke unpacks the
 * Number arguments and delegates to the typed overload. That overload uses Compose change flags to
 * decide whether to run the body or skip it.
 */
package live.vync.features.rewards.v2.promote;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.rewards.model.Promotion;

public final class PromoteListItems implements Function4 {
    /**
     * Indexed by the list position the runtime passes; each index must be below the list's size,
     * or get throws IndexOutOfBoundsException.
     */
    public final List promotions;

    public PromoteListItems(List list) {
        this.promotions = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(key = 802480018, startOffset = 8824, endOffset = 8862)
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // When the caller has not already set the scope bits, this asks the composer: 4 marks the
        // scope as changed and 2 as unchanged.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            // The index slot is handled the same way, one bit field higher: 32 means changed and
            // 16 means unchanged.
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The first argument is false only when the masked flags equal exactly 146, meaning the
        // scope is unchanged (2), the index is unchanged (16), the 128 bit is set and bit 0 is
        // clear. For example, i2 = 128 with neither argument changed gives 128|2|16 = 146, which
        // lets the composer skip to the group end.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            Promotion promotion = (Promotion) this.promotions.get(i);
            // This replace group must be closed by the matching endReplaceGroup below before the
            // function returns.
            composer.startReplaceGroup(-1859355514);
            PromoteScreenKt.promotionItem(promotion, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
