/*
 * Forwards one string to a ProfileViewModel call chosen by caseIndex. Case 0 sets the search
 * query, case 1 toggles save for a feed id, and any other value unhides a feed.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.profile.viewmodel.ProfileViewModel;

// Several one-argument lambdas share this class; caseIndex selects which one runs.
public final class ProfileFieldUpdateLambda implements Function1 {
    public final int caseIndex;
    public final ProfileViewModel viewModel;

    public ProfileFieldUpdateLambda(ProfileViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.caseIndex) {
            case 0:
                this.viewModel.setSearchQuery((String) p1);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.toggleSave((String) p1);
                return Unit.INSTANCE;
            default:
                // Every caseIndex other than 0 and 1 ends here.
                this.viewModel.unhideFeed((String) p1);
                return Unit.INSTANCE;
        }
    }
}
