/*
 * Deletes a chat message through the ChatViewModel, then closes the edit dialog by clearing its
 * state to null.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Message;
import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class MessageAction implements Function0 {
    /**
     * Chooses the flag passed to deleteMessage: modes 0 and 1 both pass false, and any other value
     * passes true.
     */
    public final int mode;
    public final Message $message;
    public final MutableState $showEditDialog$delegate;
    public final ChatViewModel $viewModel;

    public MessageAction(ChatViewModel chatViewModel, Message message, MutableState mutableState, int mode) {
        this.mode = mode;
        this.$viewModel = chatViewModel;
        this.$message = message;
        this.$showEditDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The delete request is issued before the dialog state is cleared, so the dialog
                // closes only after deleteMessage returns without throwing.
                this.$viewModel.deleteMessage(this.$message, false);
                this.$showEditDialog$delegate.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.deleteMessage(this.$message, false);
                this.$showEditDialog$delegate.setValue(null);
                return Unit.INSTANCE;
            default:
                this.$viewModel.deleteMessage(this.$message, true);
                this.$showEditDialog$delegate.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
