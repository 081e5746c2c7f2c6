/*
 * A Compose restart callback that runs ArrivalFanfareOverlay again with the captured item, dismiss
 * callback and visibility state whenever the runtime recomposes that scope. The runtime passes the
 * Composer and an Integer, and the Integer's value plays no part in the call.
 */
package live.vync.features.livestream.ticker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArrivalFanfareOverlayLambda implements Function2 {
    public final int variant;
    public final TickerItem item;
    public final Function0 onDismiss;
    public final MutableState visibleState;
    /**
     * Holds the caller's Compose change bits, which are reused when the scope restarts.
     */
    public final int changed;

    public ArrivalFanfareOverlayLambda(TickerItem item, Function0 onDismiss, MutableState visibleState, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Every branch makes the same ArrivalFanfareOverlay call with the same arguments, so
        // variant 0, 1 or any other value gives the same result.
        switch (this.variant) {
            case 0: {
                num.intValue();
                // OR-ing 1 sets the lowest bit, which tells Compose to force recomposition of the
                // restarted call; updateChangedFlags then adapts the other bits before they are
                // passed back.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrivalOverlayKt.ArrivalFanfareOverlay(this.item, this.onDismiss, this.visibleState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                num.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrivalOverlayKt.ArrivalFanfareOverlay(this.item, this.onDismiss, this.visibleState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArrivalOverlayKt.ArrivalFanfareOverlay(this.item, this.onDismiss, this.visibleState, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
