/*
 * Holds the arguments of one LudoDie3DView_EUb7tLY call and replays it when invoked with a
 * Composer and an int. Values are captured once in the constructor, and invoke forwards them
 * unchanged apart from adding bit 1 to the change mask.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class Die3DViewLambda implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ float fraction;
    public final /* synthetic */ int number;
    public final /* synthetic */ int thirdNumber;
    public final /* synthetic */ int changed;
    public final /* synthetic */ int defaults;
    public final /* synthetic */ int secondNumber;
    public final /* synthetic */ int variant;

    /**
     * Parameter order differs from field declaration order. invoke passes the values back as
     * number, fraction, secondNumber, modifier, thirdNumber, which matches this constructor.
     */
    public Die3DViewLambda(int number, float fraction, int secondNumber, Modifier modifier, int thirdNumber, int changed, int defaults, int variant) {
        this.variant = variant;
        this.number = number;
        this.fraction = fraction;
        this.secondNumber = secondNumber;
        this.modifier = modifier;
        this.thirdNumber = thirdNumber;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object anInt) {
        // Both branches make the identical call, so variant has no effect on the result. The
        // incoming int is unboxed and discarded, and a non-Integer argument throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                Composer it = (Composer) obj;
                ((Integer) anInt).intValue();
                LudoDie3DViewKt.LudoDie3DView_EUb7tLY(this.number, this.fraction, this.secondNumber, this.modifier, this.thirdNumber, it, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer it2 = (Composer) obj;
                ((Integer) anInt).intValue();
                LudoDie3DViewKt.LudoDie3DView_EUb7tLY(this.number, this.fraction, this.secondNumber, this.modifier, this.thirdNumber, it2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
