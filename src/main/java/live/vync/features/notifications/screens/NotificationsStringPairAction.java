/*
 * A two-argument callback that treats both arguments as strings and forwards them in order to the
 * view model. Kind 0 accepts a follow request and any other kind rejects it.
 */
package live.vync.features.notifications.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class NotificationsStringPairAction implements Function2 {
    public final NotificationsViewModel viewModel;
    public final int kind;

    public NotificationsStringPairAction(NotificationsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int kind = this.kind;
        // Both casts run before the switch, so a non-String argument throws for every kind, while
        // null passes the cast.
        String first = (String) arg0;
        String second = (String) arg1;
        switch (kind) {
            case 0:
                viewModel.acceptFollowRequest(first, second);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 rejects the request.
                viewModel.rejectFollowRequest(first, second);
                return Unit.INSTANCE;
        }
    }
}
