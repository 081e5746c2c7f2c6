/*
 * Runs one action on a message through ChatViewModel and then calls onComplete. Kind 0 requests
 * translation by message id. Any other kind stores the message in the view model's
 * editingMessageState flow.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Message;
import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class MessageActionHandler implements Function0 {
    public final int kind;
    public final ChatViewModel viewModel;
    public final Message message;
    /**
     * Called last in both branches, after the view model work returns. It is not reached if that
     * work throws.
     */
    public final Function0 onComplete;

    public MessageActionHandler(ChatViewModel chatViewModel, Message message, Function0 function0, int i) {
        this.kind = i;
        this.viewModel = chatViewModel;
        this.message = message;
        this.onComplete = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String id = this.message.getId();
                this.viewModel.translateMessage(id);
                this.onComplete.invoke();
                return Unit.INSTANCE;
            default:
                kotlinx.coroutines.flow.MutableStateFlow editingState = this.viewModel.editingMessageState;
                Message message = this.message;
                // getClass() throws NullPointerException if the flow field is null, before
                // setValue is reached.
                editingState.getClass();
                // Stores the whole Message, not just its id, as the flow's current value.
                editingState.setValue(message);
                this.onComplete.invoke();
                return Unit.INSTANCE;
        }
    }
}
