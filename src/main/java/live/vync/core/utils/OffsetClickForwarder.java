/*
 * Turns a callback that receives a tap Offset into a call of a no-argument handler held in a
 * Compose State, ignoring the offset.
 */
package live.vync.core.utils;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OffsetClickForwarder implements Function1<Offset, Unit> {
    public final int kind;
    public final State handlerState;

    public OffsetClickForwarder(int kind, State state) {
        this.kind = kind;
        this.handlerState = state;
    }

    public final Unit invoke(Offset obj) {
        switch (this.kind) {
            case 0:
                // The handler is read at tap time, so replacing it in the State needs no new
                // forwarder. A null handler makes the tap a no-op, and both kind branches do the
                // same.
                Function0 function0 = (Function0) this.handlerState.getValue();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 function02 = (Function0) this.handlerState.getValue();
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
