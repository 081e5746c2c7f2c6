/*
 * Draws one item of a lazy list of scheduled rooms. The typed invoke takes the room at the index,
 * reads the current time from the now state and draws a ScheduledRoomRow with a remembered click
 * action. The four-object invoke unboxes its arguments and forwards them.
 */
package live.vync.features.livestream.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import actions.AspectRatioSelectAction;

import java.time.Instant;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.livestream.models.ScheduledRoom;

public final class ScheduledRoomsItems implements Function4 {
    public final List $rooms;
    public final Function1 $onRoomClick;
    public final State $now;

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public ScheduledRoomsItems(List rooms, Function1 onRoomClick, State now) {
        $rooms = rooms;
        $onRoomClick = onRoomClick;
        $now = now;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Scope flags use mask 6. If the caller set none, the composer is asked and records 4 for
        // changed or 2 for same; the index uses mask 0x30 with 32 or 16 in the same way.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The row is skipped only when dirty masked with 0x93 equals 146, which needs scope 2,
        // index 16, bit 128 set and the low bit clear. For example, a changed index makes the
        // masked value 130, and the row runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            ScheduledRoom room = (ScheduledRoom) $rooms.get(index);
            composer.startReplaceGroup(-1610630953);
            // Reading now.getValue during composition means a new clock value recomposes this row.
            Instant now = (Instant) $now.getValue();
            Function1 onRoomClick = this.$onRoomClick;
            // The click action is rebuilt only when the callback or the room has changed, or
            // nothing has been remembered yet, so recompositions reuse one Function0.
            boolean invalid = composer.changed(onRoomClick) | composer.changedInstance(room);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new AspectRatioSelectAction(27, onRoomClick, room);
                composer.updateRememberedValue(remembered);
            }
            LiveTabContentKt.ScheduledRoomRow(room, now, (Function0) remembered, composer, ScheduledRoom.$stable);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
