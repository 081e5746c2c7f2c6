/*
 * Sends a chat message string to the captured room through the chat manager that chatSessionState
 * holds at call time; both kinds run identical steps.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.livestream.chat.LivestreamChatManager;

public final class ChatMessageSender implements Function1 {

    public final int kind;

    public final String roomId;

    /**
     * Read on each call rather than at construction, so a manager stored in the state later is
     * used for later messages.
     */
    public final MutableState chatSessionState;

    public ChatMessageSender(String roomId, MutableState chatSessionState, int kind) {
        this.kind = kind;
        this.roomId = roomId;
        this.chatSessionState = chatSessionState;
    }

    @Override
    public final Object invoke(Object obj) {
        String message = (String) obj;
        switch (this.kind) {
            case 0:
                LivestreamChatManager livestreamChatManager = (LivestreamChatManager) this.chatSessionState.getValue();
                // When no manager is held yet, the message is dropped; nothing is queued or
                // retried.
                if (livestreamChatManager != null) {
                    livestreamChatManager.sendMessage(message, this.roomId);
                }
                return Unit.INSTANCE;
            default:
                LivestreamChatManager livestreamChatManager2 = (LivestreamChatManager) this.chatSessionState.getValue();
                if (livestreamChatManager2 != null) {
                    livestreamChatManager2.sendMessage(message, this.roomId);
                }
                return Unit.INSTANCE;
        }
    }
}
