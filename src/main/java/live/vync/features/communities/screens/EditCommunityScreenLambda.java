/*
 * Recalls one of three edit-community screen functions with the arguments it stored. Variant 0
 * calls EditCommunityOverviewScreen, 1 calls EditCommunityPurposeScreen and any other value calls
 * EditCommunitySocialLinksScreen. Each call gets communityId, onBack, viewModel, the composer,
 * flags worked out from the stored changed value, and defaults. The change argument passed to
 * invoke is only unboxed; its value is not used.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.CommunityDetailViewModel;

// Recompose callback shared by the edit community screens; variant selects the screen.
public final class EditCommunityScreenLambda implements Function2 {
    public final int variant;
    public final String communityId;
    public final Function0 onBack;
    public final CommunityDetailViewModel viewModel;
    /**
     * This is the change mask from the screen's first call. invoke sets its lowest bit and runs it
     * through updateChangedFlags before passing it on.
     */
    public final int changed;
    /**
     * Passed through unchanged on every call.
     */
    public final int defaults;

    public EditCommunityScreenLambda(String communityId, Function0 onBack, CommunityDetailViewModel viewModel,
            int changed, int defaults, int variant) {
        this.variant = variant;
        this.communityId = communityId;
        this.onBack = onBack;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // The OR with 1 forces the lowest bit on. For example, a stored 6 becomes 7
                    // before updateChangedFlags, and 7 stays 7. Every variant repeats this step.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EditCommunityOverviewScreenKt.EditCommunityOverviewScreen(communityId, onBack, viewModel, composer,
                            updateChangedFlags, defaults);
                    // Returns Unit.INSTANCE rather than anything from the screen call.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EditCommunityPurposeScreenKt.EditCommunityPurposeScreen(communityId, onBack, viewModel, composer,
                            updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
            // Any variant other than 0 or 1 shows the social-links screen.
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    EditCommunitySocialLinksScreenKt.EditCommunitySocialLinksScreen(communityId, onBack, viewModel,
                            composer, updateChangedFlags, defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
