/*
 * Restart callback for LudoDieView: it keeps one call's arguments and reruns the function with
 * them when the recompose scope is invalidated.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LudoDieViewLambda implements Function2 {
    public final int face;
    public final float size;
    public final Modifier modifier;
    public final boolean rolling;
    public final int changed;
    public final int defaults;

    public LudoDieViewLambda(int face, float size, Modifier modifier, boolean rolling, int changed, int defaults) {
        this.face = face;
        this.size = size;
        this.modifier = modifier;
        this.rolling = rolling;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is added to changed, the bit LudoDieView hands to shouldExecute. defaults goes
        // through unchanged, so omitted arguments are defaulted again.
        LudoDieViewKt.LudoDieView_DzVHIIc(this.face, this.size, this.modifier, this.rolling, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
