/*
 * Packs two callbacks and one Compose MutableState into a no-argument function, so the bundle can
 * go wherever a Function0 is expected; invoke() forwards all three to one of two
 * MainTabNavigatorKt functions, picked by classId.
 */
package live.vync.features.main.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallState implements Function0
{
    // Selects which of the merged lambda bodies invoke() runs.
    public final int classId;
    public final Function1 onAction;
    public final Function1 onChange;
    public final MutableState state;

    public CallState(final Function1 onAction, final Function1 onChange, final MutableState state, final int classId) {
        this.classId = classId;
        this.onAction = onAction;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Only 0 takes the action path; every other classId, negative values included, falls
        // through to the change path.
        switch (this.classId) {
            case 0: {
                return MainTabNavigatorKt.applyCallStateAction(this.onAction, this.onChange, this.state);
            }
            default: {
                return MainTabNavigatorKt.applyCallStateChange(this.onAction, this.onChange, this.state);
            }
        }
    }
}
