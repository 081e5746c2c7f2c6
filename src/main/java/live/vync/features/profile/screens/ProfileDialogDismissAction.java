/*
 * Mode 0 sends the captured feed id to archiveFeed and any other mode to permanentlyDeleteFeed; in
 * both cases the dialog state is then set to DismissedSheet.INSTANCE.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.profile.viewmodel.ProfileViewModel;

// Applies the confirmed action to the selected feed, if any, then dismisses the sheet.
public final class ProfileDialogDismissAction implements Function0 {
    public final MutableState dialogState;
    /**
     * Captured once at construction, so a later invocation still targets the feed chosen when this
     * action was built; null skips the view model call.
     */
    public final DeleteAction selectedItem;
    public final ProfileViewModel profileViewModel;
    public final int mode;
    public ProfileDialogDismissAction(DeleteAction deleteAction, ProfileViewModel profileViewModel, MutableState mutableState, int mode) {
        this.mode = mode;
        this.selectedItem = deleteAction;
        this.profileViewModel = profileViewModel;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                DeleteAction deleteAction = this.selectedItem;
                // A null selection skips the view model but still falls through to the dismissal
                // below, so the sheet closes either way.
                if (deleteAction != null) {
                    ProfileViewModel profileViewModel = this.profileViewModel;
                    String feedId = deleteAction.feedId;
                    profileViewModel.archiveFeed(feedId);
                }
                // The dismissal comes after the view model call, so if that call throws, the state
                // keeps its old value and the sheet stays open.
                MutableState mutableState = this.dialogState;
                DismissedSheet dismissedSheet = DismissedSheet.INSTANCE;
                mutableState.setValue(dismissedSheet);
                return Unit.INSTANCE;
            }
            default: {
                DeleteAction deleteAction = this.selectedItem;
                if (deleteAction != null) {
                    ProfileViewModel profileViewModel = this.profileViewModel;
                    String feedId = deleteAction.feedId;
                    profileViewModel.permanentlyDeleteFeed(feedId);
                }
                MutableState mutableState = this.dialogState;
                DismissedSheet dismissedSheet = DismissedSheet.INSTANCE;
                mutableState.setValue(dismissedSheet);
                return Unit.INSTANCE;
            }
        }
    }
}
