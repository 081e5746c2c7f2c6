/*
 * Sends a GIF from the chat screen as a one-argument callback. invoke takes the String argument,
 * reads the message currently held as the reply target, and calls ChatViewModel.sendGif with that
 * message's id or null when no reply is set. It then clears the reply state. Both variants run the
 * same steps.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Message;
import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class SendReplyLambda implements Function1 {
    public final int variant;
    public final ChatViewModel viewModel;
    public final MutableState replyState;

    public SendReplyLambda(ChatViewModel chatViewModel, MutableState replyState, int variant) {
        this.variant = variant;
        this.viewModel = chatViewModel;
        this.replyState = replyState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String it = (String) obj;
                MutableState<Message> mutableState = this.replyState;
                Message value = mutableState.getValue();
                // With no reply target the GIF is sent with a null id; for example, replying to a
                // message whose id is m1 sends (gif, m1).
                this.viewModel.sendGif(it, value != null ? value.getId() : null);
                // The reply target is cleared only after sendGif returns, so a GIF sent next does
                // not reuse the previous reply.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                String it2 = (String) obj;
                MutableState<Message> mutableState2 = this.replyState;
                Message value2 = mutableState2.getValue();
                this.viewModel.sendGif(it2, value2 != null ? value2.getId() : null);
                mutableState2.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
