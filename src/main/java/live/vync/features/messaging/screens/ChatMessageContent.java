/*
 * Wraps one of two chat message composables as a Kotlin two-argument function, so the captured
 * message, ownership flag, view model and menu state can be passed around as one composable
 * lambda. The constructor fixes which composable the instance renders. Each invoke call forwards
 * the Composer and change flags it receives to that ChatScreenKt function.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.Message;
import live.vync.features.messaging.viewmodel.ChatViewModel;

public final class ChatMessageContent implements Function2 {
    public final boolean $isMine;
    public final Message $message;
    public final MutableState $menuState;
    public final ChatViewModel $viewModel;
    /**
     * Selects the target: 0 renders the send dialog, and any other value renders the delete
     * button.
     */
    public final int mode;

    public ChatMessageContent(boolean z, ChatViewModel chatViewModel, Message message, MutableState mutableState, int i) {
        this.mode = i;
        this.$isMine = z;
        this.$viewModel = chatViewModel;
        this.$message = message;
        this.$menuState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches unbox the second argument as the Compose change flags, so a null there
        // would throw when unboxed.
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                Unit renderSendDialog = ChatScreenKt.renderSendDialog(this.$isMine, this.$viewModel, this.$message, this.$menuState, composer, intValue);
                return renderSendDialog;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                Unit renderDeleteButton = ChatScreenKt.renderDeleteButton(this.$isMine, this.$viewModel, this.$message, this.$menuState, composer2, intValue2);
                return renderDeleteButton;
        }
    }
}
