/*
 * Draws one item of a lazy list of trending rooms. For the given index it looks up the
 * TrendingRoom, sizes it to a share of the parent width based on the size of a separate state
 * list, and renders a FeaturedDiscussionPill tied to the click callback. The four-argument invoke
 * unboxes the index and the flags and delegates to the typed invoke. The item comes from
 * $trendingRooms but the width comes from $roomCountState, so the two lists can differ.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.social.features.livestream.api.TrendingRoom;
import livestream.atoms.FeaturedDiscussionPillKt;

public final class TrendingRoomItem implements Function4 {
    public final Function1 $onRoomClick;
    public final State $roomCountState;
    public final List $trendingRooms;

    public TrendingRoomItem(List list, Function1 function1, State state) {
        this.$trendingRooms = list;
        this.$onRoomClick = function1;
        this.$roomCountState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i3;
        // When the two low flag bits are unset, composer.changed decides them: 4 if lazyItemScope
        // changed, 2 if it did not. Bits that are already set are taken from the caller as given.
        if ((changed & 6) == 0) {
            i3 = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i3 = changed;
        }
        // Same rule for index, using 32 when it changed and 16 when it did not.
        if ((changed & 48) == 0) {
            i3 |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when i3 masked with 147 equals exactly 146. That means bits 2,
        // 16 and 128 are all set and the lowest bit is clear. Example: i3 = 146 skips; i3 = 147 or
        // i3 = 150 composes the item.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i3, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // index must be a valid index into $trendingRooms, or get() throws.
            TrendingRoom trendingRoom = (TrendingRoom) this.$trendingRooms.get(index);
            // This replace group must be closed by endReplaceGroup on the same path, which the
            // code does right after the pill.
            composer.startReplaceGroup(-1652054808);
            // A single room takes the full width; otherwise the next pill peeks in
            Modifier modifier = lazyItemScope.fillParentMaxWidth(Modifier.Companion, ((List) this.$roomCountState.getValue()).size() == 1 ? 1.0f : 0.88f);
            // Example: with three rooms in the state list each pill gets 0.88 of the parent width.
            // An empty state list also gives 0.88; only a list of exactly one gives the full
            // width.
            FeaturedDiscussionPillKt.FeaturedDiscussionPill(trendingRoom, this.$onRoomClick, modifier, composer, TrendingRoom.$stable, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path the item is not recomposed and the composer moves past this group.
            composer.skipToGroupEnd();
        }
    }
}
