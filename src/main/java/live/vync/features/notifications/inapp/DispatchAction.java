/*
 * Combines a one-argument function and a captured InAppNotification into a no-argument callback.
 * Calling it passes that notification to the function and returns Unit.
 */
package live.vync.features.notifications.inapp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final InAppNotification state;
    public DispatchAction(Function1 action, InAppNotification state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }
    @Override
    public final Object invoke() {
        // Kind 0 and every other kind take the same path: action receives state.
        switch (kind) {
            case 0:
                {
                    this.action.invoke(state);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.action.invoke(state);
                    return Unit.INSTANCE;
                }
        }
    }
}
