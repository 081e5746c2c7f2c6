/*
 * Packs many small no-argument callbacks, each acting on one captured MutableState and chosen by
 * $classId. Case 0 negates a Boolean, and case 24 returns the state cast to Offset. Every other
 * case writes a fixed value (Boolean.TRUE, Boolean.FALSE or null) and returns Unit. The state's
 * content must fit the case: a Boolean for case 0, an Offset for case 24, and a nullable value for
 * the null cases.
 */
package live.vync.features.cylara.components.organisms;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterAction implements Function0 {
    public final int $classId;
    public final MutableState $state;

    /**
     * Ids 0 to 28 have their own cases; any other id falls to the default, which writes TRUE.
     */
    public StateSetterAction(MutableState mutableState, int i) {
        this.$classId = i;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                // The value is cast and unboxed, so it must be a non-null Boolean or this throws;
                // for example, false becomes true.
                this.$state.setValue(Boolean.valueOf(!((Boolean) this.$state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 1:
                // FALSE is written by ids 1 to 4, 7, 8, 11, 13, 17, 18, 22 and 25.
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                // TRUE is written by ids 5, 6, 10, 15, 16, 20 and 26 to 28, and by the default
                // case.
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                // null is written by ids 9, 12, 14, 19, 21 and 23.
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 10:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 15:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 20:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 22:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.$state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                // This is the only case that returns the state's value instead of Unit, and it
                // leaves the state unchanged. If the state holds a value other than an Offset, the
                // cast throws ClassCastException.
                return (Offset) this.$state.getValue();
            case 25:
                this.$state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 27:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Reached by every id above 28 and by negative ids.
                this.$state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
