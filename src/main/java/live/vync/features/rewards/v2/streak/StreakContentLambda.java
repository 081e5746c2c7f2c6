/*
 * Wraps one of two streak screen sections, picked by kind, together with the state and the confirm
 * and dismiss callbacks that it forwards to StreakScreenKt.
 */
package live.vync.features.rewards.v2.streak;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StreakContentLambda implements Function2 {
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Change bits fixed at construction. invoke passes these on and ignores the change value it
     * receives.
     */
    public final int changedFlags;
    public final StreakReadyState state;

    public StreakContentLambda(StreakReadyState state, Function0 onConfirm, Function0 onDismiss, int changedFlags, int kind) {
        this.kind = kind;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 renders the streak content entry; every other kind renders the month calendar
        // entry, with the same state and callbacks.
        switch (this.kind) {
            case 0:
                return StreakScreenKt.StreakContent$streakContentEntry(this.state, this.onConfirm, this.onDismiss, (Composer) composer, this.changedFlags);
            default:
                return StreakScreenKt.StreakContent$monthCalendarEntry(this.state, this.onConfirm, this.onDismiss, (Composer) composer, this.changedFlags);
        }
    }

    public final int kind;
}
