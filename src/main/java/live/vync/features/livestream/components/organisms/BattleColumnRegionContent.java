/*
 * Lets Compose repeat one BattleColumnRegion call with the same inputs. It keeps every argument of
 * that call. invoke takes the Composer, ignores the Integer it is given, and passes the stored
 * values to PortraitLivestreamScreenKt.BattleColumnRegion_fdhB6aY. Before the call, the stored
 * changed mask gets bit 1 and goes through updateChangedFlags, while the defaults mask is passed
 * on as stored.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BattleColumnRegionContent implements Function2 {

    public final boolean flag;
    public final float firstValue;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function2 thirdSlot;
    public final Modifier modifier;
    public final Function2 fourthSlot;
    public final int count;
    public final Function1 callback;
    public final float secondValue;
    /**
     * This is the change bitmask of the call being repeated. invoke ORs in 1 and passes the result
     * through updateChangedFlags instead of sending this value on directly.
     */
    public final int changed;
    /**
     * Unlike changed, the defaults bitmask is not adjusted; invoke passes it exactly as stored.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaults;
        PortraitLivestreamScreenKt.BattleColumnRegion_fdhB6aY(this.flag, this.firstValue, this.firstSlot, this.secondSlot, this.thirdSlot, this.modifier, this.fourthSlot, this.count, this.callback, this.secondValue, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }

    public BattleColumnRegionContent(boolean z, float f, Function2 function2, Function2 function22, Function2 function23, Modifier modifier, Function2 function24, int i, Function1 function1, float f2, int i2, int i3) {
        this.flag = z;
        this.firstValue = f;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.thirdSlot = function23;
        this.modifier = modifier;
        this.fourthSlot = function24;
        this.count = i;
        this.callback = function1;
        this.secondValue = f2;
        this.changed = i2;
        this.defaults = i3;
    }
}
