/*
 * Calls one feed-management method of the view model with the feed id of the captured menu item.
 * Mode 0 toggles the pin, 1 archives, 2 restores, 3 hides, and 4 or any other value unhides; each
 * call returns Unit.INSTANCE.
 */
package live.vync.features.profile.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.ProfileViewModel;

// Runs one of the profile view model's feed actions on the menu item's feed; the mode selects which.
public final class ProfileActionCallback implements Function0 {
    public final ProfileMenuState item;
    public final ProfileViewModel profileViewModel;
    public final int mode;
    /**
     * The menu item is held by reference, and its feedId is read only when the action runs; a null
     * item makes every mode throw NullPointerException at that read.
     */
    public ProfileActionCallback(ProfileViewModel profileViewModel, ProfileMenuState profileMenuState, int mode) {
        this.mode = mode;
        this.profileViewModel = profileViewModel;
        this.item = profileMenuState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                String feedId = this.item.feedId;
                this.profileViewModel.togglePin(feedId);
                return Unit.INSTANCE;
            }
            case 1: {
                String feedId = this.item.feedId;
                this.profileViewModel.archiveFeed(feedId);
                return Unit.INSTANCE;
            }
            case 2: {
                String feedId = this.item.feedId;
                this.profileViewModel.restoreFeed(feedId);
                return Unit.INSTANCE;
            }
            case 3: {
                String feedId = this.item.feedId;
                this.profileViewModel.hideFeed(feedId);
                return Unit.INSTANCE;
            }
            // Default covers mode 4 and every value outside 0 to 3, so an unexpected mode unhides
            // rather than doing nothing.
            default: {
                String feedId = this.item.feedId;
                this.profileViewModel.unhideFeed(feedId);
                return Unit.INSTANCE;
            }
        }
    }
}
