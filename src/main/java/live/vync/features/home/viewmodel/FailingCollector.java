/*
 * A flow collector whose emit never completes normally: it passes each value to a guard helper and
 * then throws.
 */
package live.vync.features.home.viewmodel;

import kotlin.coroutines.Continuation;

public final class FailingCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * The mode selects a switch branch, but both branches run the same two steps.
     */
    public final int mode;

    public FailingCollector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0:
                support.Guards.rejectValue(value);
                throw null;
            default:
                support.Guards.rejectValue(value);
                throw null;
        }
    }
}
