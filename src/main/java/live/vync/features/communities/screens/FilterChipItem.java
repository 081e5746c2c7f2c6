/*
 * Draws one filter chip for each position in a lazy list of people filters. For the item at the
 * given index it picks the count to show from the shared people state. It marks the chip selected
 * when the item equals the current filter, and it keeps a click callback across recompositions.
 * Label drawing is handed to PeopleFilterChipLabel with the item's filter and the chosen count.
 */
package live.vync.features.communities.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import actions.AspectRatioSelectAction;
import live.vync.features.communities.viewmodel.CommunityPeopleState;
import app.feed.reports.PeopleFilter;
import people.PeopleFilterWhenMappings;

public final class FilterChipItem implements Function4 {
    /**
     * Holds the filters in display order. The lazy-list index idx reads from it, so idx must be in
     * range.
     */
    public final List items;
    public final CommunityPeopleState state;
    /**
     * The currently chosen filter. Only the chip whose item equals it is drawn selected.
     */
    public final PeopleFilter filter;
    public final Function1 onSelect;

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        invoke((LazyItemScope) p1, ((Number) p2).intValue(), (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    public FilterChipItem(List items, CommunityPeopleState state, PeopleFilter filter, Function1 onSelect) {
        this.items = items;
        this.state = state;
        this.filter = filter;
        this.onSelect = onSelect;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$item, int idx, Composer $composer, int $changed) {
        int dirty;
        // When the scope's change bits are unknown (0), the composer is asked, and 4 (different)
        // or 2 (same) is recorded. The next block does the same for idx, recording 32 or 16.
        if (($changed & 6) == 0) {
            dirty = $changed | ($composer.changed($this$item) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= $composer.changed(idx) ? 32 : 16;
        }
        boolean selected = false;
        // The body runs when the masked dirty bits differ from 146, the nothing-changed pattern,
        // or when shouldExecute requires it. Otherwise skipToGroupEnd keeps the earlier output.
        if ($composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            PeopleFilter itemFilter = (PeopleFilter) items.get(idx);
            // The chip is built inside a replace group that is closed by endReplaceGroup on the
            // normal path.
            $composer.startReplaceGroup(2012229621);
            CommunityPeopleState state = this.state;
            // The count starts as the total. Case 2 swaps in the owner count, and cases 3 and 4
            // clear it. Example: with totalCount 120 and ownerCount 3, a case-1 chip shows 120, a
            // case-2 chip shows 3, and case-3 or case-4 chips show only the label.
            Integer count = state.totalCount;
            Integer ownerCount = state.ownerCount;
            // Only the first two filters show a count
            switch (PeopleFilterWhenMappings.$EnumSwitchMapping$0[itemFilter.ordinal()]) {
                case 1:
                    break;
                case 2:
                    count = ownerCount;
                    break;
                case 3:
                    count = null;
                    break;
                case 4:
                    count = null;
                    break;
                // An ordinal whose table slot is 0 lands here. The method returns after this call
                // and draws no chip.
                default:
                    androidx.media3.muxer.a_2.n();
                    return;
            }
            if (itemFilter == filter) {
                selected = true;
            }
            Function1 onSelect = this.onSelect;
            // The non-short-circuit | makes both changed calls run each time, so each keeps its
            // composer slot. The handler is rebuilt only when onSelect or the ordinal changed, or
            // when nothing is stored yet. Otherwise the same instance is reused.
            boolean invalid = $composer.changed(onSelect) | $composer.changed(itemFilter.ordinal());
            Object onClick = $composer.rememberedValue();
            if (invalid || onClick == Composer.Companion.getEmpty()) {
                onClick = new AspectRatioSelectAction(14, onSelect, itemFilter);
                $composer.updateRememberedValue(onClick);
            }
            // Only selected, onClick and the label are supplied. The remembered label lambda
            // carries this item's filter and the count chosen above.
            ChipKt.FilterChip(selected, (Function0) onClick,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1571116242, true,
                            new PeopleFilterChipLabel(itemFilter, count), $composer, 54),
                    null, false, null, null, null, null, null, null, null, $composer, 384, 0, 4088);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
