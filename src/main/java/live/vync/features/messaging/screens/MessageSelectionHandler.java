/*
 * Single-argument callback that writes its argument into one captured state. Kind 0 stores a
 * Message, and any other kind stores an Offset.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Message;

public final class MessageSelectionHandler implements Function1 {
    public final int kind;
    public final MutableState target;

    public MessageSelectionHandler(MutableState target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Message message = (Message) value;
                // The message replaces whatever the state held; passing null would clear it, since
                // no check is made.
                this.target.setValue(message);
                return Unit.INSTANCE;
            default:
                // Offset packs x and y into one long. The value is unboxed and then boxed again,
                // so the state receives an Offset object rather than a raw long.
                long packedValue = ((Offset) value).unbox_impl();
                this.target.setValue(Offset.box_impl(packedValue));
                return Unit.INSTANCE;
        }
    }
}
