/*
 * A callback with two behaviours selected by id. Id 0 sets a boolean state to false and then runs
 * the wrapped action. Any other id stores the Rect held in state and the current uptime in static
 * fields on FeedItemWrapper, then runs the action.
 */
package live.vync.features.profile.components;

import android.os.SystemClock;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.home.components.FeedItemWrapper;

public final class ProfileSheetAction implements Function0 {

    /**
     * Holds a Boolean for id 0 and a Rect for other ids, so the state's type must match the id it
     * is paired with.
     */
    public final MutableState state;
    public final Function0 action;
    public final int id;

    public ProfileSheetAction(Function0 function0, MutableState mutableState, int i) {
        this.id = i;
        this.state = mutableState;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // The state is cleared before the action runs, so the action already observes
                // false.
                MutableState mutableState = this.state;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // remember the clicked bounds and time before running the action
                FeedItemWrapper.lastRect = (Rect) this.state.getValue();
                // uptimeMillis counts from boot and excludes deep sleep, so this timestamp is only
                // comparable with other uptime readings.
                FeedItemWrapper.lastTimestamp = SystemClock.uptimeMillis();
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
