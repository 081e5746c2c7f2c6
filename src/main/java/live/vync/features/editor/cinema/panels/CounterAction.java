/*
 * A no-argument action over a shared MutableIntState, with kind choosing between increment,
 * increment-from-zero and read.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {

    public final int kind;

    public final MutableIntState counter;

    public CounterAction(MutableIntState counter, int kind) {
        super();
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (kind) {
            // Always adds one, so a counter at 3 becomes 4.
            case 0:
                counter.setIntValue(counter.getIntValue() + 1);
                unit = Unit.INSTANCE;
                break;
            // Only lifts 0 to 1. A counter already at 2 stays at 2.
            case 1:
                if (counter.getIntValue() == 0) {
                    counter.setIntValue(counter.getIntValue() + 1);
                }
                unit = Unit.INSTANCE;
                break;
            // Returns the boxed current value instead of Unit, so callers of this kind receive an
            // Integer.
            default:
                return Integer.valueOf(counter.getIntValue());
        }
        return unit;
    }
}
