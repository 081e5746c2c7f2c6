/*
 * Turns a string from the chat UI into a view-model call. Variant 0 and any value above 1 open the
 * editor with the string, while variant 1 sends a chat message asking for a post based on it.
 */
package live.vync.features.chat.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.chat.viewmodel.ChatViewModel;

public final class ChatInputCallback implements Function1 {
    public final int variant;
    public final ChatViewModel viewModel;

    public ChatInputCallback(ChatViewModel chatViewModel, int variant) {
        this.variant = variant;
        this.viewModel = chatViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int variant = this.variant;
        ChatViewModel chatViewModel = this.viewModel;
        switch (variant) {
            case 0: {
                String content = (String) argument;
                // The string goes to the editor unchanged.
                chatViewModel.navigateToEditor(content);
                return Unit.INSTANCE;
            }
            case 1: {
                // The tip is appended as it is: "Be concise" becomes "Help me write a post based
                // on this tip: Be concise", and a null argument appends the text "null".
                String prompt = "Help me write a post based on this tip: " + (String) argument;
                chatViewModel.sendMessage(prompt);
                return Unit.INSTANCE;
            }
            default: {
                String content = (String) argument;
                chatViewModel.navigateToEditor(content);
                return Unit.INSTANCE;
            }
        }
    }
}
