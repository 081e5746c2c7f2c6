/*
 * Content for a confirm button on one of two screens, chosen by constructor. The (state,
 * communityId, CommunityModerationViewModel) form sets variant 0 and forwards to
 * CommunityScreenParts.showConfirmButton. The (CommunityPeopleViewModel, User, state) form sets
 * variant 1 and forwards to CommunityPeopleScreenKt.roleChangeConfirmButton. Both forms share the
 * viewModel and argument fields, typed broadly as ViewModel and Object, and invoke casts them back
 * by variant.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function2;

import live.vync.features.auth.models.User;
import live.vync.features.communities.viewmodel.CommunityModerationViewModel;
import live.vync.features.communities.viewmodel.CommunityPeopleViewModel;

public final class CommunityScreenContent implements Function2 {
    public final int variant;
    /**
     * The same MutableState goes to either target. It sits third in the people call and first in
     * the moderation call.
     */
    public final MutableState state;
    public final ViewModel viewModel;
    /**
     * Holds the community id String for variant 0 and the User for variant 1. The constructors fix
     * this pairing, so the casts in invoke match.
     */
    public final Object argument;

    public CommunityScreenContent(CommunityPeopleViewModel viewModel, User user, MutableState state) {
        variant = 1;
        this.viewModel = viewModel;
        this.argument = user;
        this.state = state;
    }

    public CommunityScreenContent(MutableState state, String communityId, CommunityModerationViewModel viewModel) {
        variant = 0;
        this.state = state;
        this.viewModel = viewModel;
        this.argument = communityId;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    CommunityModerationViewModel moderationViewModel = (CommunityModerationViewModel) this.viewModel;
                    String communityId = (String) this.argument;
                    Composer composer = (Composer) composerArg;
                    // Here the incoming change mask itself is unboxed and passed on; a null throws
                    // NullPointerException.
                    int intValue = (Integer) changedArg;
                    return CommunityScreenParts.showConfirmButton(state, moderationViewModel, communityId, composer,
                            intValue);
                }
            // Every variant other than 0 comes here, though the constructors only set 1.
            default:
                {
                    CommunityPeopleViewModel peopleViewModel = (CommunityPeopleViewModel) this.viewModel;
                    User user = (User) this.argument;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CommunityPeopleScreenKt.roleChangeConfirmButton(peopleViewModel, user, state, composer,
                            intValue);
                }
        }
    }
}
