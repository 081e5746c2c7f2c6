/*
 * Wraps two stateCallback bodies as a Function0. Both receive the same two captured Function1
 * callbacks, first and then second, and lambdaId chooses the body.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCallbackAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    /**
     * The id is the first parameter here, ahead of the callbacks.
     */
    public StateCallbackAction(int i, Function1 function1, Function1 function12) {
        this.lambdaId = i;
        this.firstCallback = function1;
        this.secondCallback = function12;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.stateCallback$lambda$0(this.firstCallback, this.secondCallback);
            default:
                // Every id other than 0 lands here.
                return MainTabNavigatorKt.stateCallback$lambda$1(this.firstCallback, this.secondCallback);
        }
    }
}
