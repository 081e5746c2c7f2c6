/*
 * A no-argument Kotlin callback that reloads the blocked-users list by passing the held view model
 * to the static BlockedUsersViewModel.loadBlockedUsers.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.settings.viewmodel.BlockedUsersViewModel;

public final class BlockedUsersRefreshAction implements Function0 {
    public final int variant;
    public final BlockedUsersViewModel viewModel;

    public BlockedUsersRefreshAction(BlockedUsersViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant 0 and every other value run the same call, so the variant never changes what a
        // tap does.
        switch (this.variant) {
            case 0:
                BlockedUsersViewModel.loadBlockedUsers(this.viewModel);
                return Unit.INSTANCE;
            default:
                BlockedUsersViewModel.loadBlockedUsers(this.viewModel);
                return Unit.INSTANCE;
        }
    }
}
