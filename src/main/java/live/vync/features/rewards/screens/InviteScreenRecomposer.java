/*
 * Recomposition callback for two invite screens that take the same parameters. Variant 0 redraws
 * the invite-and-earn screen, and any other value redraws the your-invites screen. Both receive
 * the captured back and invite callbacks and the view model. Each call recomputes the change flags
 * from the stored ones and returns Unit.
 */
package live.vync.features.rewards.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.rewards.viewmodel.InviteViewModel;

public final class InviteScreenRecomposer implements Function2 {
    /**
     * Flags stored from the screen's earlier call. invoke ORs in bit 1 and passes the result
     * through updateChangedFlags before calling the screen again.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument to either screen, so it gets the same defaults mask as
     * before.
     */
    public final int defaultFlags;
    public final Function0 $onBack;
    public final Function0 $onInvite;
    public final InviteViewModel $viewModel;
    public final int variant;

    public InviteScreenRecomposer(Function0 onBack, Function0 onInvite, InviteViewModel inviteViewModel, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.$onBack = onBack;
        this.$onInvite = onInvite;
        this.$viewModel = inviteViewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedArgument) {
        if (this.variant != 0) {
            // Setting bit 1 marks this call as forced, so the screen runs its body instead of
            // skipping it.
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            YourInvitesScreenKt.YourInvitesScreen(this.$onBack, this.$onInvite, this.$viewModel, (Composer) composer, updateChangedFlags, this.defaultFlags);
        } else {
            int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
            InviteEarnScreenKt.InviteEarnScreen(this.$onBack, this.$onInvite, this.$viewModel, (Composer) composer, updateChangedFlags, this.defaultFlags);
        }
        return Unit.INSTANCE;
    }
}
