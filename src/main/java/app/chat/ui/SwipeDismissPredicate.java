/*
 * Implements a no-argument Boolean predicate over a swipe-to-dismiss state: kind 0 answers whether
 * any dismiss direction is active, that is, not Settled, and every other kind answers whether the
 * direction is EndToStart.
 */
package app.chat.ui;

import androidx.compose.material3.SwipeToDismissBoxState;
import androidx.compose.material3.SwipeToDismissBoxValue;

import kotlin.jvm.functions.Function0;

public final class SwipeDismissPredicate implements Function0 {
    public final int kind;
    public final SwipeToDismissBoxState swipeState;

    public SwipeDismissPredicate(SwipeToDismissBoxState swipeToDismissBoxState, int i) {
        this.kind = i;
        this.swipeState = swipeToDismissBoxState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(this.swipeState.getDismissDirection() != SwipeToDismissBoxValue.Settled);
            default:
                // Both cases read the direction each time invoke runs.
                return Boolean.valueOf(this.swipeState.getDismissDirection() == SwipeToDismissBoxValue.EndToStart);
        }
    }
}
