/*
 * A no-argument callback bound to a NotificationsViewModel. Kind 0 asks for the next page only
 * when the current state allows it. Any other kind reloads unconditionally.
 */
package live.vync.features.notifications.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.notifications.viewmodel.NotificationsSuccessState;
import live.vync.features.notifications.viewmodel.NotificationsUiState;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class MarkReadOnVisibilityAction implements Function0 {
    public final int kind;
    public final NotificationsViewModel viewModel;

    public MarkReadOnVisibilityAction(NotificationsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // Loads the next page when more is available and nothing is loading yet.
                    NotificationsViewModel vm = this.viewModel;
                    // A single snapshot of the state flow is used, so the checks below all see the
                    // same value.
                    NotificationsUiState state = (NotificationsUiState) vm.notificationsState.getValue();
                    // Any state that is not a NotificationsSuccessState makes this branch do
                    // nothing.
                    if (state instanceof NotificationsSuccessState) {
                        NotificationsSuccessState success = (NotificationsSuccessState) state;
                        // Both conditions must hold. If hasMore is false or vm.loading is true, no
                        // request is made, so repeated triggers while a load runs do not stack.
                        if (success.hasMore && !vm.loading) {
                            vm.loadNotifications(false);
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Every kind other than 0 calls loadNotifications(true) with no state or loading
                // check.
                this.viewModel.loadNotifications(true);
                return Unit.INSTANCE;
        }
    }
}
