/*
 * Reads a string from a Compose state at call time and, when it is not null, passes it to the user
 * profile view model: mode 0 calls hideFeed, and any other mode calls unhideFeed.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.UserProfileViewModel;

public final class UserProfileSubmitAction implements Function0 {
    public final UserProfileViewModel userProfileViewModel;
    public final MutableState valueState;
    public final int mode;
    public UserProfileSubmitAction(MutableState mutableState, UserProfileViewModel userProfileViewModel, int mode) {
        this.mode = mode;
        this.valueState = mutableState;
        this.userProfileViewModel = userProfileViewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                MutableState mutableState = this.valueState;
                // The value is read on each call rather than captured at construction, so the
                // action follows later writes to the state; a non-String value throws
                // ClassCastException here.
                String username = (String)mutableState.getValue();
                // A null value makes the call a no-op that still returns Unit.INSTANCE.
                if (username != null) {
                    UserProfileViewModel userProfileViewModel = this.userProfileViewModel;
                    userProfileViewModel.hideFeed(username);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState mutableState = this.valueState;
                String username = (String)mutableState.getValue();
                if (username != null) {
                    UserProfileViewModel userProfileViewModel = this.userProfileViewModel;
                    userProfileViewModel.unhideFeed(username);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
