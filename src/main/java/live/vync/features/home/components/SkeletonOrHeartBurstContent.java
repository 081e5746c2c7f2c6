/*
 * Replays either FeedSkeletons.FeedSkeletonList or HeartBurstKt.HeartBurst with a stored count,
 * modifier and masks when Compose invokes this object with a Composer.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkeletonOrHeartBurstContent implements Function2 {
    public final int variant;
    public final int count;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Arguments arrive as count, changed, defaults, variant, modifier, an order unlike the fields.
     * Swapping the four leading ints at a call site would go unnoticed until the wrong thing is
     * drawn.
     */
    public SkeletonOrHeartBurstContent(int i, int i2, int i3, int i4, Modifier modifier) {
        this.variant = i4;
        this.count = i;
        this.modifier = modifier;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Modifier modifier = this.modifier;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 restarts the skeleton list, any other the heart burst.
        switch (i) {
            case 0:
                // Both branches pass the same count and set the force bit on changed before
                // updateChangedFlags.
                FeedSkeletons.FeedSkeletonList(this.count, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                HeartBurstKt.HeartBurst(this.count, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
