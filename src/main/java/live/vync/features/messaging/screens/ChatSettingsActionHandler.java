/*
 * Wraps one chat-settings view model call as a no-argument callback for a fixed chat. Kind 0
 * leaves the group, kind 1 loads settings with false, and any other kind loads them with true.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class ChatSettingsActionHandler implements Function0 {
    public final String chatId;
    public final ChatSettingsViewModel viewModel;
    public final int kind;

    public ChatSettingsActionHandler(ChatSettingsViewModel viewModel, String chatId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.leaveGroup(this.chatId);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and the default branch differ only in the boolean passed to loadSettings.
                this.viewModel.loadSettings(this.chatId, false);
                return Unit.INSTANCE;
            default:
                this.viewModel.loadSettings(this.chatId, true);
                return Unit.INSTANCE;
        }
    }
}
