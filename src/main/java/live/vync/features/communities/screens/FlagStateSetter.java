/*
 * Acts on one Compose mutable state, with the kind chosen at construction deciding the action.
 * Most kinds write true or false, and several write null. Kind 10 passes the state and true to a
 * screen helper. Kind 15 only reads the state and returns it as a Float instead of Unit. Because
 * each write goes through MutableState, any composable reading that state recomposes after the
 * callback runs.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagStateSetter implements Function0 {
    public final int kind;
    public final MutableState state;

    public FlagStateSetter(MutableState mutableState, int i2) {
        this.kind = i2;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 3, 4, 5, 11, 13, 18, 22, 25 and 26 write true. Kinds 0, 1, 2, 6 to 9, 12, 14, 23,
        // 24, 27 and 28 write false. Kinds 16, 17, 19, 20 and 21 write null, as does every kind
        // below 0 or above 28.
        switch (this.kind) {
            case 0:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                // Unlike the other cases, this one does not write the state directly; it hands the
                // state and true to the screen helper.
                CommunityDetailScreenKt.setFlagState((MutableState) this.state, true);
                return Unit.INSTANCE;
            case 11:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                // This is the only case that returns a value. The state must hold a non-null
                // Number, or the cast or the unboxing throws. For example, a stored 0.5f comes
                // back as Float 0.5.
                return Float.valueOf(((Number) ((MutableState) this.state).getValue()).floatValue());
            case 16:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 17:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 18:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 20:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 21:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
            case 22:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                ((MutableState) this.state).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                ((MutableState) this.state).setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Because null is written here and in the other null cases, the state used with these
            // kinds must accept null.
            default:
                ((MutableState) this.state).setValue(null);
                return Unit.INSTANCE;
        }
    }
}
