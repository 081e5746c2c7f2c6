/*
 * Stores the arguments of a RoomLevelBadge call and replays it when invoked with a Composer and a
 * Number. The two selector branches are identical, so every selector gives the same result.
 */
package live.vync.core.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RoomLevelBadgeLambda implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Integer $level;
    public final Modifier $modifier;
    public final Function0 $onClick;
    /**
     * A float passed fourth, after the modifier and before the click callback.
     */
    public final float $size;
    public final Integer $subLevel;
    public final int selector;

    /**
     * Level comes before sub-level, and the replayed call keeps that order.
     */
    public RoomLevelBadgeLambda(Integer num, Integer num2, Modifier modifier, float f, Function0 function0, int i, int i2, int sel) {
        this.selector = sel;
        this.$level = num;
        this.$subLevel = num2;
        this.$modifier = modifier;
        this.$size = f;
        this.$onClick = function0;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The force bit is set so the replay runs. The stored default mask goes through
                // unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RoomLevelBadgeKt.RoomLevelBadge_hGBTI10(this.$level, this.$subLevel, this.$modifier, this.$size, this.$onClick, composer, iUpdateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            // Same call as case 0, including argument order and flag handling.
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                RoomLevelBadgeKt.RoomLevelBadge_hGBTI10(this.$level, this.$subLevel, this.$modifier, this.$size, this.$onClick, composer2, iUpdateChangedFlags2, this.$$default);
                return Unit.INSTANCE;
        }
    }
}
