/*
 * Flow collector that runs a stored action for each emitted value, with the behaviour chosen by
 * $r8$classId. Ids 0 and 1 run it on every value; 2 and any higher id run it only for true.
 */
package live.vync.core.ui.paging;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import flow.ValueCollector;

public final class TriggerCollector implements ValueCollector {
    public final int $r8$classId;
    public final Function0 $action;

    public TriggerCollector(int i, Function0 function0) {
        this.$r8$classId = i;
        this.$action = function0;
    }

    @Override // flow.ValueCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                ((Boolean) obj).booleanValue();
                this.$action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$action.invoke();
                return Unit.INSTANCE;
            case 2:
                // A null value throws on unboxing; false skips the action but still returns Unit.
                if (((Boolean) obj).booleanValue()) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) obj).booleanValue()) {
                    this.$action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
