/*
 * Selects one message and then runs a click callback, as a no-argument Kotlin function. Every mode
 * runs the same two steps, so mode changes nothing in behaviour.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Message;

/**
 * Click listener action for message selection
 */
public final class MessageSelectAction implements Function0 {
    public final int mode;
    public final Message message;
    public final Function0 onClick;
    public final MutableState selectedMessage;

    public MessageSelectAction(Message message, Function0 onClick, MutableState selectedMessage, int mode) {
        this.mode = mode;
        this.message = message;
        this.onClick = onClick;
        this.selectedMessage = selectedMessage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The selection is written before onClick runs, so onClick can read
                // selectedMessage and see this message.
                this.selectedMessage.setValue(this.message);
                this.onClick.invoke();
                return Unit.INSTANCE;
            case 1:
                this.selectedMessage.setValue(this.message);
                this.onClick.invoke();
                return Unit.INSTANCE;
            // Any mode outside 0 and 1 lands here and runs identical steps.
            default:
                this.selectedMessage.setValue(this.message);
                this.onClick.invoke();
                return Unit.INSTANCE;
        }
    }
}
