/*
 * Stores the arguments of one UnoWindowControl call and replays that call with the Composer passed
 * to invoke. Both variant branches make the same call, so variant does not change the result.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UnoWindowControlLambda implements Function2 {
    public final int variant;
    public final int number;
    public final Integer optionalNumber;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final int changed;
    public final int defaults;

    /**
     * variant is taken as the last constructor parameter even though it is the first field, so
     * callers must pass it in that final position.
     */
    public UnoWindowControlLambda(int number, Integer optionalNumber, Function0 firstAction, Function0 secondAction, Modifier modifier, Function1 onValueChange, int changed, int defaults, int variant) {
        this.variant = variant;
        this.number = number;
        this.optionalNumber = optionalNumber;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p2 is ignored. The flags come from the captured changed value with bit 0 set, so
                // a stored 6 becomes 7 before updateChangedFlags.
                UnoWindowControlKt.UnoWindowControl(this.number, this.optionalNumber, this.firstAction, this.secondAction, this.modifier, this.onValueChange, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                UnoWindowControlKt.UnoWindowControl(this.number, this.optionalNumber, this.firstAction, this.secondAction, this.modifier, this.onValueChange, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
