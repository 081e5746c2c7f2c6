/*
 * No-argument action whose behavior is chosen by a variant number. Most variants write
 * Boolean.TRUE or Boolean.FALSE into the stored MutableState and return Unit. Variants 2 to 11
 * pass the state to a MainTabNavigatorKt helper and return that helper's result. Variant 23
 * returns the current value cast to String. A state that holds a Boolean therefore suits the write
 * variants but not variant 23, so each variant must be paired with a state of the matching type.
 */
package live.vync.features.livestream.panel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.main.navigation.MainTabNavigatorKt;

public final class StateToggleAction implements Function0 {
    public final int variant;
    /**
     * The state is stored by reference, so each write reaches every reader of it, and in Compose a
     * readable state change schedules recomposition of the readers.
     */
    public final MutableState state;

    public StateToggleAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Named cases run from 0 to 28, and any other value, including negatives, reaches the
        // default branch.
        switch (variant) {
            case 0:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                // The helper's own return value is passed back as it is, not replaced with Unit.
                return MainTabNavigatorKt.readTabState(state);
            case 3:
                return MainTabNavigatorKt.resetTabState(state);
            case 4:
                return MainTabNavigatorKt.markTabStateShown(state);
            case 5:
                return MainTabNavigatorKt.markTabStateHidden(state);
            case 6:
                return MainTabNavigatorKt.markTabStateSeen(state);
            case 7:
                return MainTabNavigatorKt.clearTabState(state);
            case 8:
                return MainTabNavigatorKt.restoreTabState(state);
            case 9:
                return MainTabNavigatorKt.commitTabState(state);
            case 10:
                return MainTabNavigatorKt.refreshTabState(state);
            case 11:
                return MainTabNavigatorKt.selectTabState(state);
            case 12:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 23:
                // The cast throws ClassCastException when the state holds a Boolean, which is the
                // kind of value the write variants store.
                return (String) state.getValue();
            case 24:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // For example, variant 29 or -1 lands here and writes TRUE.
            default:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
