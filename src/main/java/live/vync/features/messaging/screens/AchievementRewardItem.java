/*
 * Adapts one of two confirm-button composables to a two-argument function: kind 0 calls the
 * archived-conversations version, and any other kind calls the conversation-list version, both
 * with the same view model, conversation and dialog state.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.Conversation;
import live.vync.features.messaging.viewmodel.ConversationListViewModel;

public final class AchievementRewardItem implements Function2 {
    public final int kind;
    public final ConversationListViewModel viewModel;
    public final Conversation conversation;
    public final MutableState dialogState;

    public AchievementRewardItem(ConversationListViewModel viewModel, Conversation conversation,
            MutableState dialogState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.conversation = conversation;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        // The second argument must be a boxed Integer holding the caller's change flags; it is
        // passed on unchanged to whichever composable is chosen.
        int intValue = (Integer) changedObject;
        switch (kind) {
            case 0:
                return ArchivedConversationsScreenKt.confirmButton(viewModel, conversation, dialogState, composer,
                        intValue);
            // Every kind other than 0, including negative values, lands here.
            default:
                return ConversationListScreenKt.renderConfirmButton(viewModel, conversation, dialogState, composer,
                        intValue);
        }
    }
}
