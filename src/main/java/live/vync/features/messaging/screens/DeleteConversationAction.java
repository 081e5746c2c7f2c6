/*
 * Deletes a conversation when invoked as a no-argument callback, after clearing a shared
 * MutableState. Every kind runs the same two steps, so the stored kind does not change the
 * outcome.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;

public final class DeleteConversationAction implements Function0 {
    public final int kind;
    public final ConversationListViewModel viewModel;
    public final Conversation conversation;
    /**
     * invoke only ever writes null to this state.
     */
    public final MutableState selectedState;

    public DeleteConversationAction(ConversationListViewModel conversationListViewModel, Conversation conversation, MutableState selectedState, int kind) {
        this.kind = kind;
        this.viewModel = conversationListViewModel;
        this.conversation = conversation;
        this.selectedState = selectedState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The state is set to null before deleteConversation is called, so readers of
                // selectedState already see no selection when the deletion request is made. The id
                // comes from the conversation captured at construction.
                this.selectedState.setValue(null);
                String id = this.conversation.getId();
                this.viewModel.deleteConversation(id);
                return Unit.INSTANCE;
            }
            default: {
                this.selectedState.setValue(null);
                String id = this.conversation.getId();
                this.viewModel.deleteConversation(id);
                return Unit.INSTANCE;
            }
        }
    }
}
