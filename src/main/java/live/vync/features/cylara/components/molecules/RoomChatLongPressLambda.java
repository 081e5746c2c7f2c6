package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.cylara.chat.RoomChatTarget;

/**
 * Re-runs RoomChatLongPress with the captured arguments when Compose restarts it. All kinds behave
 * the same.
 */
public final class RoomChatLongPressLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int changedExtra;
    public final Function0 content;
    public final Function3 dismissSheet;
    public final Modifier menuItems;
    public final ChatMessageMapper onReport;
    public final RoomChatTarget sheetState;

    /**
     * Argument order must match RoomChatLongPress: the mapper, the target, the Modifier, the
     * content callback, the dismiss function, then the two flag words.
     */
    public RoomChatLongPressLambda(ChatMessageMapper onReport, RoomChatTarget sheetState, Modifier menuItems, Function0 content, Function3 dismissSheet, int changed, int changedExtra, int kind) {
        this.kind = kind;
        this.onReport = onReport;
        this.sheetState = sheetState;
        this.menuItems = menuItems;
        this.content = content;
        this.dismissSheet = dismissSheet;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 forces the restarted call to run rather than skip. changedExtra passes
                // through untouched and p2 is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomChatMenuKt.RoomChatLongPress(this.onReport, this.sheetState, this.menuItems, this.content, this.dismissSheet, composer, updateChangedFlags, this.changedExtra);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomChatMenuKt.RoomChatLongPress(this.onReport, this.sheetState, this.menuItems, this.content, this.dismissSheet, composer, updateChangedFlags, this.changedExtra);
                return Unit.INSTANCE;
            }
        }
    }
}
