/*
 * Restart lambda that recomposes the chat menu items for one message and target, with a dismiss
 * callback, using the Composer the caller supplies. Every call ORs 1 into the saved flags and runs
 * them through updateChangedFlags, so the items are recomposed rather than skipped. The same call
 * is made whatever the kind.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.social.features.cylara.chat.RoomChatTarget;

public final class RoomChatMenuItemsLambda implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final ChatMessageMapper message;
    public final RoomChatTarget target;
    public final Function0 onDismiss;

    public RoomChatMenuItemsLambda(ChatMessageMapper message, RoomChatTarget target, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.message = message;
        this.target = target;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The caller's integer is unboxed but not used; only the saved flags decide the
                // value passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RoomChatMenuKt.RoomChatMenuItems(this.message, this.target, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Identical to kind 0, so any kind value yields the same recomposition.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RoomChatMenuKt.RoomChatMenuItems(this.message, this.target, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
