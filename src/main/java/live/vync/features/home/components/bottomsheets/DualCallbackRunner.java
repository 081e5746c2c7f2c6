/*
 * Combines two no-argument callbacks into a single Function0 that a click handler can hold as one
 * value.
 */
package live.vync.features.home.components.bottomsheets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs both callbacks in order; every kind behaves the same.
public final class DualCallbackRunner implements Function0<Unit> {
    /**
     * kind only selects a switch branch and does not change what runs, so any int works, including
     * values above 12.
     */
    public final int kind;
    public final Function0 first;
    public final Function0 second;

    /**
     * The arguments come in the order (first, second, kind), which differs from the field order.
     */
    public DualCallbackRunner(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.first = function0;
        this.second = function02;
    }

    /**
     * If first throws, second is not invoked and the exception reaches the caller. Neither
     * callback may be null, because both are invoked without a check.
     */
    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 5:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 6:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 7:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 8:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 9:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 10:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 11:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 12:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
