/*
 * Holds a turn flag, a countdown, a size and a mask, passes them to SeatViewKt.updateTurnRing when
 * invoked with a Composer, and returns that helper's result.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SeatViewLambdaWrapper implements Function2 {
    public final boolean isTurn;
    public final Countdown countdown;
    public final float size;
    public final int changed;

    public SeatViewLambdaWrapper(boolean isTurn, Countdown countdown, float size, int changed) {
        this.isTurn = isTurn;
        this.countdown = countdown;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only type-checked; the stored mask is forwarded instead.
        return SeatViewKt.updateTurnRing(this.isTurn, this.countdown, this.size, composer, this.changed);
    }
}
