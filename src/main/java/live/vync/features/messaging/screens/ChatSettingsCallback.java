/*
 * Turns a Boolean from a settings control into a view model update for one conversation. The mode
 * fixed at construction picks the branch: 0 and 1 both set the post permission, and every other
 * mode sets auto-translation.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

public final class ChatSettingsCallback implements Function1 {
    public final int mode;
    public final ChatSettingsViewModel viewModel;
    public final String conversationId;

    public ChatSettingsCallback(ChatSettingsViewModel viewModel, String conversationId, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // value must be a non-null Boolean or the cast or unboxing throws; true maps to
                // "moderators_and_admins" and false to "all_members".
                boolean restricted = ((Boolean) value).booleanValue();
                this.viewModel.updatePostPermission(this.conversationId, restricted ? "moderators_and_admins" : "all_members");
                return Unit.INSTANCE;
            case 1:
                boolean restricted2 = ((Boolean) value).booleanValue();
                this.viewModel.updatePostPermission(this.conversationId, restricted2 ? "moderators_and_admins" : "all_members");
                return Unit.INSTANCE;
            default:
                // Reached for every mode other than 0 and 1, negative ones included.
                boolean enabled = ((Boolean) value).booleanValue();
                this.viewModel.setAutoTranslate(this.conversationId, enabled);
                return Unit.INSTANCE;
        }
    }
}
