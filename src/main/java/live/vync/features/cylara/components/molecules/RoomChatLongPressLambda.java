/*
 * Restart lambda that recomposes the chat long-press wrapper for one message, with its target,
 * Modifier, click callback and content. Each call takes the caller's Composer, sets bit 0 on the
 * saved changed flags, and passes the defaults word as stored. Both kind branches make the
 * identical call.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.features.cylara.chat.RoomChatTarget;

public final class RoomChatLongPressLambda implements Function2 {
    public final int kind;
    public final int changed;
    public final int defaults;
    public final Function0 onClick;
    /**
     * Three-argument content slot, handed to RoomChatLongPress without being called here.
     */
    public final Function3 content;
    public final Modifier modifier;
    public final ChatMessageMapper message;
    public final RoomChatTarget target;

    /**
     * Argument order must match RoomChatLongPress: the mapper, the target, the Modifier, the
     * onClick callback, the content, then the two flag words.
     */
    public RoomChatLongPressLambda(ChatMessageMapper message, RoomChatTarget target, Modifier modifier, Function0 onClick, Function3 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.message = message;
        this.target = target;
        this.modifier = modifier;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 forces the restarted call to run rather than skip. defaults passes
                // through untouched and p2 is ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomChatMenuKt.RoomChatLongPress(this.message, this.target, this.modifier, this.onClick, this.content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here and behaves exactly as kind 0 does.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The saved flags are adjusted afresh on each call, so repeated invocations all
                // pass the same value.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RoomChatMenuKt.RoomChatLongPress(this.message, this.target, this.modifier, this.onClick, this.content, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
