/*
 * Wraps one MutableState and, depending on kind, either writes a fixed value into it (false, true,
 * an empty string or null) or reads it back. Kinds 1, 15 and 16 return the state's number as a
 * boxed Float, and every other kind returns Unit. The state must hold a value of the type the
 * chosen branch expects, since reads are cast.
 */
package live.vync.features.profile.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Compose callbacks sharing one class; {@code kind} selects which state write or read runs. */
public final class StateSetterAction implements Function0<Object> {
    public final int kind;

    /**
     * Each instance captures a single state, so each callback writes or reads only that state.
     */
    public StateSetterAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    public final MutableState state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 2, 4 to 6, 9 to 14, 22, 23 and 28 all write false.
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 1:
                // Reads any Number and converts it to float, so an Integer 3 yields 3.0f and a
                // Double 0.75 yields 0.75f; a null state value throws NullPointerException. Kinds
                // 15 and 16 do the same.
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 2:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 3:
                // Kinds 3, 8, 17, 18, 20, 21 and 24 write true, as does the default branch.
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 7:
                String value = (String) this.state.getValue();
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 15:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 16:
                return Float.valueOf(((Number) this.state.getValue()).floatValue());
            case 17:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 19:
                // Writes an empty string, leaving the state non-null, unlike kinds 25 to 27, which
                // store null.
                this.state.setValue("");
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 22:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 23:
                this.state.setValue(false);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(true);
                return Unit.INSTANCE;
            case 25:
                // Stores null, so readers of this state must allow a missing value; kinds 26 and
                // 27 do the same.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(false);
                return Unit.INSTANCE;
            // Any kind above 28, or a negative one, writes true.
            default:
                this.state.setValue(true);
                return Unit.INSTANCE;
        }
    }
}
