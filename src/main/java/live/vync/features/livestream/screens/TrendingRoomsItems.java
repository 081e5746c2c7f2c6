/*
 * Draws one item of a lazy list of trending rooms. The typed invoke takes the room at the index,
 * puts a feed divider above every row but the first, and draws LiveRoomRow with a remembered click
 * action built from onRoomClick and the room. The four-object invoke only unboxes its arguments
 * and forwards them.
 */
package live.vync.features.livestream.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import actions.AspectRatioSelectAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.home.components.FeedDividerKt;
import live.social.features.livestream.api.TrendingRoom;
import livestream.atoms.LiveTabRoomViews;

public final class TrendingRoomsItems implements Function4 {
    public final List $rooms;
    public final Function1 $onRoomClick;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public TrendingRoomsItems(List rooms, Function1 onRoomClick) {
        $rooms = rooms;
        $onRoomClick = onRoomClick;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 10700, key = 2039820996, startOffset = 10658)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Same dirty-flag scheme as the scheduled rows: scope in mask 6, index in mask 0x30, and
        // the row is skipped only when the flags masked with 0x93 read 146.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            TrendingRoom room = (TrendingRoom) $rooms.get(index);
            composer.startReplaceGroup(1874384285);
            // Each branch opens its own replace group with its own key, and the single
            // endReplaceGroup below closes whichever one was opened. The distinct keys let the
            // composer tell a row with a divider from the first row (index 0), which has none.
            if (index > 0) {
                composer.startReplaceGroup(1030295709);
                FeedDividerKt.FeedDivider(null, composer, 0, 1);
            } else {
                composer.startReplaceGroup(1874408402);
            }
            composer.endReplaceGroup();
            Function1 onRoomClick = this.$onRoomClick;
            // The remembered action is recreated only when the callback or the room instance
            // changes, so a row keeps one Function0 across recompositions.
            boolean invalid = composer.changed(onRoomClick) | composer.changedInstance(room);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AspectRatioSelectAction(26, onRoomClick, room);
                composer.updateRememberedValue(remembered);
            }
            LiveTabRoomViews.LiveRoomRow(room, (Function0) remembered, null, composer, TrendingRoom.$stable, 4);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
