/*
 * Calls LevelMark again with the size, tier, modifier and style override it holds, using the
 * composer it receives. The Integer argument is unboxed but not used.
 */
package live.vync.features.livestream.gift;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LevelMarkLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final Modifier $modifier;
    public final int $size;
    public final float $styleOverride;
    public final int $tier;

    public LevelMarkLambda(int i, int i2, Modifier modifier, float f3, int i3, int i4) {
        this.$size = i;
        this.$tier = i2;
        this.$modifier = modifier;
        this.$styleOverride = f3;
        this.$changed = i3;
        this.$changed1 = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 1 in the first changed flags before updateChangedFlags, and passes the second
        // flags through as is.
        GifterStripKt.LevelMark__jt2gSs(this.$size, this.$tier, this.$modifier, this.$styleOverride, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
