/*
 * Packs many no-argument state updates into one Function0. The index given to the constructor
 * picks which write invoke makes to the captured MutableState. Each case toggles a Boolean, sets
 * TRUE or FALSE, or clears the state to null, and then returns Unit. Any index above 18 falls to
 * the default branch, which sets FALSE.
 */
package live.vync.features.video.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument action that updates a captured state; the switching field selects the update.
 */
public final class MutableStateSetterAction implements Function0 {
    /**
     * Indices 0, 2 and 15 toggle the value; 6 clears it only when it is true; 1, 9 and 12 write
     * null; 8 and 16 write TRUE; and all the others write FALSE.
     */
    public final int switching_field;
    /**
     * Holds the caller's state object itself, so writes made here are seen wherever that state is
     * read.
     */
    public final MutableState $expanded;

    public MutableStateSetterAction(MutableState state, int i) {
        this.switching_field = i;
        this.$expanded = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                {
                    MutableState state = this.$expanded;
                    // Unboxing the current value means a state holding null or a non-Boolean
                    // throws here, so toggle indices need a state that already holds a Boolean.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 1:
                // Writes null rather than FALSE, so the state used with this index must accept
                // null.
                this.$expanded.setValue(null);
                return Unit.INSTANCE;
            case 2:
                {
                    MutableState state = this.$expanded;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 3:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                {
                    MutableState state = this.$expanded;
                    // Writes FALSE only when the value is true, so a state that is already false
                    // is left untouched; a null value still throws when unboxed.
                    if ((Boolean) state.getValue()) {
                        state.setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.$expanded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                this.$expanded.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$expanded.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                {
                    MutableState state = this.$expanded;
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 16:
                this.$expanded.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.$expanded.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
