/*
 * Calls one toggle on the captured user profile view model each time it is invoked: mode 0 toggles
 * post notifications, any other mode toggles follow, and Unit.INSTANCE is returned.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.UserProfileViewModel;

public final class UserProfileCallback implements Function0 {
    public final UserProfileViewModel userProfileViewModel;
    public final int mode;
    public UserProfileCallback(UserProfileViewModel userProfileViewModel, int mode) {
        this.mode = mode;
        this.userProfileViewModel = userProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                this.userProfileViewModel.togglePostNotifications();
                return Unit.INSTANCE;
            }
            default: {
                this.userProfileViewModel.toggleFollow();
                return Unit.INSTANCE;
            }
        }
    }
}
