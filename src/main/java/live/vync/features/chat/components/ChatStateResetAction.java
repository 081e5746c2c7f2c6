/*
 * Writes a fixed value into one MutableState when invoked, with the value chosen by the mode.
 * Modes 0, 1, 6 to 8, 10 and 12 to 14 write FALSE, modes 2 to 5 write null, and mode 11 writes
 * TRUE. Mode 9 calls a helper with true, and any other mode flips the current boolean.
 */
package live.vync.features.chat.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatStateResetAction implements Function0 {
    public final int mode;
    public final MutableState state;

    /**
     * The caller picks the mode, which also fixes what the state must hold: a Boolean for most
     * modes, and a nullable value for modes 2 to 5.
     */
    public ChatStateResetAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                // Mode 9 delegates to ChatContentKt.setBooleanState with true instead of writing
                // to the state directly.
                ChatContentKt.setBooleanState(this.state, true);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // The toggle reads the value and then writes its negation, so FALSE becomes TRUE.
                // The state must hold a non-null Boolean, or unboxing throws NullPointerException.
                MutableState state = this.state;
                state.setValue(!((Boolean) state.getValue()).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
