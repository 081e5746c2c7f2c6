/*
 * Stores the arguments of a GifterBadge call and replays it when invoked with a Composer and a
 * Number. Both selector branches make the identical call, so the selector does not change the
 * result.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GifterBadgeLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Integer $badgeCount;
    public final Modifier $modifier;
    public final Integer $size;
    /**
     * Passed as the fourth GifterBadge argument, after the modifier.
     */
    public final float $lineHeight$inlined;
    public final int selector;

    /**
     * The constructor takes size before badge count, and the replay keeps that order.
     */
    public GifterBadgeLambda(Integer num, Integer num2, Modifier modifier, float f, int i, int i2, int sel) {
        this.selector = sel;
        this.$size = num;
        this.$badgeCount = num2;
        this.$modifier = modifier;
        this.$lineHeight$inlined = f;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The force bit is set so the replayed badge runs instead of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GifterBadgeUi.GifterBadge__jt2gSs(this.$size, this.$badgeCount, this.$modifier, this.$lineHeight$inlined, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            // Same call as case 0. Any selector other than 0 ends up here with the same effect.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                GifterBadgeUi.GifterBadge__jt2gSs(this.$size, this.$badgeCount, this.$modifier, this.$lineHeight$inlined, composer2, iUpdateChangedFlags2, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
