/*
 * Handles a submitted input string. If sending is allowed, the text goes to
 * ChatViewModel.sendMessage; otherwise the prompt held in $this_with is made visible and nothing
 * is sent. Both variants share that shape and differ only in how permission is read from $state.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.chat.viewmodel.ChatViewModel;

public final class ChatInputSubmitCallback implements Function1 {
    public final State $state;
    public final MutableState $this_with;
    public final ChatViewModel $viewModel;
    // selects which variant invoke() runs
    public final int classId;

    public ChatInputSubmitCallback(ChatViewModel chatViewModel, State state, MutableState mutableState, int i) {
        this.classId = i;
        this.$viewModel = chatViewModel;
        this.$state = state;
        this.$this_with = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.classId;
        String it = (String) obj;
        switch (i) {
            case 0:
                // Variant 0 reads $state directly as a Boolean, so the state must hold a non-null
                // Boolean or the cast or unboxing fails.
                if (((Boolean) this.$state.getValue()).booleanValue()) {
                    this.$viewModel.sendMessage(it);
                } else {
                    ChatContentKt.setPromptVisible(this.$this_with, true);
                }
                return Unit.INSTANCE;
            default:
                // Variant 1 (any classId but 0) lets ChatContentKt.canSendMessage judge $state
                // instead.
                if (ChatContentKt.canSendMessage(this.$state)) {
                    this.$viewModel.sendMessage(it);
                } else {
                    ChatContentKt.setPromptVisible(this.$this_with, true);
                }
                return Unit.INSTANCE;
        }
    }
}
