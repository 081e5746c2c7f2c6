/*
 * Holds a moderation callback bound to one submitted post. Invoking it passes the submission's
 * feed id to the moderation view model: kind 0 approves the post and every other kind declines it.
 * The feed id is taken from the submission each time the callback runs, and the callback always
 * returns Unit.
 */
package live.vync.features.communities.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.communities.api.CommunityPostSubmission;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;

public final class PostModerationAction implements Function0 {
    public final int kind;
    public final CommunityModerationViewModel viewModel;
    public final CommunityPostSubmission submission;

    public PostModerationAction(CommunityModerationViewModel communityModerationViewModel, CommunityPostSubmission communityPostSubmission, int i2) {
        this.kind = i2;
        this.viewModel = communityModerationViewModel;
        this.submission = communityPostSubmission;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.approvePost(this.submission.getFeedId());
                return Unit.INSTANCE;
            default:
                this.viewModel.declinePost(this.submission.getFeedId());
                return Unit.INSTANCE;
        }
    }
}
