/*
 * Publishes content under the id of one chat message. The callback captures a view model and a
 * message, and each invoke passes the string argument and the message's id to postContent. Both
 * switch branches do the same thing, so the variant has no effect on the result.
 */
package live.vync.features.chat.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.chat.models.ChatMessage;
import live.vync.features.chat.viewmodel.ChatViewModel;

public final class MessageIdCallback implements Function1 {
    public final int variant;
    public final ChatViewModel viewModel;
    public final ChatMessage message;

    public MessageIdCallback(ChatViewModel chatViewModel, ChatMessage chatMessage, int variant) {
        this.variant = variant;
        this.viewModel = chatViewModel;
        this.message = chatMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        int variant = this.variant;
        ChatViewModel chatViewModel = this.viewModel;
        ChatMessage chatMessage = this.message;
        switch (variant) {
            case 0: {
                String content = (String) argument;
                // The id is read from the captured message each time the callback runs.
                String id = chatMessage.getId();
                chatViewModel.postContent(content, id);
                return Unit.INSTANCE;
            }
            default: {
                String content = (String) argument;
                String id = chatMessage.getId();
                chatViewModel.postContent(content, id);
                return Unit.INSTANCE;
            }
        }
    }
}
