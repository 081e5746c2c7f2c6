/*
 * A one-argument callback bound to a NotificationsViewModel, with the behavior chosen by kind.
 * Kind 0 returns a new StateEffect for a disposable effect. Kind 1 marks the given id as read. Any
 * other kind deletes it.
 */
package live.vync.features.notifications.screens;

import androidx.compose.runtime.DisposableEffectScope;

import app.compose.StateEffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class NotificationsCallbackAction implements Function1 {
    public final NotificationsViewModel viewModel;
    public final int kind;

    public NotificationsCallbackAction(NotificationsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                DisposableEffectScope effectScope = (DisposableEffectScope) arg;
                // The effect is built from the view model and the constant 12 only.
                return new StateEffect(viewModel, 12);
            case 1:
                // For kinds 1 and above, the argument must be a String, otherwise the cast throws
                // ClassCastException.
                viewModel.markAsRead((String) arg);
                return Unit.INSTANCE;
            default:
                viewModel.deleteNotification((String) arg);
                return Unit.INSTANCE;
        }
    }
}
