/*
 * Renders one row of a lazy list of WatchPickerItem entries. Compose calls the boxed invoke with
 * scope, index, composer and changed, which unboxes and delegates to the typed invoke. That method
 * builds a dirty mask, lets the composer decide whether to skip, and otherwise draws items[index]
 * with WatchPickerRow inside a replace group.
 */
package live.vync.features.cylara.watch;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class WatchListItemContent implements Function4 {
    public final ArrayList items;
    public final Function1 itemContent;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public WatchListItemContent(ArrayList items, Function1 itemContent) {
        this.items = items;
        this.itemContent = itemContent;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 2 and 4 (mask 6) describe scope. When the caller left them 0, the composer is asked
        // and records 4 for changed or 2 for unchanged. Bits 16 and 32 below do the same for
        // index.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 0x93 keeps bits 1, 2, 16 and 128, so the body may skip only when dirty has 2, 16 and 128
        // set and lacks 1. For example, dirty 18 masks to 18, not 146, so the body runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must lie within items. An out-of-range index throws from ArrayList.get before
            // any group is started.
            WatchPickerItem item = (WatchPickerItem) items.get(index);
            composer.startReplaceGroup(1964740113);
            WatchPickerSheetKt.WatchPickerRow(item, itemContent, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
