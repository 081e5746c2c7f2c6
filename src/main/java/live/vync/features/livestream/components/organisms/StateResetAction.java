/*
 * Acts as a no-argument callback over a shared MutableState, where kind selects what is stored.
 * Kinds 2 to 7 and 14 store BattleSheetType.NONE, and kinds 8 and 11 store null. Kinds 16 to 21,
 * 26, 27 and every kind above 28 or below 0 store TRUE. The remaining kinds from 0 to 28 store
 * FALSE.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Each kind writes a fixed value into the target state
public final class StateResetAction implements Function0 {

    /**
     * Many kinds share a value; for example, kinds 3 and 5 both store NONE, so instances that
     * differ only in such kinds behave the same.
     */
    public final int kind;

    /**
     * Its type must fit the kind: a Boolean state for the TRUE and FALSE kinds, a BattleSheetType
     * state for the NONE kinds, and a nullable state for kinds 8 and 11.
     */
    public final MutableState targetState;

    public StateResetAction(MutableState targetState, int kind) {
        this.kind = kind;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 3:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 4:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 5:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 6:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 7:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 8:
                // Kinds 8 and 11 clear the state to null rather than to NONE or FALSE.
                this.targetState.setValue(null);
                return Unit.INSTANCE;
            case 9:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.targetState.setValue(null);
                return Unit.INSTANCE;
            case 12:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.targetState.setValue(BattleSheetType.NONE);
                return Unit.INSTANCE;
            case 15:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 19:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.targetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Also reached by negative kinds and by any kind above 28, which store TRUE; a new
            // kind with a different value needs its own case above this one.
            default:
                this.targetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
