/*
 * Turns a pending group invite into a no-argument action that accepts or declines it through the
 * GroupInvitesViewModel.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.social.features.messaging.models.GroupInvite;
import live.vync.features.messaging.viewmodel.GroupInvitesViewModel;

public final class GroupInviteAction implements Function0 {
    public final GroupInvite $invite;
    public final GroupInvitesViewModel $viewModel;
    public final int mode;

    // Mode 0 = accept, mode 1 = decline
    public GroupInviteAction(GroupInvitesViewModel viewModel, GroupInvite invite, int mode) {
        this.mode = mode;
        this.$viewModel = viewModel;
        this.$invite = invite;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 accepts; every other value, not just 1, falls to the decline branch. Both
        // branches pass the invite's conversation id rather than the invite itself.
        switch (this.mode) {
            case 0: {
                this.$viewModel.accept(this.$invite.getConversationId());
                return Unit.INSTANCE;
            }
            default: {
                this.$viewModel.decline(this.$invite.getConversationId());
                return Unit.INSTANCE;
            }
        }
    }
}
