/*
 * Turns a chat view model action into a no-argument callback. Kinds 0 and 1 start a call with
 * false or true, kind 2 joins the call already in progress, and any other kind clears the message
 * being edited.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class ChatViewActionHandler implements Function0 {
    public final ChatViewModel viewModel;
    public final int kind;

    public ChatViewActionHandler(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.initiateCall(false);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.initiateCall(true);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.joinActiveCall();
                return Unit.INSTANCE;
            default:
                // Writing null to the editing state ends edit mode; because this is the default
                // branch, it also runs for any unexpected kind.
                this.viewModel.editingMessageState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
