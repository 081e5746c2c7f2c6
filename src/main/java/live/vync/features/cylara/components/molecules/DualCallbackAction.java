/*
 * Combines two no-argument callbacks into a single Function0, so one listener slot can trigger
 * both. The pair is fixed at construction, so every call of one instance runs the same two
 * callbacks.
 */
package live.vync.features.cylara.components.molecules;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs both callbacks in order; every variant does the same.
public final class DualCallbackAction implements Function0 {
    /**
     * Used only as the switch key; it has no bearing on which callbacks run or in what order.
     */
    public final int variant;
    /**
     * Runs first; if it throws, second is skipped and the exception reaches the caller.
     */
    public final Function0 first;
    /**
     * Runs only after first returns normally, so it can rely on first's side effects.
     */
    public final Function0 second;

    /**
     * The variant comes after both callbacks. A null callback is accepted here and fails only when
     * invoke reaches it, and a null first also stops second from running.
     */
    public DualCallbackAction(Function0 first, Function0 second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Any int selects a branch: 0 to 28 have their own cases, and negatives or values of 29
        // and up go to default.
        switch (this.variant) {
            case 0:
                // Whatever the callbacks return is discarded; the result is always Unit.INSTANCE.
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
            case 13:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 14:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 15:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 16:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 17:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 18:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 19:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 20:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 21:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 22:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 23:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 24:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 25:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 26:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 27:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 28:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            // Reached by every value without its own case, with the same two calls in the same
            // order.
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
