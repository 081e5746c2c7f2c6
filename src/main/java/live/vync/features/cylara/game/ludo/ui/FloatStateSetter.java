/*
 * Adapts a MutableFloatState to a two-argument Float callback that writes its first value into the
 * state.
 */
package live.vync.features.cylara.game.ludo.ui;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {
    public final int variant;
    public final MutableFloatState state;

    public FloatStateSetter(MutableFloatState mutableFloatState, int variant) {
        this.variant = variant;
        this.state = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The first argument must be a non-null Float; both variants store it into the state, and
        // the second Float is only unboxed.
        float floatValue = (Float) obj;
        ((Float) obj2).floatValue();
        switch (variant) {
            case 0:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
            default:
                this.state.setFloatValue(floatValue);
                return Unit.INSTANCE;
        }
    }
}
