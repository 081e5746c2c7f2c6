/*
 * Replays one of two composables that take the same (Function1, Function0, Modifier) arguments,
 * chosen by mode. Mode 0 calls RoomKeyboardComposer with the first flag word normalised and its
 * lowest bit set, then returns Unit. Any other mode calls
 * MessageContextMenuKt.ExpandedEmojiPickerPanelRecompose with both flag words raw and returns its
 * result.
 */
package live.vync.features.livestream.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.components.molecules.MessageContextMenuKt;

public final class KeyboardOverlayRenderer implements Function2 {
    /**
     * 0 selects the room keyboard composer. Every other value selects the emoji picker path.
     */
    public final int mode;
    public final Function1 onSend;
    public final Function0 onClose;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags1;

    public KeyboardOverlayRenderer(Function1 onSend, Function0 onClose, Modifier modifier, int changedFlags, int changedFlags1, int mode) {
        this.mode = mode;
        this.onSend = onSend;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.mode) {
            case 0:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is set before normalisation. For example, a stored 4 is passed to
                // updateChangedFlags as 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RoomKeyboardComposerKt.RoomKeyboardComposer(this.onSend, this.onClose, this.modifier, composer2, updateChangedFlags, this.changedFlags1);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                // Unlike case 0, both flag words are forwarded exactly as stored, and the callee's
                // return value is passed back to Compose instead of Unit.
                return MessageContextMenuKt.ExpandedEmojiPickerPanelRecompose(this.onSend, this.onClose, this.modifier, composer3, this.changedFlags, this.changedFlags1);
        }
    }
}
