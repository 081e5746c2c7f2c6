/*
 * Wraps six zero-argument actions over the same two MutableState objects in one Function0, chosen
 * by a fixed id. invoke hands both states to a MainTabNavigatorKt function in constructor order
 * and returns its result.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStatePairThunk implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int id;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * Order matters: the two states reach every callee in the order given here, so swapping them
     * swaps them for all six actions.
     */
    public MutableStatePairThunk(MutableState firstState, MutableState secondState, int id) {
        this.id = id;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MainTabNavigatorKt.syncStatePair(this.firstState, this.secondState);
            case 1:
                return MainTabNavigatorKt.updateCylaRaState(this.firstState, this.secondState);
            case 2:
                return MainTabNavigatorKt.syncCylaRaStates(this.firstState, this.secondState);
            case 3:
                return MainTabNavigatorKt.resetCylaRaState(this.firstState, this.secondState);
            case 4:
                return MainTabNavigatorKt.toggleOverlayState(this.firstState, this.secondState);
            default:
                // Ids other than 0 to 4 reach resetCylaRaFlags.
                return MainTabNavigatorKt.resetCylaRaFlags(this.firstState, this.secondState);
        }
    }
}
