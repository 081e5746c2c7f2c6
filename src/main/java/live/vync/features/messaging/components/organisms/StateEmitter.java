/*
 * Forwards collected values to callbacks held in a State. Each emit reads the State afresh, so a
 * callback replaced between emissions is the one that gets invoked.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import collectors.ValueCollector;

public final class StateEmitter implements ValueCollector {
    public final int kind;
    /**
     * Holds a Function1 for kind 0 and a Function0 for other kinds. The value is cast at each
     * emit, so a mismatch fails only then.
     */
    public final State callbackState;

    public StateEmitter(int kind, State callbackState) {
        this.kind = kind;
        this.callbackState = callbackState;
    }

    // Kind 0 forwards each string to the current Function1; otherwise a true value triggers the current Function0.
    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    String s = (String) value;
                    ((Function1) callbackState.getValue()).invoke(s);
                    return Unit.INSTANCE;
                }
            default:
                // A null value fails unboxing here, and false is ignored.
                if ((Boolean) value) {
                    ((Function0) callbackState.getValue()).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
