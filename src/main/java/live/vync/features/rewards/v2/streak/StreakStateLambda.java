/*
 * Wraps a StreakReadyState and, by the kind fixed at construction, renders either the streak
 * summary or the bonus list entry through StreakScreenKt.
 */
package live.vync.features.rewards.v2.streak;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class StreakStateLambda implements Function2 {
    public final StreakReadyState state;

    public StreakStateLambda(StreakReadyState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Unlike StreakContentLambda, this takes the change bits from the invoke argument,
                // which must be an Integer.
                return StreakScreenKt.StreakContent$streakSummary(this.state, (Composer) composer, ((Integer) changed).intValue());
            default:
                return StreakScreenKt.StreakContent$streakBonusListEntry(this.state, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public final int kind;
}
