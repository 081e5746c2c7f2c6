/*
 * Binds one captured value and a boolean flag into a three-argument composable function. By
 * variant, the call goes to a chat footer decoration box, a home row or the notifications top bar
 * actions. Variant 0 needs a MutableState, variant 1 a Long, and every other variant a
 * NotificationsViewModel. A mismatch only shows up as a ClassCastException when invoke runs.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.notifications.screens.NotificationsScreenKt;
import live.vync.features.notifications.viewmodel.NotificationsViewModel;

public final class ScopedComposableLambda implements Function3 {
    public final int variant;
    // A MutableState, a Long or a NotificationsViewModel depending on the variant.
    public final Object captured;
    public final boolean flag;

    public ScopedComposableLambda(boolean flag, Object captured, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.captured = captured;
    }

    /**
     * Fixes variant at 2, which the switch handles in its default branch, so this constructor
     * always leads to the notifications top bar actions.
     */
    public ScopedComposableLambda(NotificationsViewModel viewModel, boolean flag) {
        this.variant = 2;
        this.captured = viewModel;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                MutableState state = (MutableState) this.captured;
                // Here p1 is the inner content function passed to the decoration box rather than a
                // layout scope.
                Function2 innerContent = (Function2) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return CylaRaChatFooterKt.chatFooterDecorationBox(this.flag, state, innerContent, composer,
                        intValue);
            }
            case 1: {
                Long value = (Long) this.captured;
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return live.vync.features.home.components.organisms.HomeRowLambdas.rowContent(this.flag, value, scope,
                        composer, intValue);
            }
            default: {
                NotificationsViewModel viewModel = (NotificationsViewModel) this.captured;
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return NotificationsScreenKt.notificationsTopBarActions(viewModel, this.flag, scope, composer,
                        intValue);
            }
        }
    }
}
