/*
 * Captures the modifier and masks of one FeedSkeletons.FeedCardSkeleton call and replays them when
 * Compose invokes this object with a Composer; the int argument is unboxed but not used.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedCardSkeletonContent implements Function2 {
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public FeedCardSkeletonContent(Modifier modifier, int i, int i2) {
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 of changed asks Compose to recompose this call even when its inputs
        // compare equal.
        FeedSkeletons.FeedCardSkeleton(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
