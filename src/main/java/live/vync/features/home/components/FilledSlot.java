/*
 * A no-argument action that hands a stored url to its target. classId 0 to 2 call target as a
 * Function1 with url. 3 or any other value sets url as the value of a MutableState. Each call
 * returns Unit.
 */
package live.vync.features.home.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FilledSlot implements Function0 {
    public final int classId;
    public final Object target;
    public final String url;

    /**
     * Fixes classId to 3, so invoke writes url into the state.
     */
    public FilledSlot(String url, MutableState target) {
        this.classId = 3;
        this.url = url;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ((Function1)this.target).invoke(this.url);
                return Unit.INSTANCE;
            case 1:
                ((Function1)this.target).invoke(this.url);
                return Unit.INSTANCE;
            case 2:
                ((Function1)this.target).invoke(this.url);
                return Unit.INSTANCE;
            // Taken for classId 3 and above. target must then be a MutableState, or the cast
            // fails.
            default:
                ((MutableState)this.target).setValue(this.url);
                return Unit.INSTANCE;
        }
    }

    /**
     * classId should be 0 to 2 here, because target is a Function1 and the default branch expects
     * a MutableState.
     */
    public FilledSlot(Function1 target, String url, int classId) {
        this.classId = classId;
        this.target = target;
        this.url = url;
    }
}
