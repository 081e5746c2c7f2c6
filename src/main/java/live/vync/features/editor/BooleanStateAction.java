/*
 * Zero-argument callback that writes a boolean into a shared Compose MutableState; the type code
 * fixed at construction decides whether it sets true, sets false or flips the current value.
 */
package live.vync.features.editor;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanStateAction implements Function0 {
    public final int type;
    public final MutableState state;

    public BooleanStateAction(MutableState state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Types 0, 2 and 5 set true, type 1 toggles, and types 3, 4, 6 and every other code set
        // false.
        switch (this.type) {
            case 0:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 1:
                MutableState state = this.state;
                // Unboxing the current value throws a NullPointerException if the state holds
                // null; otherwise true becomes false and false becomes true.
                state.setValue(Boolean.valueOf(!(Boolean) state.getValue()));
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            default:
                this.state.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
