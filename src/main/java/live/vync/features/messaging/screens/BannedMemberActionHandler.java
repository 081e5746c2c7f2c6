/*
 * Runs one of two no-argument actions chosen by kind, and reads its three captured objects
 * differently for each. Kind 0 builds a conversation summary from a conversation and the current
 * string in a Compose state, then passes it to a callback. Any other kind asks a banned-members
 * view model to lift a ban. If the captured objects do not match the kind, the casts throw
 * ClassCastException.
 */
package live.vync.features.messaging.screens;

import androidx.compose.runtime.State;

import app.support.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.social.features.messaging.models.Conversation;
import live.social.features.messaging.models.ConversationBan;
import live.vync.features.messaging.viewmodel.BannedMembersViewModel;

public final class BannedMemberActionHandler implements Function0 {
    public final Object target;
    public final Object chatId;
    public final Object banState;
    public final int kind;

    public BannedMemberActionHandler(Object target, Object chatId, Object banState, int kind) {
        this.kind = kind;
        this.target = target;
        this.chatId = chatId;
        this.banState = banState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Here target is a callback, chatId the conversation and banState a state holding a string.
                ((Function1) this.target).invoke(AppUtils.buildConversationSummary((Conversation) this.chatId, (String) ((State) this.banState).getValue()));
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 lands here, so whoever builds the handler must pass a
                // view model, a chat id string and the ban being lifted.
                BannedMembersViewModel bannedMembersViewModel = (BannedMembersViewModel) this.target;
                String str = (String) this.chatId;
                // The user to unban is read from the ban record itself rather than captured as a
                // separate value.
                String userId = ((ConversationBan) this.banState).getUserId();
                bannedMembersViewModel.unban(str, userId);
                return Unit.INSTANCE;
        }
    }
}
