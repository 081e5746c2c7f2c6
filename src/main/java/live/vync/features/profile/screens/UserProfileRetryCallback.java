/*
 * Asks the captured view model to unblock the captured username on every call, whatever the mode.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.UserProfileViewModel;

public final class UserProfileRetryCallback implements Function0 {
    public final UserProfileViewModel userProfileViewModel;
    public final String username;
    public final int mode;
    public UserProfileRetryCallback(UserProfileViewModel userProfileViewModel, String str, int mode) {
        this.mode = mode;
        this.userProfileViewModel = userProfileViewModel;
        // The username is fixed at construction, so repeated calls always pass the same value,
        // including null if null was given.
        this.username = str;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.userProfileViewModel.unblockUser(this.username);
                return Unit.INSTANCE;
            }
            default: {
                this.userProfileViewModel.unblockUser(this.username);
                return Unit.INSTANCE;
            }
        }
    }
}
