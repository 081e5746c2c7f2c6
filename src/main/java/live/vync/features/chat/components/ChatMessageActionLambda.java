/*
 * Zero-argument callback bound to one chat message and its view model. Invoking it asks the view
 * model to discard the message's draft or to resend from that message, depending on the mode fixed
 * at construction, and it returns Unit.
 */
package live.vync.features.chat.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.chat.models.ChatMessage;
import live.vync.features.chat.viewmodel.ChatViewModel;

public final class ChatMessageActionLambda implements Function0 {
    public final int mode;
    public final ChatMessage message;
    public final ChatViewModel viewModel;

    public ChatMessageActionLambda(ChatViewModel viewModel, ChatMessage message, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // Mode 0 discards the draft. Every other mode value, not only 1, falls through to resend.
        // Both calls are keyed by the message id, so the message object itself is not passed on.
        switch (this.mode) {
            case 0:
                this.viewModel.discardDraft(this.message.getId());
                return Unit.INSTANCE;
            default:
                this.viewModel.resendFromMessage(this.message.getId());
                return Unit.INSTANCE;
        }
    }
}
