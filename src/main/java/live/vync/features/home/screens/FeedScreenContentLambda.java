/*
 * Composable restart lambda that calls one of two screen functions again with the arguments it
 * captured. Kind 0 calls FeedActivityScreen with an ActivityTab and a FeedActivityViewModel; kind
 * 1 calls FollowScreen with a String target and a FollowViewModel. The composer arrives as
 * invoke's first argument. Before each call the stored changed flags are ORed with 1 and passed
 * through updateChangedFlags, while the default flags are forwarded unchanged.
 */
package live.vync.features.home.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.viewmodel.ActivityTab;
import live.vync.features.home.viewmodel.FeedActivityViewModel;
import live.vync.features.profile.screens.FollowScreenKt;
import live.vync.features.profile.viewmodel.FollowViewModel;

public final class FeedScreenContentLambda implements Function2 {
    public final int kind;
    public final String title;
    public final Object target;
    public final int flagsA;
    public final int flagsB;
    public final Function0 onBack;
    public final Function1 onSelect;
    public final int extra;
    public final ViewModel viewModel;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Sets kind 0; target must be an ActivityTab and viewModel a FeedActivityViewModel to satisfy
     * the casts in the first branch.
     */
    public FeedScreenContentLambda(String title, Function0 onBack, Function1 onSelect, ActivityTab target, int flagsA, int flagsB, int extra, FeedActivityViewModel viewModel, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.title = title;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.target = target;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.extra = extra;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Sets kind 1; the argument order differs from the other constructor, with target second, and
     * invoke forwards the fields to FollowScreen in this same order.
     */
    public FeedScreenContentLambda(String title, String target, int flagsA, int flagsB, Function0 onBack, Function1 onSelect, int extra, FollowViewModel viewModel, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.title = title;
        this.target = target;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.extra = extra;
        this.viewModel = viewModel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                ActivityTab target = (ActivityTab) this.target;
                FeedActivityViewModel viewModel = (FeedActivityViewModel) this.viewModel;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Bit 0 marks the call as forced in Compose's changed-flag encoding; for example a
                // stored mask of 6 becomes 7 before conversion.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedActivityScreenKt.FeedActivityScreen(title, onBack, onSelect, target, flagsA, flagsB, extra, viewModel, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, so target is cast to String and viewModel to
            // FollowViewModel.
            default:
                String target2 = (String) this.target;
                FollowViewModel viewModel2 = (FollowViewModel) this.viewModel;
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Same flag handling as kind 0, so both screens are called again with bit 0 set in
                // their changed mask.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FollowScreenKt.FollowScreen(title, target2, flagsA, flagsB, onBack, onSelect, extra, viewModel2, composer2, updateChangedFlags2, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
