/*
 * Renders one entry in a lazy row of inbox filter chips. The filter at the given index is read
 * from the captured list and mapped to a label string through FilterTabWhenMappings. It is drawn
 * as a chip that is selected when it is the captured selected filter. The chip's click handler is
 * remembered in the composer and rebuilt only when the callback or the filter ordinal changes.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.R;
import live.vync.features.messaging.viewmodel.InboxFilter;

public final class FilterTabItem implements Function4 {
    public final List items;
    public final InboxFilter selectedFilter;
    public final Function1 onFilterSelected;

    public FilterTabItem(List items, InboxFilter selectedFilter, Function1 onFilterSelected) {
        this.items = items;
        this.selectedFilter = selectedFilter;
        this.onFilterSelected = onFilterSelected;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope items, int index, Composer composer, int changed) {
        // Builds the dirty mask. When the caller has not settled bits 1-2, the scope is compared
        // and recorded as 4 (changed) or 2 (same). Bits 4-5 are set the same way for the index, as
        // 32 or 16.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(items) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skips only when the masked value is exactly 146: scope same (2), index same (16), caller
        // bit 128 set and bit 0 clear. For example, an index change gives 2|32|128 = 162, which
        // masks to 130, so the chip recomposes.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // The index comes from the lazy list and must lie within the captured list's bounds.
            InboxFilter inboxFilter = (InboxFilter) this.items.get(index);
            composer.startReplaceGroup(453332103);
            int labelRes;
            // A filter whose ordinal maps to 0 falls to the default branch and returns before any
            // chip is drawn.
            switch (FilterTabWhenMappings.$EnumSwitchMapping$0[inboxFilter.ordinal()]) {
                case 1:
                    labelRes = R.string.messaging_filter_all;
                    break;
                case 2:
                    labelRes = R.string.messaging_filter_unread;
                    break;
                case 3:
                    labelRes = R.string.messaging_filter_mentions;
                    break;
                default:
                    androidx.media3.muxer.a_2.n();
                    return;
            }
            String label = StringResources_androidKt.stringResource(labelRes, composer, 0);
            // Reference comparison is enough here because enum constants are singletons.
            boolean selected = inboxFilter == this.selectedFilter;
            Function1 onFilterSelected = this.onFilterSelected;
            // The non-short-circuit | makes both changed() calls run every time, so the composer
            // records both keys even when the first one already reports a change.
            boolean inputsChanged = composer.changed(onFilterSelected) | composer.changed(inboxFilter.ordinal());
            Object remembered = composer.rememberedValue();
            // Empty marks the first composition, when no handler has been stored yet.
            if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new CallbackInvoker(1, inboxFilter, onFilterSelected);
                composer.updateRememberedValue(remembered);
            }
            InboxFilterRowKt.enabledFilterChip(label, selected, (Function0) remembered, composer);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the chip emitted earlier untouched.
            composer.skipToGroupEnd();
        }
    }
}
