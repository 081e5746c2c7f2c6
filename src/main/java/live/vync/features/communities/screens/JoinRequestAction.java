/*
 * Holds a moderation callback bound to one join request. Invoking it sends the request's user id
 * to the moderation view model: kind 0 approves the person and every other kind declines them. The
 * user id is read from the request on each invocation, not at construction.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.api.CommunityJoinRequest;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;

public final class JoinRequestAction implements Function0 {
    public final int kind;
    public final CommunityModerationViewModel viewModel;
    public final CommunityJoinRequest request;

    public JoinRequestAction(CommunityModerationViewModel communityModerationViewModel, CommunityJoinRequest communityJoinRequest, int i2) {
        this.kind = i2;
        this.viewModel = communityModerationViewModel;
        this.request = communityJoinRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.approvePerson(this.request.getUserId());
                return Unit.INSTANCE;
            default:
                this.viewModel.declinePerson(this.request.getUserId());
                return Unit.INSTANCE;
        }
    }
}
