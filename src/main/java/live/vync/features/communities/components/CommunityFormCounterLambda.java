/*
 * Makes one of two composable calls, both taking two ints, a third value and flags. Variant 0 is
 * set by the Modifier constructor and calls CommunityFormCounter; variant 1 is set by the
 * Function0 constructor and calls LivePanelComponents.renderPanelRow. The target field carries the
 * Modifier or the Function0 and is cast back in the matching branch.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.livestream.panel.LivePanelComponents;

public final class CommunityFormCounterLambda implements Function2 {
    public final int variant;
    public final int count;
    public final int limit;
    /**
     * Holds the Modifier in variant 0 and the Function0 in variant 1, so the cast in invoke must
     * match the constructor that was used.
     */
    public final Object target;
    public final int flags;
    public final int extraFlags;

    public CommunityFormCounterLambda(int count, int limit, int flags, Function0 target, int extraFlags) {
        this.variant = 1;
        this.count = count;
        this.limit = limit;
        this.flags = flags;
        this.target = target;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                Modifier modifier = (Modifier) this.target;
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // Setting the lowest bit marks the call as forced, so CommunityFormCounter
                // recomposes instead of skipping.
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CommunityFormComponents.CommunityFormCounter(this.count, this.limit, modifier, composer, dirty, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Function0 function0 = (Function0) this.target;
                Composer composer2 = (Composer) p0;
                ((Integer) p1).getClass();
                // This branch passes flags as a plain argument in the third position and returns
                // whatever renderPanelRow returns, not Unit.
                return LivePanelComponents.renderPanelRow(this.count, this.limit, this.flags, function0, composer2, this.extraFlags);
        }
    }

    public CommunityFormCounterLambda(int count, int limit, int flags, int extraFlags, Modifier target) {
        this.variant = 0;
        this.count = count;
        this.limit = limit;
        this.target = target;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
