/*
 * Two callbacks that update the profile through EditProfileViewModel and manage a loading flag.
 * Case 0 saves a picked location and then clears the flag. Any other case sets the flag and then
 * changes privacy.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.social.features.home.models.FeedLocation;
import live.vync.features.profile.api.UpdateProfileRequest;
import live.vync.features.profile.viewmodel.EditProfileViewModel;

// Several one-argument lambdas share this class; caseIndex selects which one runs.
public final class ProfileLocationLambda implements Function1 {
    public final int caseIndex;
    public final EditProfileViewModel viewModel;
    public final MutableState isLoading;

    public ProfileLocationLambda(EditProfileViewModel viewModel, MutableState isLoading, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0:
                {
                    FeedLocation location = (FeedLocation) p1;
                    // A null location skips the request, but the loading flag is still cleared
                    // below.
                    if (location != null) {
                        // Only the location name is filled in; every other field of the request is
                        // null.
                        UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest(null, null, null, null, null, null,
                                null, location.getName(), null, null, 895, null);
                        this.viewModel.updateProfile(updateProfileRequest);
                    }
                    this.isLoading.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Unboxing throws a NullPointerException if p1 is null.
                    boolean enabled = (Boolean) p1;
                    // Set first, so the flag is already true when updatePrivacy runs.
                    this.isLoading.setValue(Boolean.TRUE);
                    this.viewModel.updatePrivacy(enabled);
                    return Unit.INSTANCE;
                }
        }
    }
}
