/*
 * Provides two no-argument callbacks, chosen by which constructor built the object. The
 * (MutableState, State) form sets classId 0: it forwards a pending Long, if one is set, to the
 * Function1 held in the State, then clears the pending value. The (State, MutableState) form sets
 * classId 1: it writes false into the MutableState and then passes false to that Function1.
 */
package live.vync.features.editor.cinema.animation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetCallback implements Function0 {
    public final int classId;
    public final MutableState pendingValue;
    public final State valueState;

    public ResetCallback(MutableState mutableState, State state) {
        this.classId = 0;
        this.pendingValue = mutableState;
        this.valueState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                MutableState mutableState = this.pendingValue;
                State state = this.valueState;
                List list = KeyframeStudioKt.easingCurves;
                // A null pending value means nothing is waiting. The forward is skipped, but the
                // state is still cleared below.
                Long pending = (Long) mutableState.getValue();
                if (pending != null) {
                    ((Function1) state.getValue()).invoke(Long.valueOf(pending.longValue()));
                }
                // Clearing comes after the forward, so the listener gets the value first. A second
                // call before anything new is stored then forwards nothing.
                mutableState.setValue(null);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = this.pendingValue;
                State state2 = this.valueState;
                Boolean bool = Boolean.FALSE;
                // The state is set to false before the listener runs, so the listener reads false
                // if it looks at that state.
                mutableState2.setValue(bool);
                ((Function1) state2.getValue()).invoke(bool);
                return Unit.INSTANCE;
        }
    }

    /**
     * Both constructors take the same two types; only the argument order selects classId 1, so
     * swapping arguments at a call site changes the behavior.
     */
    public ResetCallback(State state, MutableState mutableState) {
        this.classId = 1;
        this.valueState = state;
        this.pendingValue = mutableState;
    }
}
